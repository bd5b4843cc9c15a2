/*
 * One click handler that several list rows share, with behavior chosen by type. Type 0 selects a
 * language row, and 1 records a video tap and notifies the adapter's listener. Any other value
 * opens ViewStatusActivity over the MediaAdapter items. target and holder hold different classes
 * per type and are cast on click, so a mismatched pair throws ClassCastException. The viewer gets
 * its position and mode from static AppConstants fields set just before it starts.
 */
package app.status.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity;

import app.dialog.AppConstants;
import app.dialog.StatusUtils;
import media.list.MediaAdapter;

public final class MediaClickListener implements View.OnClickListener {
	public final int type;

	public final Object target;
	public final Object holder;
	public final int position;

	public MediaClickListener(int position, Object target, Object holder, int type) {
		this.type = type;

		this.target = target;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		final int type = this.type;
		final int position = this.position;
		final Object target = this.target;
		final Object holder = this.holder;

		if (type == 0) {
			final LanguageCheckAdapter adapter = (LanguageCheckAdapter) target;
			final LanguageCheckAdapter.CheckHolder viewHolder = (LanguageCheckAdapter.CheckHolder) holder;
			final int pos = position;

			// The highlight uses the holder's current position, while the callback below uses the
			// position captured at construction; the two differ if rows moved after binding.
			adapter.selectedPosition = viewHolder.getAbsoluteAdapterPosition();
			// A full rebind redraws both the old and the new selection.
			adapter.notifyDataSetChanged();

			adapter.listener.onSelected(adapter.langCodes.get(pos));
		} else if (type == 1) {
			final VideosAdapter adapter = (VideosAdapter) target;
			final VideosAdapter.ItemHolder viewHolder = (VideosAdapter.ItemHolder) holder;
			final int pos = position;

			// Any exception, such as an out-of-range holder position, ends the click silently; the
			// path is read first, so in that case no static is written and the listener is not
			// called.
			try {
				Context context = view.getContext();
				String name = AppConstants.videoClickEvent;
				StatusUtils.logFirstTimeEvent(context, name, name);
				Object selectedPath = adapter.statusItems.get(viewHolder.getAbsoluteAdapterPosition()).path;
				AppConstants.startPosition = pos;
				// Video rows set 2 here, image rows in StatusClickListener set 1, and MediaAdapter
				// rows set 4.
				AppConstants.statusType = 2;
				adapter.listener.onItemClicked();
			} catch (Exception ignore) {

			}
		} else if (type == 2) {
			// From type 2 on, the roles swap: target is the view holder and holder is the
			// MediaAdapter.
			final MediaAdapter.ImageViewHolder imageHolder = (MediaAdapter.ImageViewHolder) target;
			final MediaAdapter adapter = (MediaAdapter) holder;
			final int pos = position;

			Context context = imageHolder.itemView.getContext();
			// A null context skips everything, including the static writes.
			if (context != null) {
				Integer[] ids = AppConstants.INTEGER_VALUES;
				// The adapter's own list reference is stored, not a copy, so later changes to it
				// are visible through AppConstants.mediaModels.
				AppConstants.mediaModels = adapter.items;
				String name = adapter.items.get(pos).getFile().getName();

				AppConstants.startPosition = pos;
				AppConstants.statusType = 4;

				context.startActivity(new Intent(context, ViewStatusActivity.class));
			}
		} else if (type == 3) {
			// Same flow as type 2, but for a GIF row's holder.
			final MediaAdapter.GifViewHolder gifHolder = (MediaAdapter.GifViewHolder) target;
			final MediaAdapter adapter = (MediaAdapter) holder;
			final int pos = position;

			Context context = gifHolder.itemView.getContext();
			if (context != null) {
				Integer[] ids = AppConstants.INTEGER_VALUES;
				AppConstants.mediaModels = adapter.items;
				String name = adapter.items.get(pos).getFile().getName();

				AppConstants.startPosition = pos;
				AppConstants.statusType = 4;

				context.startActivity(new Intent(context, ViewStatusActivity.class));
			}
		} else {
			// Same flow for video-note rows; every type outside 0 to 3 lands here, so target must
			// be a VideoNoteViewHolder.
			final MediaAdapter.VideoNoteViewHolder videoNoteHolder = (MediaAdapter.VideoNoteViewHolder) target;
			final MediaAdapter adapter = (MediaAdapter) holder;
			final int pos = position;

			Context context = videoNoteHolder.itemView.getContext();
			if (context != null) {
				Integer[] ids = AppConstants.INTEGER_VALUES;
				AppConstants.mediaModels = adapter.items;
				String name = adapter.items.get(pos).getFile().getName();

				AppConstants.startPosition = pos;
				AppConstants.statusType = 4;

				context.startActivity(new Intent(context, ViewStatusActivity.class));
			}
		}
	}
}
