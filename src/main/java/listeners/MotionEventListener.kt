/*
 * A single callback that receives each touch event and returns nothing.
 */
package listeners

import android.view.MotionEvent

/** Gets the touches of a status page in the viewer. */
interface MotionEventListener {
    fun onTouch(motionEvent: MotionEvent)
}
