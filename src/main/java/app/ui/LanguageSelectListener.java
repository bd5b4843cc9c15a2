/*
 * Implemented by the activity component and called once per activity by ActivityComponentCallback.
 */
package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.Activity_languages;

public interface LanguageSelectListener {
    void onLanguageSelected(Activity_languages activity);
}
