/*
 * Fills InterstitialAdManager.mediaAd with the interstitial once its load completes, and empties
 * it when the load fails, so showMediaAd finds either the new ad or null.
 */
package ads.banner

import android.app.Activity
import android.util.Log
import app.dialog.noOpContextLog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class MediaInterstitialCallback(val activity: Activity) : InterstitialAdLoadCallback() {
	override fun onAdFailedToLoad(adError: LoadAdError) {
		Log.d("StatusSaverInfo", adError.message)
		// Failure also drops any earlier media ad still in the slot.
		InterstitialAdManager.mediaAd = null
		Log.d("StatusSaverInfo", "Media Interstitial Failed  " + "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}")
	}
	
	override fun onAdLoaded(interstitialAd: InterstitialAd) {
		Log.d("StatusSaverInfo", "Media Ad was loaded.")
		activity.noOpContextLog("Media Interstitial ad loaded.")
		InterstitialAdManager.mediaAd = interstitialAd
	}
}
