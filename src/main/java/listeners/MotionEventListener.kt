package listeners

import android.view.MotionEvent

/** Gets the touches of a status page in the viewer. */
interface MotionEventListener {
    fun onTouch(motionEvent: MotionEvent)
}

/** The viewer's touch listener, under the name its video adapter uses. */
typealias VideoListener = MotionEventListener
