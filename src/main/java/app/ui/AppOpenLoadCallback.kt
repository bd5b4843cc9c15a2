/*
 * Receives the result of loading the splash app open ad. A loaded ad is stored in
 * activity.appOpenAd and AppConstants.isAppOpenFailed is cleared. A failure nulls the ad, sets the
 * flag, and may start loading the languages interstitial into AdConfig.languagesInterstitialAd as
 * a fallback. The prefix only labels log text.
 */
package app.ui

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.wa.status.app.downloader.photo.video.status.R
import ads.banner.loadInterstitial
import config.AdConfig
import app.dialog.AppConstants
import app.dialog.Prefs
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity

class AppOpenLoadCallback(

    private val activity: SplashActivity,
    private val prefix: String

) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AppConstants.isAppOpenFailed = true
        activity.appOpenAd = null
        StatusUtils.noOpContextLog(activity, "$prefix Splash Failed")
        StatusUtils.logAdCallback("AppOpen", "Splash", "FailedToLoad, error: ${loadAdError.responseInfo}")

        // With no splashAdsUtils config, a failure requests nothing further.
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

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        StatusUtils.logAdCallback("AppOpen", "Splash", "Loaded")
        StatusUtils.noOpContextLog(activity, "$prefix Splash Loaded")
        activity.appOpenAd = appOpenAd
        // Cleared on success so a failure from an earlier attempt no longer counts.
        AppConstants.isAppOpenFailed = false
    }


}
