/*
 * Permission-result callback for a Media screen: it ignores the passed result, re-reads storage
 * permission from the activity, starts MediaFilesLoader when granted and updates the empty state.
 */
package com.wa.status.app.downloader.photo.video.status.view.recovery.fragments

import android.util.Log
import app.dialog.runIfFragmentActive
import app.statusui.MediaFilesLoader

class PermissionResultHandler(private val media: Media) : (Boolean) -> Unit{
    override fun invoke(result: Boolean) {
        media.permissionGranted = media.mainActivity?.checkStoragePermissions()
        Log.d("runtimePermission345","permission result: ${media.permissionGranted}")
        // Null, when mainActivity is null, skips both steps.
        media.permissionGranted?.let {
            if(it ){
                media.runIfFragmentActive(MediaFilesLoader(media))
            }
            media.updateEmptyState(it, media.mediaList.isEmpty())
        }
    }
}
