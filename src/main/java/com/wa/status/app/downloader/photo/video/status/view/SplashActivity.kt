/*
 * Runs the splash screen: it binds the layout, records whether storage access is still needed,
 * then fetches a remote config value that either starts the ad flow (0 or 1) or asks the Play
 * update manager for update info (2). The ad flow asks for consent when none is stored, then picks
 * an interstitial or app open ad unit from AdConfig.splashAdsUtils and the stored consent flag,
 * and starts a countdown. The timer's onTick ends the wait early once the chosen ad has loaded or
 * is marked failed. onFinish shows whichever ad is present or calls goToNext, which opens the
 * subscription, language or main screen and finishes. Shared fields (interstitialAd, appOpenAd,
 * remainingMillis, adsRequested, waitingForConsent) let onPause stop the timer and delayed posts,
 * and let onResume either resume the wait or show the ad.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import animation.AnimationHelper
import app.dialog.AppConstants
import app.dialog.LocaleHelper
import app.dialog.Prefs.StatusPrefs
import app.dialog.StatusUtils
import app.statuses.FailureListener
import app.statuses.RemoteConfigFetcher
import app.statuses.StatusRepository
import app.ui.AppOpenContentCallback
import app.ui.AppOpenLoadCallback
import app.ui.AppUpdateCallback
import app.ui.SplashActivityBase
import app.ui.SplashInterstitialCallback
import app.ui.SuccessCallback
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.github.javiersantos.piracychecker.enums.InstallerID
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.wa.status.app.downloader.photo.video.status.R
import config.AdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import ui.binding.ActivitySplashBinding
import androidx.viewbinding.ViewBindings

/**
 * The companion's showAppOpenAd reads the private billingViewModel directly, which Kotlin allows
 * because a companion object can see its class's private members.
 */
class SplashActivity : SplashActivityBase() {

    // Binding for the splash screen layout
    private var binding: ActivitySplashBinding? = null

    // Countdown timer for splash timeout
    private var countDownTimer: CountDownTimer? = null

    // Interstitial ad instance used during splash
    var interstitialAd: InterstitialAd? = null

    // Set once ad loading has been started
    private var adsRequested = false

    // Repository holding the language native ad state
    lateinit var mediaRepository: StatusRepository

    // Remote config and consent helper
    lateinit var utilsRepo: RemoteConfigFetcher

    // Tracks whether user denied consent for ads
    private var consentDenied = false

    // Whether the remote config callback was already handled
    private var remoteConfigHandled = false

    // Update Manager
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Set to true just before the remote config fetch and back to false inside its callback; while
     * it stays true, each onResume issues the fetch again.
     */
    private var waitingForConsent = false

    // App open ad instance used during splash
    var appOpenAd: AppOpenAd? = null

    // Callback for loading app open ad
    private var appOpenLoadCallback: AppOpenLoadCallback? = null

    /**
     * Milliseconds left on the splash countdown, starting at 11000. onTick overwrites it, so a
     * timer rebuilt after onPause continues from the time that was left rather than from the
     * start.
     */
    private var remainingMillis = 11000
    /**
     * Main-looper handler for the 2000 ms delayed ad shows; onPause clears all of its pending
     * posts, so a delayed show never runs while the activity is paused.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Billing Process
    private val billingViewModel: BillingProcessorViewModel by viewModels()

    /**
     * Request code 101, which onActivityResult matches to recognise the in-app update result.
     */
    val updateRequestCode = 101

    /**
     * func : activity flow
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Layout inflation and the binding must exist before any later step, because the text, the
        // animation and the banner width all read binding.
        super.onCreate(savedInstanceState)

        // Inflate view and bind views
        // Inflate the layout
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)

        // Find views using ViewBindings
        val adFrameSplash = ViewBindings.findChildViewById(view, R.id.adFrameSplash) as FrameLayout?
        if (adFrameSplash == null) {
            // Each required child is looked up by id, and a missing one aborts onCreate with the
            // resource name in the message. progressLimit and rlAnimation are only checked for
            // presence and are not stored in the binding.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.adFrameSplash)}")
        }

        val rootLayout = view as ConstraintLayout
        val progressLimit = ViewBindings.findChildViewById(view, R.id.progress_limit) as LinearProgressIndicator?
        if (progressLimit == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progress_limit)}")
        }

        val rlAnimation = ViewBindings.findChildViewById(view, R.id.rlanimation) as RelativeLayout?
        if (rlAnimation == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rlanimation)}")
        }

        val txtContent = ViewBindings.findChildViewById(view, R.id.txtContent) as TextView?
        if (txtContent == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtContent)}")
        }

        // Create the binding with references
        binding = ActivitySplashBinding(rootLayout, adFrameSplash, rootLayout, txtContent)

        // Set the content view to the inflated view
        setContentView(rootLayout)
        // billingViewModel.f() is called many times in this class; every ad and routing decision
        // below only proceeds when it returns false.
        StatusUtils.logStatus("Splash: onCreate isUserPremium ${billingViewModel.f()}")

        // The billing client is started before any f() check that drives routing in goToNext.
        billingViewModel.billingProcessor.initBillingClient()

        // Set up ad settings (e.g., size based on device width)
        lifecycleScope.launch(Dispatchers.Default) {
            // The block measures the ad width in dp: it uses the root view width, or the screen
            // width when the root reports 0 before layout. Example: 1080 px at density 2.75 gives
            // 392 dp. A null width, which only happens when binding or root is null, gives 0.
            if (!billingViewModel.f()) {
                val display = windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val density = outMetrics.density
                var adWidthPixels = binding?.root?.width?.toFloat()
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels.toFloat()
                }
                val adWidth = if (adWidthPixels != null) (adWidthPixels / density).toInt() else 0
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@SplashActivity, adWidth)
            }
        }

        // Show loading text based on internet and user's premium status
        if ((StatusUtils.getNetworkStatus(this) != 0) and !billingViewModel.f()) {
            binding?.txtContent?.text = getString(R.string.this_action_may_contain_ads)
        } else {
            binding?.txtContent?.text = getString(R.string.loading)
        }

        // Decide whether storage access still has to be requested
        val storageAccessNeeded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            StatusPrefs.getKeyWhats(this) == "" &&
            StatusPrefs.getKeyWsBusiness(this) == ""
        ) {
            AppLogger.log("checkEvents 1")
            true
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
        ) {
            AppLogger.log("checkEvents 3")
            false
        } else {
            AppLogger.log("checkEvents 2")
            true
        }
        // Stored in the shared AppConstants flag, so screens opened later read this decision
        // rather than recomputing it.
        AppConstants.isStorageAccessNeeded = storageAccessNeeded
        StatusUtils.logFirstTimeEvent(this, AppConstants.EVENT_SPLASH_OPEN, AppConstants.EVENT_SPLASH_OPEN)

        // Any exception from hiding the bar, the animation, the piracy check or the installer
        // check falls into the catch, which still starts loadOnCreateData so the splash does not
        // stall.
        try {
            // Hide the action bar
            supportActionBar?.hide()

            // Set the navigation bar color
            window.navigationBarColor = resources.getColor(R.color.purple_200)
            AnimationHelper.startAnimation(this, binding)

            // Setup installer list and initiate checks
            val installerList = mutableListOf<InstallerID>()
            StatusUtils.checkPiracy(this@SplashActivity)
            installerList.addAll(listOf(InstallerID.GOOGLE_PLAY, InstallerID.GALAXY_APPS))

            // Proceed with the update check only for allowed installers
            if (StatusUtils.isInstalledFromAnyInstaller(this, installerList)) {
                checkForUpdate()
            }
        } catch (e: Exception) {
            StatusUtils.logStatus("Exception :${e.message}")
            loadOnCreateData()
        }
    }

    /**
     * func : Start the countdown timer for splash screen duration
     */
    private fun startSplashTimer() {
        // Any running timer is cancelled first, so repeated calls from loadAds and onResume never
        // leave two countdowns ticking at once.
        try {
            StatusUtils.logStatus("delaySplash called")
            countDownTimer?.cancel()

            // The countdown ticks once per second for remainingMillis, 11000 ms on a fresh start.
            countDownTimer = object : CountDownTimer(remainingMillis.toLong(), 1000) {
                override fun onFinish() {
                    StatusUtils.logStatus("Splash: onFinish")
                    // onFinish is deferred until the activity is resumed. An interstitial is shown
                    // 2000 ms later through the handler, so onPause can still cancel it. An app
                    // open ad is shown at once, and with neither ad present the flow moves
                    // straight on.
                    lifecycleScope.launchWhenResumed {
                        if (interstitialAd != null) {
                            handler.postDelayed({
                                lifecycleScope.launchWhenResumed { showInterstitialSplash() }
                            }, 2000L)
                        } else if (appOpenAd != null) {
                            showAppOpenAd(this@SplashActivity)
                        } else {
                            goToNext()
                        }
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished.toInt()
                    StatusUtils.logStatus("Splash : onTick : ${millisUntilFinished}")
                    StatusUtils.logStatus("Splash : isInterFailed : ${AppConstants.isInterstitialFailed}")
                    StatusUtils.logStatus("Splash : isAppOpen : ${AppConstants.isAppOpenFailed}")
                    StatusUtils.logStatus("Splash : isNativeFailed : ${mediaRepository.adLoadFailed}")

                    // Without splash ad settings the early-exit checks are skipped, so the timer
                    // simply runs to its natural onFinish.
                    val utils = AdConfig.splashAdsUtils ?: return

                    Log.d(
                        "SplashtimerCond::",
                        "inter null -> ${interstitialAd == null} " +
                                "lang screen shown -> ${
                                    StatusPrefs.getLangFirst(this@SplashActivity) !=
                                            "No"
                                } " +
                                "lang native -> ${
                                    mediaRepository.nativeAdLiveData.value == null
                                } " +
                                "lang native failed -> ${mediaRepository.adLoadFailed} " +
                                "splash inter faile -> ${AppConstants.isInterstitialFailed} " +
                                "user type -> ${StatusPrefs.hasConsent(this@SplashActivity)} " +
                                "splashutilUserType -> ${utils.userType} " +
                                "splashutilAdType -> ${utils.splashAdType} "
                    )

                    // While the language screen is still pending (LangFirst is "No") and its
                    // native ad has neither loaded nor failed, the splash keeps waiting, so that
                    // goToNext can later route to the language screen.
                    if (StatusPrefs.getLangFirst(this@SplashActivity) == "No" &&
                        mediaRepository.nativeAdLiveData.value == null && !mediaRepository.adLoadFailed
                    ) {
                        return
                    }

                    Log.d("SplashtimerCond::", "lang screen checked")
                    // The configured splashAdType applies only when userType is 2, or equals 1
                    // with StatusPrefs.hasConsent and 0 without it. Otherwise 0 is used, meaning
                    // interstitial. Example: consent, userType 1 and splashAdType 1 give app open;
                    // consent with userType 0 gives interstitial.
                    val splashAdType = if ((utils.userType == if (StatusPrefs.hasConsent(this@SplashActivity)) 1L else 0L) or
                        (utils.userType == 2L)
                    ) {
                        utils.splashAdType.toInt()
                    } else 0

                    // End the splash early, once, as soon as the chosen ad format has either loaded
                    // or failed.
                    if (splashAdType == 0) {
                        if (interstitialAd != null || AppConstants.isInterstitialFailed) {
                            Log.d("SplashtimerCond::", "interstitial failed or shown")
                            // Cancelling before calling onFinish directly stops the timer from
                            // ticking again or firing a second onFinish.
                            cancel()
                            onFinish()
                        }
                    } else {
                        // Any non-zero splashAdType is treated as app open here, matching the
                        // `splashAdType != 0L` test loadAds uses to pick an app open unit.
                        if (appOpenAd != null || AppConstants.isAppOpenFailed) {
                            Log.d("SplashtimerCond::", "openappad failed or shown")
                            cancel()
                            onFinish()
                        }
                    }

                }

            }.start()
        } catch (e: Exception) {
        }
    }

    /**
     * func : Fetch the remote config, then check for app updates when enabled
     */
    private fun checkForUpdate() {
        StatusUtils.logStatus("checkUpdate  fetchAndRunRemote")

        // The flag is raised before the request so that an onResume arriving before the callback
        // re-issues the fetch. The first onResume after onCreate finds it still set unless the
        // callback has already run.
        waitingForConsent = true
        utilsRepo.fetchRemoteConfig(
            this,
            getString(R.string.keyRemote),
            "Splash",
            { value ->
                waitingForConsent = false
                // Because the fetch can be issued more than once, only the first callback acts.
                // Later callbacks only log, so the ad flow or the update check never starts twice.
                if (!remoteConfigHandled) {
                    StatusUtils.logStatus("callback Remote config InAppUpdateValue $value")
                    remoteConfigHandled = true
                    when (value) {
                        // Values 0 and 1 go straight to consent and ad loading. Value 2 only
                        // requests update info here, and any other value starts nothing in this
                        // method.
                        1, 0 -> loadOnCreateData()

                        2 -> {
                            StatusUtils.logStatus("checkUpdate")
                            try {
                                // The update info task's success and failure both go to listener
                                // objects that receive this activity and the code 1. The outcome
                                // of an update flow comes back through onActivityResult with
                                // updateRequestCode.
                                appUpdateManager = AppUpdateManagerFactory.create(this)
                                val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
                                appUpdateInfoTask.addOnSuccessListener(
                                    SuccessCallback(
                                        AppUpdateCallback(
                                            this
                                        ), 1
                                    )
                                ).addOnFailureListener(FailureListener(this, 1))
                            } catch (e: Exception) {
                                StatusUtils.logStatus("exception checkUpdate ${e.message}")
                            }
                        }
                    }

                } else {
                    StatusUtils.logStatus("callback return again ")
                }
            }
        )
    }

    /**
     * func : Proceed to next screen
     */
    fun goToNext() {
        StatusUtils.logStatus("Go to next")
        // Routing waits until the activity is resumed, so a call made from an ad callback while
        // paused runs only after the activity returns.
        lifecycleScope.launchWhenResumed {
            val currentTime = System.currentTimeMillis()
            // The elapsed time is measured from the stored "isPremiumTimeElapsed" millis. When
            // nothing is stored the default 0 makes the elapsed time the full current time, which
            // always passes the 86400000 ms threshold.
            val timeElapsedMillis =
                currentTime - StatusPrefs.getPrefs(this@SplashActivity)
                    .getLong(
                        "isPremiumTimeElapsed",
                        0L
                    )
            StatusUtils.logStatus("Time::, $timeElapsedMillis 86400000")

            // if not paid user then open premium screen
            if (!billingViewModel.f() and
                (timeElapsedMillis >= 86400000L) and
                (StatusUtils.getNetworkStatus(this@SplashActivity) != 0)
            ) {
                // The subscription screen opens when f() is false, at least 86400000 ms have
                // passed and the network status is non-zero. utilsRepo.isInitialized is set just
                // before it starts.
                utilsRepo.isInitialized = true
                startActivity(
                    Intent(
                        this@SplashActivity,
                        SubscriptionActivity::class.java
                    )
                )
            } else {
                // The language screen is chosen only when f() is false, LangFirst is still "No",
                // its native ad has loaded and there is a network. Otherwise the main screen
                // opens.
                if ((!billingViewModel.f() and
                            (StatusPrefs.getPrefs(this@SplashActivity).getString(
                                "LangFirst",
                                "No"
                            ) == "No")) && mediaRepository.nativeAdLiveData.value != null &&
                    StatusUtils.getNetworkStatus(this@SplashActivity) != 0
                ) {
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            Activity_languages::class.java
                        )
                    )
                    // This branch finishes and returns on its own, so the shared finish below does
                    // not run a second time.
                    finish()
                    return@launchWhenResumed
                } else {
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            MainActivity::class.java
                        )
                    )
                }
            }
            finish()
        }
    }


    /**
     * func : Load data and ads if conditions are met
     */
    fun loadOnCreateData() {
        StatusUtils.logStatus("fetchAndRunRemote:: loadOnCreateData")

        val statusPrefs = StatusPrefs.getPrefs(this@SplashActivity)
        // Consent is requested only when no "Consent" flag is stored and there is a network.
        // Offline, or with consent already stored, ads load directly.
        if (!statusPrefs.getBoolean("Consent", false) &&
            StatusUtils.getNetworkStatus(this) != 0
        ) {
            billingViewModel.f()

            // Show consent dialog
            StatusUtils.requestConsent(this, utilsRepo.consentInfo) {
                Log.d("ConsentApp", "callBack Consent $it ")

                // Mobile Ads is initialised in the consent callback before either loadAds call,
                // whichever answer was given.
                MobileAds.initialize(
                    this@SplashActivity
                ) { }

                // Save consent status to SharedPreferences
                if (it) {
                    // consentDenied must be set before loadAds, because loadAds reads it to decide
                    // whether to request any ads. Only a grant is persisted, so after a denial the
                    // dialog is requested again on the next launch.
                    consentDenied = false
                    loadAds()

                    StatusPrefs.getPrefs(this@SplashActivity).edit()
                        .putBoolean("Consent", true)
                        .apply()
                } else {
                    consentDenied = true
                    loadAds()
                }
            }
        } else {
            billingViewModel.f()
            loadAds()
        }
    }

    /**
     * Function to load and configure various types of ads
     * (Native, Interstitial, App Open) for the user
     */
    private fun loadAds() {
        // Raised first, even when no ad ends up requested, so that onResume knows the splash has
        // moved past the remote config stage.
        adsRequested = true
        Log.d(
            "PremiumTag::", billingViewModel.f().toString()
        )
        // Check if ads should be shown (not denied consent, not premium, network available)
        if (!consentDenied and !billingViewModel.f() and
            (StatusUtils.getNetworkStatus(this) != 0)
        ) {
            val langFirstPref = StatusPrefs.getPrefs(this).
            getString("LangFirst", "No")
            // đang ở màn lang
            if (langFirstPref == "No") {
                // load native ở màn hình lang
                mediaRepository.loadNativeAd()
                StatusUtils.noOpContextLog(this, "Language Native Ad Request")
            }

            // Each Triple holds an ad unit id, a label used for logging and the callbacks, and a
            // type flag where 1 means app open and 0 means interstitial.
            val firstUserInterstitial = Triple(
                getString(R.string.splash_interstitial_first_user),
                "FirstUser Interstitial", 0
            )
            val firstUserApp = Triple(
                getString(R.string.splash_open_app_first_user),
                "FirstUser OpenApp", 1
            )
            val returningUserInterstitial = Triple(
                getString(R.string.splash_interstitial_returning_user),
                "Returning Interstitial", 0
            )
            val returningUserApp = Triple(
                getString(R.string.splash_open_app_returning_user),
                "Returning OpenApp", 1
            )

            val utils = AdConfig.splashAdsUtils
            if (utils != null) {
                // The stored "Consent" flag chooses the returning or first-user units. With
                // consent, app open is used when userType is 1 or 2 and splashAdType is non-zero.
                // Without consent, app open is used when userType is 0 or 2 and splashAdType is
                // non-zero. Example: no consent, userType 1, splashAdType 1 gives the first-user
                // interstitial.
                val adResponse = if (StatusPrefs.getPrefs(this).
                        getBoolean(
                        "Consent",
                        false
                    )
                ) {
                    if ((utils.userType != 1L && utils.userType != 2L) ||
                        utils.splashAdType == 0L
                    ) {
                        returningUserInterstitial
                    } else {
                        returningUserApp
                    }
                } else {
                    if ((utils.userType == 0L || utils.userType == 2L) &&
                        utils.splashAdType != 0L
                    ) {
                        firstUserApp
                    } else {
                        firstUserInterstitial
                    }
                }

                val (adUnitId, adType, isAppOpen) = adResponse

                // Load App Open Ad if applicable
                if (isAppOpen == 1) {
                    // The load callback is kept in a field, so a reference to it is held for as
                    // long as the load is in flight.
                    appOpenLoadCallback = AppOpenLoadCallback(this, adType)
                    val adRequest = AdRequest.Builder().build()
                    AppOpenAd.load(
                        application, adUnitId, adRequest,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        appOpenLoadCallback!!
                    )
                    StatusUtils.logAdCallback(
                        "AppOpen",
                        "Splash", "Requested"
                    )
                    StatusUtils.noOpContextLog(this, "$adType Splash Requested")

                    // Load Interstitial Ad otherwise
                } else {
                    StatusUtils.logAdCallback(
                        "Interstitial",
                        "Splash", "Requested"
                    )
                    StatusUtils.noOpContextLog(this, "$adType Splash Request")
                    val adRequestInter = AdRequest.Builder().build()
                    InterstitialAd.load(
                        this,
                        adUnitId,
                        adRequestInter,
                        SplashInterstitialCallback(this, adType, adUnitId)
                    )

                }
            }
        }

        // The timer starts whenever there is a network, even if no ad was requested; it then waits
        // out the full countdown or stops at the early exit in onTick. Offline, the splash skips
        // the wait entirely.
        if (StatusUtils.getNetworkStatus(this) != 0) {
            startSplashTimer()
        } else {
            // No network: move on without waiting for ads
            lifecycleScope.launch {
                goToNext()
            }
        }
    }

    /**
     * func: Showing the Splash interstitial Ad
     */
    private fun showInterstitialSplash() {
        Log.d("StatusSaverInfo", "showInterstitialSplash")
        // The ad is shown only when it is present and f() is false; otherwise the flow moves
        // straight to goToNext.
        if ((interstitialAd != null) and !billingViewModel.f()) {
            // AppConstants.isInterstitialShowing stays true from just before show until the ad is
            // dismissed or fails to show.
            AppConstants.isInterstitialShowing = true
            interstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d("StatusSaverInfo", "Splash Ad was dismissed.")
                        StatusUtils.logFirstTimeEvent(this@SplashActivity,
                            AppConstants.EVENT_AD_DISMISSED, AppConstants.EVENT_AD_DISMISSED
                        )
                        AppConstants.isInterstitialShowing = false
                        // Navigation is started before the reference is cleared. Because goToNext
                        // waits for the resumed state, the route is taken once the ad's
                        // full-screen activity has closed.
                        goToNext()
                        interstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialAd = null
                        AppConstants.isInterstitialShowing = false
                        // An ad that can't show leaves nothing to dismiss, so move on now.
                        goToNext()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // The reference is cleared as soon as the ad appears. The dismiss callback
                        // still runs because the callback object stays attached to the ad itself.
                        interstitialAd = null
                        Log.d("StatusSaverInfo", "Splash Ad was showed.")
                        StatusUtils.logFirstTimeEvent(this@SplashActivity,
                            AppConstants.EVENT_AD_SHOWED, AppConstants.EVENT_AD_SHOWED
                        )
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        StatusUtils.logAdImpression(
                            this@SplashActivity, "Splash Interstitial"
                        )
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        StatusUtils.logFirstTimeEvent(this@SplashActivity,
                            AppConstants.EVENT_AD_CLICKED, AppConstants.EVENT_AD_CLICKED
                        )
                    }

                }
            interstitialAd?.show(this)
        } else
            goToNext()
    }

    override fun attachBaseContext(base: Context) {
        // The locale is applied in attachBaseContext, so every resource string loaded by this
        // activity uses the language LocaleHelper chooses.
        super.attachBaseContext(LocaleHelper.applyLocale(base))
    }

    /**
     * Handles the result of the in-app update flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        StatusUtils.logStatus("onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)

        // Check if this result is for the in-app update
        if (requestCode == updateRequestCode) {
            // RESULT_OK only logs, and the splash stays put. A cancel or any other code closes
            // every activity in the task with finishAffinity.
            when (resultCode) {
                RESULT_OK -> {
                    StatusUtils.logStatus("RESULT_OK")
                }

                RESULT_CANCELED -> {
                    finishAffinity()
                    StatusUtils.logStatus("RESULT_CANCELED")
                }

                else -> {
                    // Any other result is treated as an error
                    StatusUtils.logStatus("RESULT_ERROR")
                    finishAffinity()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("StatusSaverInfo", "onPause")
        // Clearing the handler drops any pending 2000 ms ad show. Cancelling the timer keeps
        // remainingMillis at the last tick, ready for a restart.
        handler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        StatusUtils.logStatus("fetchAndRunRemote:: onResume")
        // If the remote config callback has not run yet, the fetch is issued again;
        // remoteConfigHandled keeps a late duplicate from acting.
        if (waitingForConsent) {
            StatusUtils.logStatus("fetchAndRunRemote:: waitingForConsent")
            checkForUpdate()
        }
        if (adsRequested) {
            // After a pause, a pending language native ad restarts the countdown from
            // remainingMillis. Otherwise the format is chosen by the same userType rule as in
            // onTick, and the ad is shown 2000 ms later. Each show method falls back to goToNext
            // when its ad is absent.
            val utils = AdConfig.splashAdsUtils ?: return

            if (StatusPrefs.getLangFirst(this@SplashActivity) ==
                "No" &&
                mediaRepository.nativeAdLiveData.value == null && !mediaRepository.adLoadFailed
            ) {
                startSplashTimer()
                return
            }
            Log.d("SplashtimerCond::", "lang screen checked")
            val splashAdType = if ((utils.userType == if (StatusPrefs.hasConsent(this@SplashActivity)) 1L else 0L) or
                (utils.userType == 2L)
            ) {
                utils.splashAdType.toInt()
            } else 0
            handler.postDelayed({
                if (splashAdType == 0) {
                    showInterstitialSplash()
                } else {
                    showAppOpenAd(this)
                }
            }, 2000)
        } else {
            Log.d("StatusSaverInfo", "onResume not loading")
        }
    }

    companion object {
        /** Kept for the callbacks that read it; no flags are set. */
        const val DEFAULT_FLAGS = 0

        /**
         * The ad is shown only when appOpenAd is present and f() is false. AppOpenContentCallback
         * receives the activity, and every other case goes straight to goToNext.
         */
        fun showAppOpenAd(activity: SplashActivity) {
            if ((activity.appOpenAd != null) and !activity.billingViewModel.f()) {
                val callback = AppOpenContentCallback(activity)
                activity.appOpenAd?.fullScreenContentCallback = callback
                activity.appOpenAd?.show(activity)
            } else {
                activity.goToNext()
            }
        }
    }
}
