/*
 * Suspends for the given milliseconds, then re-enables the target view.
 */
package app.dialog

import android.view.View
import kotlinx.coroutines.delay

suspend fun ClickDelayCoroutine(delay: Long, target: View) {
    delay(delay)
    target.isEnabled = true
}
