package com.wa.status.app.downloader.photo.video.status.view

import android.view.MotionEvent
import android.view.View
import app.dialog.StatusUtils
import listeners.MotionEventListener

// Passes touch events to the gesture detector and hides the overlays when a touch ends
class TouchListener(
    private val activity: ViewStatusActivity
) : MotionEventListener {
    override fun onTouch(motionEvent: MotionEvent) {
        StatusUtils.logStatus("listener Called")
        // Every event reaches the gesture detector, including the final up or cancel.
        activity.gestureDetectorCompat.onTouchEvent(motionEvent)

        StatusUtils.logStatus("Motion Event : $motionEvent")
                // Hide top and bottom overlay views when the touch ends
                // Detect when the user lifts their finger
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            StatusUtils.logStatus("Touch  action up")
            activity.binding.overlayTop.visibility = View.GONE
            activity.binding.overlayBottom.visibility = View.GONE
            activity.hideControls()
        } else if (motionEvent.action == MotionEvent.ACTION_CANCEL) {
            // Handle cancel (in case an interruption occurs)
            StatusUtils.logStatus("Touch  action cancel")
            // Cancel ends the touch exactly like up, so an interrupted gesture never leaves the
            // overlays or controls showing.
            activity.binding.overlayTop.visibility = View.GONE
            activity.binding.overlayBottom.visibility = View.GONE
            activity.hideControls()
        }
    }
}
