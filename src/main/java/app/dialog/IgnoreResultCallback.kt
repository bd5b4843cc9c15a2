package app.dialog

/**
 * Permission result handler that deliberately ignores the outcome.
 */
object IgnoreResultCallback : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        //No implementation required here
    }
}
