/*
 * Service component built by ActivityModule.build(). It fills a NotificationListener's two fields
 * from the app component's cached AdHolder and MessageValidator singletons, which share one
 * recovery database.
 */
package app.di;

import com.wa.status.app.downloader.photo.video.status.view.recovery.utils.NotificationListener;

public final class NotificationListenerInjector extends ServiceComponentBase {

    public final AppComponent appComponent;

    public NotificationListenerInjector(AppComponent appComponent) {

        this.appComponent = appComponent;
    }

    @Override
    public final void injectListener(NotificationListener notificationListener) {
        notificationListener.userRepo = appComponent.recoveryRepository.get();
        notificationListener.messageRepo = appComponent.adConfigRepository.get();
    }
}
