/*
 * Counterpart of MediaClickListener for other rows. Type 0 selects a language in LanguageAdapter,
 * and 1 records an image tap and notifies StatusImageAdapter's listener. Any other value opens
 * ViewStatusActivity for video, sticker or voice rows of a MediaAdapter. target and holder change
 * class with type and are cast on click. The viewer gets its position and mode only from static
 * AppConstants fields written just before it starts.
 */
package app.status.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity;

import app.dialog.AppConstants;
import app.dialog.StatusUtils;
import media.list.MediaAdapter;

public final class StatusClickListener implements View.OnClickListener {
	public final int type;

	public final Object target;
	public final Object holder;
	public final int position;

	public StatusClickListener(int position, Object target, Object holder, int type) {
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
			final LanguageAdapter adapter = (LanguageAdapter) target;
			final LanguageAdapter.LanguageHolder viewHolder = (LanguageAdapter.LanguageHolder) holder;
			final int pos = position;

			// An unbound holder reports -1, so the selection falls back to the first row. The
			// listener gets the code of the row that is highlighted.
			if ((adapter.selected = viewHolder.getAbsoluteAdapterPosition()) == -1) adapter.selected = 0;
			// A full rebind redraws both the old and the new highlighted row.
			adapter.notifyDataSetChanged();

			// Unlike MediaClickListener, this branch reports the code at the stored selection; the
			// constructor's position plays no part here.
			adapter.listener.onSelected(adapter.langCodes.get(adapter.selected));
		} else if (type == 1) {
			final StatusImageAdapter adapter = (StatusImageAdapter) target;
			final StatusImageAdapter.ImageHolder viewHolder = (StatusImageAdapter.ImageHolder) holder;
			final int pos = position;

			// Exceptions, for instance from an out-of-range holder position, are swallowed; the
			// path is read first, so then nothing is written and the listener is not called.
			try {
				Context context = view.getContext();
				String name = AppConstants.imageClickEvent;
				StatusUtils.logFirstTimeEvent(context, name, name);
				Object selectedPath = adapter.statusItems.get(viewHolder.getAbsoluteAdapterPosition()).path;
				AppConstants.startPosition = pos;
				// Image rows set 1; video rows in MediaClickListener set 2 and MediaAdapter rows
				// set 4.
				AppConstants.statusType = 1;
				// Read after startPosition and statusType are written, so a failure here leaves
				// them set but skips the listener.
				long duration = adapter.statusItems.get(viewHolder.getAbsoluteAdapterPosition()).duration;

				adapter.listener.onItemClicked();
			} catch (Exception ignore) {}
		} else if (type == 2) {
			// From type 2 on, target is the view holder and holder is the MediaAdapter.
			final MediaAdapter.VideoViewHolder videoHolder = (MediaAdapter.VideoViewHolder) target;
			final MediaAdapter adapter = (MediaAdapter) holder;
			final int pos = position;

			Context context = videoHolder.itemView.getContext();
			if (context != null) {
				Integer[] ids = AppConstants.INTEGER_VALUES;
				// The adapter's list reference itself is shared, not copied.
				AppConstants.mediaModels = adapter.items;
				String name = adapter.items.get(pos).getFile().getName();

				AppConstants.startPosition = pos;
				AppConstants.statusType = 4;

				context.startActivity(new Intent(context, ViewStatusActivity.class));
			}
		} else if (type == 3) {
			// Same flow as type 2, for sticker rows.
			final MediaAdapter.StickerViewHolder stickerHolder = (MediaAdapter.StickerViewHolder) target;
			final MediaAdapter adapter = (MediaAdapter) holder;
			final int pos = position;

			Context context = stickerHolder.itemView.getContext();
			if (context != null) {
				Integer[] ids = AppConstants.INTEGER_VALUES;
				AppConstants.mediaModels = adapter.items;
				String name = adapter.items.get(pos).getFile().getName();

				AppConstants.startPosition = pos;
				AppConstants.statusType = 4;

				context.startActivity(new Intent(context, ViewStatusActivity.class));
			}
		} else {
			// Same flow for voice rows; any type outside 0 to 3 reaches this cast.
			final MediaAdapter.VoiceViewHolder voiceHolder = (MediaAdapter.VoiceViewHolder) target;
			final MediaAdapter adapter = (MediaAdapter) holder;
			final int pos = position;

			Context context = voiceHolder.itemView.getContext();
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
