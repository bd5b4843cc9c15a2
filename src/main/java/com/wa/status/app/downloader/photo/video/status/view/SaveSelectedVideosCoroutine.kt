package com.wa.status.app.downloader.photo.video.status.view

import android.os.Build
import app.dialog.AppConstants
import app.dialog.StatusStorage
import app.dialog.StatusUtils

/**
 * Runs on an IO thread and needs a non-null adapter, or the !! throws. The app's context is taken
 * once, so the saving goes on if the page leaves its activity meanwhile.
 */
fun saveSelectedVideos(fragment: FragmentVideos) {
    val adapter = fragment.adapter!!
    val context = fragment.context?.applicationContext ?: return
        adapter.items.forEach { item ->
        if (item.selected) {
            StatusUtils.logStatus("isSelected :" + item.selected)
            StatusUtils.logStatus("Uri :" + item.uri)
            // Known names are skipped without setting scanPending, so a selection of only saved
            // files reports "already saved".
            if (AppConstants.savedNames.contains(item.fileName)) {
                StatusUtils.logStatus("Already Saved")
                return@forEach
            }
            fragment.scanPending = true

            // Only names ending in ".mp4", matched case-sensitively, go to the video savers; any
            // other name is saved as an image.
            if (item.fileName.endsWith(".mp4")) {
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.R) {
                    StatusStorage.saveVideoToMediaStore(
                        context,
                        item.uri,
                        item.fileName
                    )
               }else {

                   StatusStorage.saveVideo(
                       context,
                       item.uri,
                       item.fileName
                   )
               }
            } else {
                StatusStorage.saveStatusImage(
                    context,
                    item.uri,
                    item.fileName
                )
            }
        }
    }
}
