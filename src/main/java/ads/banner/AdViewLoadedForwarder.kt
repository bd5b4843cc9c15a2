/*
 * Invokes the callback with the placement, ignoring the AdView it receives.
 */
package ads.banner

import com.google.android.gms.ads.AdView

class AdViewLoadedForwarder(
    val callback: (Any?) -> Unit,
    val placement: AdPlacement
) : (AdView) -> Unit {
    override fun invoke(adView: AdView) {
        callback(placement)
    }
}
