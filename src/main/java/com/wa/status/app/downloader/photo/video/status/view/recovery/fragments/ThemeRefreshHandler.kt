/*
 * Handles an action string for a Media screen: "theme" reapplies the theme, and "refresh"
 * re-checks storage permission, starts MediaFilesLoader when granted and refreshes the empty
 * state.
 */
package com.wa.status.app.downloader.photo.video.status.view.recovery.fragments

import android.app.Activity
import android.util.Log
import app.dialog.runIfFragmentActive
import app.statusui.MediaFilesLoader

class ThemeRefreshHandler( private val action: String,private val media: Media  ) : (Activity) -> Unit{
    override fun invoke(activity: Activity) {
        if (action == "theme") {
            media.applyTheme(activity)
        } else if (action == "refresh"  ) {
               Log.d("runtimePermission345","permission result 00: ${media.activityAttached}")
               Log.d("runtimePermission345","permission result 01")
               // Refresh does nothing when mainActivity is null.
               media.mainActivity?.let { activityRef ->
                   val permission = activityRef.checkStoragePermissions()
                   Log.d("runtimePermission345","permission result: $permission")
                   if(permission){
                       media.runIfFragmentActive(
                           MediaFilesLoader(media)
                       )
                   }
                   // Called for both outcomes, with the fresh permission result and whether
                   // mediaList is empty.
                   media.updateEmptyState(permission, media.mediaList.isEmpty())
               }
            }


    }
}
