/*
 * Receives Play Core in-app update install-state changes and passes the two that matter to the
 * held MainActivity. A finished download makes it show its downloaded-update prompt. A completed
 * install has it remove this listener. Every other status is only logged.
 */
package app.ui;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;

import app.dialog.StatusUtils;

public final class AppUpdateListener implements InstallStateUpdatedListener {
    private final MainActivity activity;

    @Override
    public final void onStateUpdate(InstallState state) {
        MainActivity activity = this.activity;
        // In Play Core, 11 is InstallStatus.DOWNLOADED and 4 is InstallStatus.INSTALLED.
        if (state.installStatus() == 11) {
            StatusUtils.logStatus("appUpdate  : InstallStatus.DOWNLOADED");
            activity.showUpdateDownloaded();
        } else if (state.installStatus() == 4) {
            StatusUtils.logStatus("appUpdate  : InstallStatus.INSTALLED");
            activity.removeInstallStateListener();
        } else {
            StatusUtils.logStatus("appUpdate  : InstallStateUpdatedListener: state:  " + state.installStatus());
        }
    }

    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }
}
