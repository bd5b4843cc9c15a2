/*
 * Keeps loaded interstitials in process-wide slots and shows them. Each load call requests an ad
 * for an ID from string resources, then fills its slot on success or empties it on failure. The
 * media and on-click show calls read a slot, attach a full-screen callback and show it. They keep
 * AdConfig-style flag AppConstants.isAdShowing true while the ad is up, and their callbacks reset
 * it and empty the slot once it closes or fails. showAd works on whatever ad is passed in and
 * leaves the slots and the flag untouched.
 */
package ads.banner

import app.dialog.StatusUtils
import android.app.Activity
import android.util.Log
import app.dialog.AppConstants
import app.dialog.StatusUtils.logAdCallback
import app.dialog.noOpContextLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.wa.status.app.downloader.photo.video.status.R

object InterstitialAdManager {

	/**
	 * Filled only by loadPlayerAd; nothing in this object shows it on its own, so callers pass it
	 * to showAd.
	 */
	var playerAd: InterstitialAd? = null
	var onClickAd: InterstitialAd? = null
	@JvmField var mediaAd: InterstitialAd? = null

	@JvmStatic
	fun loadPlayerAd(activity: Activity) {
		val adRequest = AdRequest.Builder().build();
		// The callback overwrites playerAd whenever a load ends, so a later load replaces any
		// stored ad, and a failure clears an earlier one.
		InterstitialAd.load(activity, activity.getString(
			R.string.player_InterstitialID
		),adRequest,object : InterstitialAdLoadCallback() {
			override fun onAdFailedToLoad(adError: LoadAdError) {
				Log.d("StatusSaverInfo", adError.message)
				playerAd =  null;
				Log.d("StatusSaverInfo", "Player Interstitial Failed  " + "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}")
			}

			override fun onAdLoaded(interstitialAd: InterstitialAd) {
				Log.d("StatusSaverInfo", "Player Ad was loaded.")
				activity.noOpContextLog("Interstitial ad loaded.")
				playerAd = interstitialAd
			}
		})
	}

	@JvmStatic
	fun loadOnClickAd(activity: Activity) {
		val adRequest = AdRequest.Builder().build();
		// Same pattern as loadPlayerAd for the on-click slot; showOnClickAd calls this again after
		// its ad is dismissed.
		InterstitialAd.load(activity, activity.getString(
			R.string.onClick_InterstitialID),adRequest,object : InterstitialAdLoadCallback() {
			override fun onAdFailedToLoad(adError: LoadAdError) {
				Log.d("StatusSaverInfo", adError.message)
				onClickAd =  null;
				Log.d("StatusSaverInfo", "onClick Interstitial Failed  " + "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}")
			}

			override fun onAdLoaded(interstitialAd: InterstitialAd) {
				Log.d("StatusSaverInfo", "onclick Interstitial Ad was loaded.")
				activity.noOpContextLog("onclick Interstitial ad loaded.")
				onClickAd = interstitialAd
			}
		})
	}

	/**
	 * Shows the given [ad] and routes callbacks to the caller.
	 *
	 * @param ad the loaded ad (may be null; then nothing happens)
	 * @param activity host activity
	 * @param tag log tag identifying the call site
	 * @param onResult callback invoked with true if the ad was dismissed; false if it failed to show
	 * @param isAdShow callback invoked when the ad successfully shows on screen
	 */
	/** Shows the recovery page's interstitial; the same as showAd. */
	@JvmStatic
	fun showInterstitialRecovery(ad: InterstitialAd?, activity: Activity, tag: String, onResult: (Boolean) -> Unit, isAdShow: () -> Unit) =
		showAd(ad, activity, tag, onResult, isAdShow)

	@JvmStatic
	fun showAd(ad: InterstitialAd?, activity: Activity, tag: String, onResult: (Boolean) -> Unit, isAdShow: () -> Unit) {
		// A null ad is ignored silently: neither onResult nor isAdShow fires, so callers must
		// handle the no-ad case themselves.
		if (ad != null) {
			ad.fullScreenContentCallback = object : FullScreenContentCallback() {
				override fun onAdDismissedFullScreenContent() {
					logAdCallback("interstitial", tag, "onAdDismissedFullScreenContent")
					onResult(true)
				}

				override fun onAdFailedToShowFullScreenContent(adError: AdError) {
					super.onAdFailedToShowFullScreenContent(adError)
					onResult(false)
					logAdCallback("interstitial", tag, "onAdFailedToShowFullScreenContent")
				}

				override fun onAdShowedFullScreenContent() {
					isAdShow()
					logAdCallback("interstitial", tag, "onAdShowedFullScreenContent")
				}
			}
			// Shown once its callback is in place, so an immediate failure still reaches onResult.
			ad.show(activity)
		}
	}

	@JvmStatic
	fun showMediaAd(activity: Activity) {
		if (mediaAd != null) {
			AppConstants.isAdShowing = true
			mediaAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
				override fun onAdDismissedFullScreenContent() {
					Log.d("StatusSaverInfo", "Media Ad was dismissed.")
					mediaAd = null
					AppConstants.isAdShowing = false
					activity.finish()
				}

				// The activity closes only after a dismissal or when no ad is loaded; a failure to
				// show resets the slot and flag but leaves the activity open.
				override fun onAdFailedToShowFullScreenContent(adError: AdError) {
					mediaAd = null
					AppConstants.isAdShowing = false
				}

				override fun onAdImpression() {
					// Called when an impression is recorded for an ad.
					super.onAdImpression()
					StatusUtils.logAdImpression(activity, "Media Interstitial")
				}

				override fun onAdShowedFullScreenContent() {
					Log.d("StatusSaverInfo", "Media Ad was showed screen.")
				}

			}
			mediaAd?.show(activity)
		} else {
			activity.finish()
		}
	}

	@JvmStatic
	fun showOnClickAd(activity: Activity, onResult: (Boolean) -> Unit) {
		if (onClickAd != null) {
			AppConstants.isAdShowing = true
			onClickAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
				override fun onAdDismissedFullScreenContent() {
					Log.d("StatusSaverInfo", "onClick Ad was dismissed.")
					onClickAd = null
					AppConstants.isAdShowing = false
					// onClickAd was just cleared, so this check passes and a new on-click ad is
					// requested for the next use; onResult is not called on dismissal.
					if (onClickAd == null) {
						loadOnClickAd(activity)
					}
				}

				override fun onAdFailedToShowFullScreenContent(adError: AdError) {
					onClickAd = null
					AppConstants.isAdShowing = false
					onResult(false)
				}

				override fun onAdImpression() {
					super.onAdImpression()
					StatusUtils.logAdImpression(activity, "onClick Interstitial")
				}

				override fun onAdShowedFullScreenContent() {
					Log.d("StatusSaverInfo", "onClick Ad was showed screen.")
					// Success is reported when the ad appears, not when it closes, so
					// onResult(true) arrives while the ad is still on screen.
					onResult(true)
				}

			}
			onClickAd?.show(activity)
		} else {
			// No loaded ad counts as failure and is reported at once, without starting a load.
			onResult(false)
		}
	}

}
