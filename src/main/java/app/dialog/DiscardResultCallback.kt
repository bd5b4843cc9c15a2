/*
 * Permission-result callback that ignores the granted flag and does nothing.
 */
package app.dialog

object DiscardResultCallback : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // Doing nothing
    }
}
