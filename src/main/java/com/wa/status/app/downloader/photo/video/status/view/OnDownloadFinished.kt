/*
 * Callback run when the video-saving job ends: it ignores the cause, clears the page's loaded flag
 * and finishes the save on the main thread.
 */
package com.wa.status.app.downloader.photo.video.status.view

import app.dialog.StatusUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnDownloadFinished(
    private val fragment: FragmentVideos
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        StatusUtils.logStatus("Downloaded")
        fragment.loaded = false
        // A completion handler may run on the IO thread that ended the job, so the UI work is
        // moved to Main.
        CoroutineScope(Dispatchers.Main).launch {
            finishSaving(fragment)
        }
    }
}
