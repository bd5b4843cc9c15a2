/*
 * Does nothing; NativeRefreshLoader passes it as the native fallback.
 */
package ads.banner

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
