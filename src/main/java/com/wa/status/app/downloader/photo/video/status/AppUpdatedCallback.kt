package com.wa.status.app.downloader.photo.video.status

import utils.AppUtils

/**
 * Receives the restart dialog's choice. Only true acts: it calls completeUpdate to install the
 * downloaded update, and it only logs when the update manager was never created.
 */
class AppUpdatedCallback(private val activity: MainActivity) : (Boolean) -> Unit{
    override fun invoke(isRestart: Boolean){
        AppUtils.printLog("appUpdate  :appUpdatedDialog $isRestart")
        if (isRestart){
            when(activity.appUpdateManager){
                null -> AppUtils.printLog("appUpdate  :popupSnackBarForCompleteUpdate App Update Manager is Null")
                else -> activity.appUpdateManager?.completeUpdate()
            }
        }
    }
}
