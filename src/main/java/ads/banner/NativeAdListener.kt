/*
 * Passes load success and load failure to the optional _onAdLoad and _onFailed lambdas, which are
 * set before loading; unset ones are skipped, and other events only call super.
 */
package ads.banner

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener: AdListener() {

	var _onAdLoad: (() -> Unit)? = null

	var _onFailed: ((LoadAdError) -> Unit)? = null

	override fun onAdClicked() {
		super.onAdClicked()
	}
	override fun onAdClosed() {
		super.onAdClosed()
	}

	override fun onAdFailedToLoad(p0: LoadAdError) {
		_onFailed?.invoke(p0)
		super.onAdFailedToLoad(p0)
	}

	override fun onAdImpression() {
		super.onAdImpression()
	}

	override fun onAdLoaded() {
		_onAdLoad?.invoke()
		super.onAdLoaded()
	}


	override fun onAdOpened() {
		super.onAdOpened()
	}
}
