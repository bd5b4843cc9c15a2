/*
 * Fetches Firebase Remote Config and copies ad settings into the global AdConfig.
 * fetchRemoteConfig sets a zero minimum fetch interval and JSON defaults for two keys. It then
 * starts fetchAndActivate, with completion and failure listeners tied to the activity that receive
 * this fetcher and the callback. applyRemoteAdsConfig reads the test_ads_release JSON and, when it
 * is non-empty, overwrites the AdConfig strategy, sequence, position and refresh settings.
 */
package app.statuses

import timber.log.Timber
import android.app.Activity
import android.util.Log
import config.AdConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.wa.status.app.downloader.photo.video.status.helpers.NativeBannerRemote
import com.wa.status.app.downloader.photo.video.status.helpers.SplashAdsUtils

class RemoteConfigFetcher(
    var consentInfo: ConsentInformation
) {
    /**
     * The defaults for these keys are the JSON of a freshly built NativeBannerRemote and
     * SplashAdsUtils.
     */
    @JvmField val viewerExperimentKey = "release_viewer_experiment"
    @JvmField val splashAdsKey = "splash_ads_control_release"

    var isInitialized = false
    @JvmField var bannerRemoteConfig: NativeBannerRemote? = null

    /** The viewer's banner settings, under the name the status viewer uses. */
    val remoteConfig: NativeBannerRemote? get() = bannerRemoteConfig

    /**
     * callbackSuccess always receives AdConfig.appUpdate. The value passed does not
     * depend on whether this fetch succeeded.
     */
    fun fetchRemoteConfig(
        activityContext: Activity,
        completionText: String?,
        completionExtra: String?,
        callbackSuccess: (Int) -> Unit
    ) {
        try {
            Log.d("_DataRemoteConfig", "fetchDataRemote: Called")
            val remoteConfig = FirebaseRemoteConfig.getInstance()

            // A zero minimum interval lets each call fetch fresh values instead of reusing a
            // cached fetch.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
            configSettings.setMinimumFetchIntervalInSeconds(0)
            remoteConfig.setConfigSettingsAsync(configSettings.build())

            remoteConfig.setDefaultsAsync(
                mapOf(
                    viewerExperimentKey to Gson().toJson(NativeBannerRemote()),
                    splashAdsKey to Gson().toJson(SplashAdsUtils())
                )
            )

            // Listeners registered with an activity are removed when it stops. The cast makes
            // RemoteConfigListener fit OnCompleteListener<Boolean>, and null texts reach it as
            // empty strings.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(
                    activityContext,
                    @Suppress("UNCHECKED_CAST")
                    (RemoteConfigListener(remoteConfig, this, activityContext, completionText ?: "", completionExtra ?: "", callbackSuccess)
                        as OnCompleteListener<Boolean>)
                )
                .addOnFailureListener(activityContext, FailureListener(callbackSuccess, 0))
        } catch (e: Exception) {
            // An exception thrown while setting up the fetch reports AdConfig.appUpdate at once,
            // and no listener runs.
            callbackSuccess.invoke(AdConfig.appUpdate)
            Log.d("_DataRemoteConfig", "fetchDataRemote: Exception end: ${e.message}")
        }
    }

    fun applyRemoteAdsConfig(remoteConfig: FirebaseRemoteConfig, gson: Gson) {
        // An empty string means the key has no value, so AdConfig is left unchanged.
        remoteConfig.getString("test_ads_release").let {
            if (it.isNotEmpty()) {
                val adsConfig = gson.fromJson(it, NativeBannerRemote::class.java)
                AdConfig.adsStrategy = adsConfig.strategy
                AdConfig.adSequence = adsConfig.adSequence
                AdConfig.adPosition = adsConfig.position
                AdConfig.toRefreshNative = adsConfig.refresh.nativeRefresh.toRefresh
                AdConfig.toRefreshBanner = adsConfig.refresh.bannerRefresh.toRefresh
                // The native refresh time is scaled by 1000, so 30 becomes 30000; the banner time
                // on the next line is stored unscaled.
                AdConfig.refreshTimeNative = adsConfig.refresh.nativeRefresh.refreshTime.toLong() * 1000
                AdConfig.refreshTimeBanner = adsConfig.refresh.bannerRefresh.refreshTime

                Timber.d(
                    "adsStrategy -> " +
                            "strategy: ${AdConfig.adsStrategy} " +
                            "adSequence: ${AdConfig.adSequence}\n" +
                            "position: ${AdConfig.adPosition}\n" +
                            "toRefreshNative: ${AdConfig.toRefreshNative}\n" +
                            "toRefreshBanner: ${AdConfig.toRefreshBanner}\n" +
                            "refreshTimeNative: ${AdConfig.refreshTimeNative}\n" +
                            "refreshTimeBanner: ${AdConfig.refreshTimeBanner}"
                )
            } else {
                Timber.d("adsStrategy -> else")
            }
        }
    }
}
