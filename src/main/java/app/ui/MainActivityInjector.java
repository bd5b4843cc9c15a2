/*
 * Injection entry point that takes the main activity as its target.
 */
package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
