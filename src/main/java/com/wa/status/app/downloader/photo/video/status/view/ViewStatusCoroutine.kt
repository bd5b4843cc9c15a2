/*
 * Sets up the status ViewPager2 with a StatusVideoAdapter over the activity's status items, with a
 * TouchListener for touches, and jumps without animation to the shared start position; with no
 * items it finishes the activity.
 */
package com.wa.status.app.downloader.photo.video.status.view

import app.dialog.AppConstants
import app.status.ui.StatusVideoAdapter

fun viewStatusCoroutine(activity: ViewStatusActivity) {
    val statusItems = activity.statusItems

    if (!statusItems.isNullOrEmpty()) {
        // Create an adapter for the ViewPager2
        activity.statusAdapter = StatusVideoAdapter(
            activity,
            statusItems,
            listener = TouchListener(activity)
        )

        // Set adapter for the ViewPager2
        activity.binding.viewPager.adapter = activity.statusAdapter

        activity.binding.viewPager.setCurrentItem(
            AppConstants.startPosition, false
        )
    } else {
        activity.finish()
    }
}
