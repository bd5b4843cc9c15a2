/*
 * Callback for the restart prompt: on true it asks the activity's update manager to complete a
 * downloaded update, logging instead when that manager is null; on false it only logs.
 */
package com.wa.status.app.downloader.photo.video.status

import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import app.dialog.StatusUtils

class AppUpdatedCallback(private val activity: MainActivity) : (Boolean) -> Unit{
    override fun invoke(isRestart: Boolean){
        StatusUtils.logStatus("appUpdate  :appUpdatedDialog $isRestart")
        if (isRestart){
            when(activity.appUpdateManager){
                null -> StatusUtils.logStatus("appUpdate  :popupSnackBarForCompleteUpdate App Update Manager is Null")
                else -> activity.appUpdateManager?.completeUpdate()
            }
        }
    }
}
