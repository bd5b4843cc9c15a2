package listeners

import android.view.MotionEvent

/** Gets the touches of a status page in the viewer. */
interface MotionEventListener {
    fun onTouch(motionEvent: MotionEvent)

    /** The same, as the video page's touch listener calls it. */
    fun handleTouch(motionEvent: MotionEvent) = onTouch(motionEvent)
}

/** The viewer's touch listener, under the name its video adapter uses. */
typealias VideoListener = MotionEventListener
