/*
 * Does nothing; BannerLoadAction passes it as the banner fallback.
 */
package ads.banner

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
