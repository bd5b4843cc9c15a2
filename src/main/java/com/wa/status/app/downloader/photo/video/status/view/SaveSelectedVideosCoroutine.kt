package com.wa.status.app.downloader.photo.video.status.view

import android.os.Build
import app.dialog.AppConstants
import app.dialog.StatusStorage
import app.dialog.StatusUtils

/**
 * Runs on an IO thread and needs a non-null adapter, or the !! throws.
 */
fun saveSelectedVideos(fragment: FragmentVideos) {
    val adapter = fragment.adapter!!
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
                        fragment.requireContext(),
                        item.uri,
                        item.fileName
                    )
               }else {

                   StatusStorage.saveVideo(
                       fragment.requireContext(),
                       item.uri,
                       item.fileName
                   )
               }
            } else {
                StatusStorage.saveStatusImage(
                    fragment.requireContext(),
                    item.uri,
                    item.fileName
                )
            }
        }
    }
}
