/*
 * Declares how the notification listener service gets its dependencies injected by passing itself
 * in.
 */
package app.recovery;

import com.wa.status.app.downloader.photo.video.status.view.recovery.utils.NotificationListener;

/**
 * Injection entry point of the notification listener service.
 */
public interface ListenerInjector {
    void injectListener(NotificationListener notificationListener);
}
