/*
 * A Boolean callback that does nothing with its argument.
 */
package app.statusui

internal object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
    }
}
