/*
 * Receives the Play update check result on the splash. It starts the immediate update flow only
 * when an update manager exists, an update is available, and the immediate type is allowed. In
 * every other case, including a null manager, it goes on with loadOnCreateData.
 */
package app.ui

import app.dialog.StatusUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity

/**
 * The splash's forced update (remote value 2): an available immediate update starts Play's update
 * flow, whose result comes back to onActivityResult; with none available the launch goes on.
 */
class AppUpdateCallback(private val activity: SplashActivity) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        val manager = activity.appUpdateManager
        if (manager != null && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        ) {
            StatusUtils.logStatus("checkUpdate: starting the immediate update")
            // The flow's result is returned to the activity under updateRequestCode. In this
            // branch loadOnCreateData is not called.
            manager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, activity.updateRequestCode)
        } else {
            activity.loadOnCreateData()
        }
    }
}
