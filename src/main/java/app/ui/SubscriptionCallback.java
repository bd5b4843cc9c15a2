/*
 * Single-method callback that receives a SubscriptionActivity instance.
 */
package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity;

public interface SubscriptionCallback {
    void onSubscriptionReady(SubscriptionActivity activity);
}
