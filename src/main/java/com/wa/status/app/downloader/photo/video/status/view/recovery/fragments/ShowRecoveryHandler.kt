/*
 * Activity callback that opens the messages screen for one user, app package and profile picture
 * path, and does nothing when the activity is not a MainActivity.
 */
package com.wa.status.app.downloader.photo.video.status.view.recovery.fragments

import android.app.Activity
import com.wa.status.app.downloader.photo.video.status.view.MainActivity

class ShowRecoveryHandler( private val userName: String,
                           private val appPackageName: String,
                           private val profilePicPath: String  ) : (Activity) -> Unit{
    override fun invoke(activity: Activity) {
       (activity as? MainActivity)?.openMessagesFragment(userName, appPackageName, profilePicPath)
    }
}
