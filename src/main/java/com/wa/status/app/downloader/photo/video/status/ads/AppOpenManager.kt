/*
 * Keeps one app-open ad loaded through the Google Mobile Ads SDK and shows it when the whole app
 * returns to the foreground. The constructor registers the instance for both per-activity
 * callbacks and process lifecycle events. The activity callbacks record currentActivity, which
 * loadAd and onStart both depend on. On each process start, onStart waits briefly, then either
 * shows the held ad over the current activity and drops it, or requests a new one through loadAd.
 * A loaded ad counts as usable only for a fixed window after loadTime.
 */
package com.wa.status.app.downloader.photo.video.status.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.adview.AppLovinFullscreenActivity
import com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.mbridge.msdk.reward.player.MBRewardVideoActivity
import com.vungle.ads.internal.ui.VungleActivity
import com.wa.status.app.downloader.photo.video.status.MyApplication
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity
import ads.banner.AppOpenAdCallback
import app.dialog.AppConstants
import app.dialog.StatusUtils
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

class AppOpenManager(val adsClass: MyApplication) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Holds at most one loaded ad; set by the load callback and cleared after showing or when
     * MainActivity is destroyed.
     */
    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Last started or resumed activity; it hosts the shown ad and supplies the ad unit ID string,
     * and it is nulled once that same activity is destroyed.
     */
    var currentActivity: Activity? = null
    /**
     * Wall-clock milliseconds when appOpenAd was loaded, compared in isAdAvailable.
     */
    var loadTime: Long = 0
    /**
     * Read in onStart for the premium_user flag; the preferences file is named by the app_name
     * string.
     */
    var prefs: SharedPreferences = adsClass.getSharedPreferences(adsClass.getString(R.string.app_name), Context.MODE_PRIVATE)
/**
 * Both registrations are needed: the activity callbacks keep currentActivity current, and the
 * process observer drives onStart.
 */
init {
        this.adsClass.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    companion object {
        var isAdLoading = false
        /**
         * When true, the next onActivityDestroyed keeps appOpenAd even if MainActivity is
         * destroyed, then resets this flag to false; currentActivity is still cleared.
         */
        @JvmField var skipNextDestroy = false
        var isAdBlocked = false

    }

    /**
     * Requests a new app-open ad unless a fresh one is already held. It returns early only when an
     * activity is known and the network status is 0. With no current activity it continues, but
     * the ad unit ID comes from that activity's resources, so no request is sent. Results arrive
     * later in loadCallback.
     */
    fun loadAd() {
        val activity = currentActivity
        if (activity != null && StatusUtils.getNetworkStatus(
                activity
            ) == 0
        ) {
            Log.d("AppOpenManager", "Internet is not conected")
            return
        } else {
            currentActivity?.let {
                StatusUtils.noOpContextLog(
                    it,
                    "Ad Request Open Ad"
                )
            }
        }
        if (isAdAvailable) {
            return
        }
        // A new callback is built per request; onAdLoaded stores the ad and stamps loadTime, while
        // a failure leaves appOpenAd unchanged, so a later onStart requests again.
        this.loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                super.onAdLoaded(appOpenAd)
                this@AppOpenManager.appOpenAd = appOpenAd
                loadTime = Date().time
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.d("AppOpenManager", "error in loading")
            }
        }


        val request = AdRequest.Builder().build()
        // Any exception while reading the ID or starting the load is logged and swallowed, leaving
        // appOpenAd as it was.
        try{
            currentActivity?.resources?.getString(R.string.OpenAdID)?.let{appOpenAdId->
                loadCallback?.let { loadCallbackNonNull->
                    AppOpenAd.load(
                        adsClass,
                        appOpenAdId,
                        request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        loadCallbackNonNull
                    )
                }
            }
        } catch (ex: Exception) {
            // Log the error instead of crashing the app
            AppLogger.log("AppOpenAd onLoadRequest Exception: $ex")
        }

    }

    /**
     * True when an ad is held and was loaded less than 14,400,000 ms (four hours) ago; e.g. loaded
     * at 10,000 ms, it is still available at 14,409,999 ms and no longer at 14,410,000 ms.
     */
    val isAdAvailable: Boolean
        get() = appOpenAd != null && Date().time - loadTime < 14400000


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d("AppOpenManager", "onCreated Activity  $currentActivity")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d("AppOpenManager", "onStarted Activity  $currentActivity")
        // Not cleared on stop; cleared when that activity is destroyed.
        currentActivity = activity;
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("AppOpenManager", "onResumed Activity  $currentActivity")
        Log.d("AppOpenManager", "Can not show ad.")
        // Also set on resume, since an activity coming back from a pause gets no onActivityStarted
        // call.
        currentActivity = activity;

    }

    override fun onActivityStopped(activity: Activity) {
        Log.d("AppOpenManager", "onStop Activity  $currentActivity")
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check, so destroying a background activity does not clear the reference to the
        // one in front.
        if (currentActivity === activity) currentActivity = null
        if (!skipNextDestroy) {
            Log.d("AppOpenManager", "onDestroy  $currentActivity")
            // Unless skipNextDestroy was set, destroying MainActivity drops the held ad, so the
            // next onStart must load a new one.
            if (activity is MainActivity) {
                appOpenAd = null
            }
        } else {
            skipNextDestroy = false
        }
    }


    /**
     * Runs when the process moves to the foreground, including the first launch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The 500 ms delay runs off the main thread and the rest runs on Main, so currentActivity
        // is read after the activity callbacks have had time to record the new foreground
        // activity.
        CoroutineScope(Dispatchers.Default).launch {
            delay(500L)
            launch(Dispatchers.Main) {
                Log.d("AppOpenManager", "onStart")
                Log.d("AppOpenManager", "Current Activity  $currentActivity")
                Log.d("AppOpenManager", "isSelectingFile  false")
                StatusUtils.logStatus("onStart Open Ad ${AppConstants.isInterstitialShowing}")
                val isPremium = prefs.getBoolean("premium_user", false)
                Log.d("AppOpenManager", "postDelayed called")
                // Matches on the activity's string form, which includes the class name unless
                // toString is overridden; a null activity gives "null" and passes on to the checks
                // below.
                if (!currentActivity.toString().contains("Splash")) {
                    // Premium users, file picking, an interstitial on screen, no activity, and the
                    // splash, subscription or ad SDK full-screen activities all suppress the ad
                    // without starting a new load.
                    if (isPremium
                        || AppConstants.isSelectingFile
                        || AppConstants.isInterstitialShowing
                        || currentActivity == null
                        || currentActivity is SplashActivity
                        || currentActivity is SubscriptionActivity
                        || currentActivity is AdActivity
                        || currentActivity is AppLovinFullscreenActivity
                        || currentActivity is VungleActivity
                        || currentActivity is MBRewardVideoActivity
                        || currentActivity is TTFullScreenExpressVideoActivity
                    ) {
                        Log.d("AppOpenManager", "Don't show because showing ad screen")
                    } else if (!isAdBlocked) {
                        if (isAdAvailable) {
                            Log.d("AppOpenManager", "Will show ad.")
                            val appOpenAdCallback = AppOpenAdCallback(this@AppOpenManager)
                            appOpenAd?.setFullScreenContentCallback(appOpenAdCallback)
                            if (!AppConstants.isSelectingFile && !currentActivity.toString()
                                    .contains("Splash")
                            ) {
                                val activity = currentActivity
                                if (activity != null && !prefs.getBoolean(
                                        "premium_user",
                                        false
                                    )
                                ) {
                                    AppLogger.log("AppOpenAd $appOpenAd, currentActivity: $activity")
                                    appOpenAd?.show(activity)
                                    // Cleared right after show so the same ad is never shown
                                    // twice; this branch does not call loadAd, so the next ad is
                                    // requested on a later start.
                                    appOpenAd = null
                                }
                            } else {
                                Log.d(
                                    "AppOpenManager",
                                    "Interstitial show that's why Can not show ad."
                                )
                                loadAd()
                            }
                        } else {
                            Log.d("AppOpenManager", "Can not show ad.")
                            // With no fresh ad held, a load starts now so one may be ready at the
                            // next foreground return.
                            loadAd()
                        }
                    } else {
                        Log.d("AppOpenManager", "Can not show ad.")
                        loadAd()
                    }
                } else {
                    Log.d("AppOpenManager", "Don't called becz splash displayed")
                }
            }
        }

    }


}
