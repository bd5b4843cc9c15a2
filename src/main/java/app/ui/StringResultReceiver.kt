package app.ui

import listeners.CodeListener
import kotlin.jvm.internal.Ref

/** Stores each received code in [output]. */
class StringResultReceiver(
    private val output: Ref.ObjectRef<String?>,
) : CodeListener {
    /**
     * Each call overwrites the previous value, so the last code received wins.
     */
    override fun onCodeSelected(code: String) {
        output.element = code
    }
}
