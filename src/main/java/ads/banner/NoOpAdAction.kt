/*
 * Does nothing; BannerSequenceLoader uses it as the banner fallback.
 */
package ads.banner

object NoOpAdAction : () -> Unit {
    override fun invoke() = Unit
}
