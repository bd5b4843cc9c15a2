/*
 * Callback receiving a chosen PlayerScreen value through onScreenSelected.
 */
package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;

public interface PlayerScreenCallback {
    void onScreenSelected(PlayerScreen playerScreen);
}
