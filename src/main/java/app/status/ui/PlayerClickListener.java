/*
 * Click handler for a video row's player. Type 0 restarts playback from position 0. Any other type
 * resumes playing and then passes false to StatusUtils.boolLogger if that callback is set.
 */
package app.status.ui;

import android.view.View;

import com.google.android.exoplayer2.Player;

import app.dialog.StatusUtils;
import kotlin.jvm.functions.Function1;

public final class PlayerClickListener implements View.OnClickListener {
	public final int type;

	public final StatusVideoAdapter.VideoHolder holder;

	public PlayerClickListener(StatusVideoAdapter.VideoHolder holder, int type) {
		this.type = type;

		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		final int type = this.type;

		if (type == 0) {
			StatusVideoAdapter.VideoHolder videoHolder = holder;

			Player player = videoHolder.player;
			if (player != null) {
				player.seekTo(0L);
				Player player2 = videoHolder.player;
				if (player2 != null) {
					player2.play();
				}
			}
		} else {
			StatusVideoAdapter.VideoHolder videoHolder = holder;

			Player player3 = videoHolder.player;
			if (player3 != null) {
				player3.play();
			}

			// When the static callback is null, playback still resumes but nothing is reported.
			Function1 callback = StatusUtils.boolLogger;
			if (callback != null) {
				callback.invoke(Boolean.FALSE);
			}
		}
	}
}
