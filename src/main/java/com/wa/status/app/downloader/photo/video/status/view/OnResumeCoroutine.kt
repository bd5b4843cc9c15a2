/*
 * After a one-second delay, pauses the ad timer and hides the ad container when there are no saved
 * items; otherwise it resumes the timer and shows the container.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.view.View
import app.dialog.AppConstants

suspend fun onResumeCoroutine(fragment: MainFragment) {
    kotlinx.coroutines.delay(1000)
    when {
        AppConstants.savedItems.isEmpty() -> {
            fragment.pauseAdTimer()
            fragment.adContainer?.visibility=View.GONE
        }
        else -> {
            fragment.resumeAdTimer()
            fragment.adContainer?.visibility=View.VISIBLE
        }
    }
}
