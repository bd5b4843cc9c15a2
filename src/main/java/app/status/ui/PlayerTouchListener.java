/*
 * Touch listener on a video row. On every touch it stores the player view's height in
 * ViewStatusActivity.playerHeight, and it forwards the event to the adapter's listener only while
 * the player is playing.
 */
package app.status.ui;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity;

import listeners.MotionEventListener;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final StatusVideoAdapter.VideoHolder holder;
    public final StatusVideoAdapter owner;

	public PlayerTouchListener(StatusVideoAdapter.VideoHolder holder, StatusVideoAdapter owner) {
		this.holder = holder;
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		final StatusVideoAdapter.VideoHolder videoHolder = holder;
    	final StatusVideoAdapter owner = this.owner;
    	// Stored before the playing check, so it updates even when paused or when there is no
    	// player.
    	ViewStatusActivity.playerHeight = videoHolder.playerView.getHeight();

    	Player player = videoHolder.player;
    	if (player != null && player.isPlaying()) {
    		MotionEventListener touchHandler = owner.listener;
    		touchHandler.onTouch(event);
    	}

		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}
