/*
 * Besides updating the activity field and the global flag, each outcome is logged and recorded as
 * a first-time event; prefix and suffix only label log text. The languages fallback follows the
 * same rules as in AppOpenLoadCallback.
 */
package app.ui

import android.util.Log
import app.dialog.logMessage
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.wa.status.app.downloader.photo.video.status.R
import ads.banner.loadInterstitial
import config.AdConfig
import app.dialog.AppConstants
import app.dialog.Prefs
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity

/**
 * Load callback for the splash interstitial. On either outcome it updates activity.interstitialAd
 * and AppConstants.isInterstitialFailed. On failure it may also request the languages interstitial.
 */
class SplashInterstitialCallback(
    private val activity: SplashActivity,
    private val prefix: String,
    private val suffix: String
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        StatusUtils.logAdCallback("Interstitial", "Splash", "onAdFailedToLoad")
        // Logs the raw SDK message under the same StatusSaverInfo tag used by the fuller
        // logMessage line below.
        Log.d("StatusSaverInfo", adError.message)

        // Cleared first so the activity holds no ad from an earlier load after this failure.
        activity.interstitialAd = null

        AppConstants.isInterstitialFailed = true
        logMessage(
            "Splash Interstitial Failed  ",
            "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}",
            "StatusSaverInfo"
        )
        StatusUtils.logFirstTimeEvent(activity, AppConstants.splashFailedEvent, AppConstants.splashFailedEvent)
        StatusUtils.noOpContextLog(activity, "$prefix Splash Failed")

        AdConfig.splashAdsUtils?.let { ad ->
            val lang = Prefs.StatusPrefs.getPrefs(activity).getString(AppConstants.LANG_FIRST, "No") == "No"
            if (ad.showLanguageInterstitial && lang) {
                StatusUtils.noOpContextLog(activity, "Languages Interstitial Requested")
                loadInterstitial(
                    activity = activity,
                    adUnitId = activity.getString(R.string.languages_interstitial),
                    onAdLoaded = {
                        StatusUtils.noOpContextLog(activity, "Languages Interstitial Loaded")
                        it?.let { AdConfig.languagesInterstitialAd = it }
                    },
                    onAdFailed = {
                        StatusUtils.noOpContextLog(activity, "Languages Interstitial Failed")
                        AdConfig.languagesInterstitialAd = null
                    }
                )
            }
        }

    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        StatusUtils.logAdCallback("Interstitial", "Splash", "onAdLoaded")
        Log.d("StatusSaverInfo", "Splash Ad was loaded. $prefix $suffix")
        StatusUtils.noOpContextLog(activity, "$prefix Splash loaded")
        // Resets the failure flag left by an earlier failed attempt before storing the new ad.
        AppConstants.isInterstitialFailed = false
        activity.interstitialAd = interstitialAd
        StatusUtils.logFirstTimeEvent(activity, AppConstants.splashLoadedEvent, AppConstants.splashLoadedEvent)
    }
}
