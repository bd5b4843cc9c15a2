/*
 * Callback that makes the given recovery fragment schedule its banner ad.
 */
package app.ui

class BannerAdRunner(val f: RecoveryFragment) : Function0<Unit> {
    override fun invoke() {
        f.scheduleBannerAd()

    }


}
