/*
 * Hosts the app's navigation screen and ties together consent, ads, permissions and in-app
 * updates. onCreate applies the theme, asks for consent until it is granted, refetches remote
 * config when opened from a notification, and sets up navigation and the view model. It also
 * preloads a shared ad and the exit native ad, and starts an immediate update check when
 * AppConfig.appUpdateValue is 1. checkForUpdate either launches the update flow or shows a restart
 * dialog, whose buttons report to AppUpdatedCallback. A back press on the main fragment goes to
 * the view model, and handleBackPress then picks a rate prompt, a press-again toast or the exit
 * sheet, depending on whether nativeAd has loaded.
 */
package com.wa.status.app.downloader.photo.video.status

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.wa.status.app.downloader.photo.video.status.databinding.ActivityMainBinding
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import bindings.ExitAdBinding
import utils.AppPreferences
import utils.AppUtils
import utils.DialogHolder
import utils.DialogButtonListener
import utils.DialogDismissListener
import utils.LocaleWrapper
import utils.RateAppLauncher
import utils.ThemeHelper
import base.BaseActivity
import base.BackKeyListener
import base.ExitClickListener
import base.InstallStateListener
import ads.AdManager
import repository.RemoteConfigRepository
import config.AppConfig
import permission.PermissionUtils

class MainActivity : BaseActivity() {

    /**
     * Holds NO_FLAG when there is no recent back press; handleBackPress raises it to 1 and a
     * coroutine resets it 2000 ms later, so only a second press inside that window exits.
     */
    private var backPressCount = NO_FLAG
    /**
     * Public so AppUpdatedCallback can call completeUpdate on it; it stays null unless
     * appUpdateValue is 1, and both the callback and removeInstallStateListener allow for that.
     */
    var appUpdateManager: AppUpdateManager? = null
    var installStateListener: InstallStateListener? = null
    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult to recognise the update
     * flow's result.
     */
    private val updateRequestCode = 123
    private lateinit var binding: ActivityMainBinding
    private lateinit var viewmodel: MainViewModel
    private lateinit var navController: NavController
    private lateinit var exitAdBinding: ExitAdBinding
    /**
     * Assigned only when the exit native ad arrives; its isInitialized check decides between the
     * exit sheet and the toast or rate path.
     */
    private lateinit var nativeAd: NativeAd

    /**
     * Read in onCreate for the consent manager and the remote config fetch, so it must be injected
     * before onCreate reaches those lines.
     */
    @Inject
    lateinit var utilsRepo: RemoteConfigRepository

    companion object {
        const val NO_FLAG = 0
    }

    // Looks up a required child view and fails with the view binding message when it is missing
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)

        ThemeHelper.applyTheme(this, ThemeHelper.getTheme(this))

        setContentView(binding.root)

        Log.d("StatusSaverInfo", "onCreate MainActivity")

        // Consent is requested only while the "Consent" preference is false and the network state
        // is nonzero; the preference becomes true only on a true callback, so a refusal means the
        // request repeats on the next create.
        if (!AppPreferences.getPrefs(this).getBoolean("Consent", false)) {
            if (AppUtils.getNetworkState(this) != 0) {
                AppUtils.requestConsent(
                    this,
                    utilsRepo.consentManager
                ) { consent ->
                    Log.d("ConsentApp", "callBack Consent $consent")
                    if (consent)
                        AppPreferences.getPrefs(this).edit().putBoolean("Consent", true).apply()
                }
            }
        }

        // Because the remaining setup shares one try, an exception in any step logs its message
        // and skips every step after it, such as the update check.
        try {
            if (intent != null && intent.getStringExtra("IntentFrom") == "Notification" ) {
                AppUtils.printLog("Calling to remote config if user come from Pending Intent")
                utilsRepo.fetchRemoteConfig(this, getString(R.string.keyRemote), "MainActivity") {}
            }

            initController()

            viewmodel = ViewModelProvider(this)[MainViewModel::class.java]
            // AdManager loads only when it is enabled, the device is online and nothing is already
            // held in loadedAd, so recreating the activity does not start a second load.
            if (AppConfig.isAdManagerEnabled && AppUtils.getNetworkState(this) != 0 && AdManager.loadedAd == null) {
                AdManager.loadAd(this)
            }
            if (AppConfig.isExitNativeEnabled && AppUtils.getNetworkState(this) != 0) {
                loadNativeAd()
            }

            // Runtime permissions are requested here only below Android 11 (R); from R on this
            // screen requests nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !PermissionUtils.hasPermissions(this))
                PermissionUtils.requestPermissions(this)

            AppUtils.printLog("appUpdate  appUpdateValue: " + AppConfig.appUpdateValue)
            // The manager and its listener are created together only when the value is exactly 1;
            // the listener is unregistered in onDestroy.
            if (AppConfig.appUpdateValue == 1) {
                AppUtils.printLog("appUpdate  : initUpdateManager called")
                appUpdateManager = AppUpdateManagerFactory.create(this)
                installStateListener = InstallStateListener(this@MainActivity)
                appUpdateManager?.registerListener(installStateListener!!)
                checkForUpdate()
            }
        } catch (e: Exception) {
            AppUtils.printLog("MainActivity : Exception :" + e.message)
        }
    }

    /**
     * The info request is asynchronous, so the branch runs later on success. An available update
     * that allows IMMEDIATE launches the flow; an update already DOWNLOADED shows the restart
     * dialog; any other state does nothing. A null manager throws at the !! and ends in the outer
     * catch, which only logs.
     */
    private fun checkForUpdate() {
        try {
            val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateOptions.defaultOptions(
                            AppUpdateType.IMMEDIATE
                        )
                    )
                ) {
                    AppUtils.printLog("appUpdate  : checkUpdate: state Available")
                    try {
                        AppUtils.printLog("appUpdate  : startUpdateFlow called")
                        // The outcome arrives in onActivityResult under updateRequestCode.
                        appUpdateManager!!.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this@MainActivity,
                            updateRequestCode
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                        AppUtils.printLog("appUpdate  : startUpdateFlow Exception " + e.message)
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    AppUtils.printLog("appUpdate  : checkUpdate: InstallStatus.DOWNLOADED")
                    popupSnackBarForCompleteUpdate()
                }
            }
        } catch (e: Exception) {
            AppUtils.printLog("appUpdate  : checkUpdate:Exception " + e.message)
        }
    }

    /**
     * Builds a fresh exit sheet each call, fills it with the preloaded native ad when there is
     * one, and routes the back key through BackKeyListener and the button through
     * ExitClickListener, both given the same intent.
     */
    private fun showExitDialog(intent: Intent) {
        val inflater = layoutInflater
        val v = inflater.inflate(R.layout.exit_dialog_with_ad, null)
        val frameExit = v.findRequiredView<FrameLayout>(R.id.adFrameExit)
        val btnSubmit = v.findRequiredView<TextView>(R.id.btnsubmit)
        val cardBg = v.findRequiredView<ConstraintLayout>(R.id.cardBg)
        val exitDialog = BottomSheetDialog(this, R.style.bottomSheetDialog)
        exitDialog.setContentView(v)
        exitDialog.behavior.setPeekHeight(2000, true)
        // Order matters: on a Dialog, setCanceledOnTouchOutside(true) turns cancelable back on, so
        // after the next line the sheet can be cancelled by an outside touch or the back key.
        exitDialog.setCancelable(false)
        exitDialog.setCanceledOnTouchOutside(true)
        exitDialog.show()
        // The key listener is attached after show(), so back presses reach BackKeyListener rather
        // than the default cancel handling.
        exitDialog.setOnKeyListener(BackKeyListener(exitDialog, intent, this))

        val adView = inflater.inflate(R.layout.exit_ad_unified, null)
        // The result is discarded; the lookup only makes inflation fail with the missing-view
        // message if this id is absent from the layout.
        adView.findRequiredView<TextView>(R.id.ad)
        val adAppIcon = adView.findRequiredView<ImageView>(R.id.ad_app_icon)
        val adBody = adView.findRequiredView<TextView>(R.id.adBody)
        val adCallToAction = adView.findRequiredView<TextView>(R.id.ad_call_to_action)
        val adHeadline = adView.findRequiredView<TextView>(R.id.ad_headline)
        val adIcon = adView.findRequiredView<CardView>(R.id.adIcon)
        (adView as NativeAdView)
        // The cast above smart-casts adView to NativeAdView for the asset setters below, and it
        // throws ClassCastException if the layout root is another type. This lookup, like the one
        // for R.id.ad, only checks that the view exists.
        adView.findRequiredView<ConstraintLayout>(R.id.consAdInfo)

        exitAdBinding = ExitAdBinding(
            adView,
            adAppIcon,
            adBody,
            adCallToAction,
            adHeadline,
            adIcon,
            adView
        )

        // With no loaded ad, the frame keeps its inflated content. Once an ad is loaded, the empty
        // catch below swallows any binding failure, and the ad view is still added to the frame
        // afterwards.
        if (::nativeAd.isInitialized) {
            try {
                // Theme "1" gets light colours, "10" dark colours and "2" follows the system dark
                // mode; any other value keeps the layout's own colours.
                when (ThemeHelper.getTheme(this)) {
                    "1" -> {
                        exitAdBinding.adIcon.setBackgroundColor(
                            this.getColor(
                                R.color.adLight
                            )
                        )
                        exitAdBinding.rlNativeAd.background =
                            getDrawable(R.drawable.shape_exit_ad_light)
                        exitAdBinding.adHeadline.setTextColor(this.getColor(R.color.black))
                        exitAdBinding.adCallToAction.background =
                            getDrawable(R.drawable.ad_btn)
                    }
                    "2" ->{
                        if (!AppUtils.isDarkMode(this)) {
                            exitAdBinding.adIcon.setBackgroundColor(
                                this.getColor(
                                    R.color.adLight
                                )
                            )
                            exitAdBinding.rlNativeAd.background =
                                getDrawable(R.drawable.shape_exit_ad_light)
                            exitAdBinding.adHeadline.setTextColor(this.getColor(R.color.black))
                        } else {
                            exitAdBinding.adIcon.setBackgroundColor(this.getColor(R.color.adDark))
                            exitAdBinding.rlNativeAd.background =
                                getDrawable(R.drawable.shape_exit_ad_dark)
                            exitAdBinding.adHeadline.setTextColor(this.getColor(R.color.white))
                        }
                        exitAdBinding.adCallToAction.background = getDrawable(R.drawable.ad_btn)
                    }

                    "10" -> {
                        exitAdBinding.adIcon.setBackgroundColor(this.getColor(R.color.adDark))
                        exitAdBinding.rlNativeAd.background =
                            getDrawable(R.drawable.shape_exit_ad_dark)
                        exitAdBinding.adHeadline.setTextColor(this.getColor(R.color.white))
                        exitAdBinding.adCallToAction.background = getDrawable(R.drawable.ad_btn)
                    }
                }
                // Set other ad assets.
                adView.headlineView = exitAdBinding.adHeadline
                adView.bodyView = exitAdBinding.adBody
                adView.callToActionView = exitAdBinding.adCallToAction
                adView.iconView = exitAdBinding.adAppIcon
                (adView.headlineView as TextView).text = nativeAd.headline

                // A missing body or call to action is made INVISIBLE, which keeps its space, while
                // a missing icon is made GONE, so the layout collapses around it.
                if (nativeAd.body == null) {
                    (adView.bodyView as TextView).visibility = View.INVISIBLE
                } else {
                    (adView.bodyView as TextView).visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    (adView.callToActionView as TextView).visibility = View.INVISIBLE
                } else {
                    (adView.callToActionView as TextView).visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = nativeAd.callToAction
                }
                if (nativeAd.icon == null) {
                    (adView.iconView as ImageView).visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(
                        nativeAd.icon?.drawable
                    )
                    (adView.iconView as ImageView).visibility = View.VISIBLE
                }
                // setNativeAd comes after every asset view is assigned and filled, so the ad is
                // registered with the finished views.
                adView.setNativeAd(nativeAd)

            } catch (e: Exception) {

            }
            frameExit.removeAllViews()
            frameExit.addView(exitAdBinding.root)
        }
        // The popup background is replaced only for dark styling: always for theme "10", and for
        // theme "2" only in system dark mode.
        when (ThemeHelper.getTheme(this)) {
            "10" -> cardBg.background =
                getDrawable(R.drawable.shape_bottom_popup_dark)
            "2" -> {
                if (AppUtils.isDarkMode(this))
                    cardBg.background = getDrawable(R.drawable.shape_bottom_popup_dark)
            }
        }

        btnSubmit.setOnClickListener(ExitClickListener(0, exitDialog, intent, this))
    }

    /**
     * If the nav host is missing or of another type, only a log line is written and navController
     * stays uninitialized, and any later read of it throws.
     */
    private fun initController() {
        try {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            navController = navHostFragment.navController
        } catch (e: Exception) {
            AppUtils.printLog("MainActivity :Exception :initController " + e.message)
        }
    }

    /**
     * The load is asynchronous: nativeAd is set only when an ad arrives, so a back press before
     * then takes the toast or rate path. Clearing adLoader afterwards only drops the local
     * reference.
     */
    private fun loadNativeAd() {
        var adLoader: AdLoader? = AdLoader.Builder(this, resources.getString(R.string.exit_NativeID))
            .forNativeAd { unifiedNativeAd ->
                this.nativeAd = unifiedNativeAd
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val error =
                        "domain: ${adError.domain}, code: ${adError.code}, " +
                                "message: ${adError.message}\""
                    Log.d("StatusSaverInfo", "Native ad failed Exit :$error")
                }

                override fun onAdClicked() {
                    AppUtils.logAdClick(this@MainActivity,"Exit Native ")
                }

                override fun onAdLoaded() {
                    AppUtils.logAdLoaded(this@MainActivity,"Exit Native Ad Loaded")
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .build()
        adLoader!!.loadAd(AdRequest.Builder().build())
        adLoader = null
    }

    /**
     * Shows a plain Dialog rather than a snackbar. launchWhenResumed defers the work until the
     * activity is resumed. The dialog is kept in DialogHolder.dialog, where the button and dismiss
     * listeners can reach it. Exceptions thrown inside the launched block are not caught by the
     * surrounding try.
     */
    fun popupSnackBarForCompleteUpdate() {
        AppUtils.printLog("appUpdate  :popupSnackBarForCompleteUpdate")
        try {
            if (!isFinishing) {
                lifecycleScope.launchWhenResumed {
                    val appUpdatedDialog = AppUpdatedCallback(this@MainActivity)
                    val inflater = layoutInflater
                    val v = inflater.inflate(R.layout.dailog_app_restart, null)
                    val btnNo = v.findRequiredView<TextView>(R.id.btnCancel)
                    val btnYes = v.findRequiredView<TextView>(R.id.btnRestart)
                    // The layout root must be a CardView; it is used both as the dialog content
                    // and for the dark card colour.
                    val cardBg = v as CardView
                    val title = v.findRequiredView<TextView>(R.id.header)
                    val oneView = v.findRequiredView<RelativeLayout>(R.id.one)
                    val txtWpbusiness = v.findRequiredView<TextView>(R.id.txtWsapp)

                    DialogHolder.dialog = Dialog(this@MainActivity)
                    DialogHolder.dialog?.setCanceledOnTouchOutside(true)
                    // In this order, cancelable ends up false after touch-outside is enabled. The
                    // dialog therefore ignores the back key and outside touches, and it closes
                    // only through its buttons.
                    DialogHolder.dialog?.setCancelable(false)
                    DialogHolder.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    DialogHolder.dialog?.window?.setDimAmount(0.8F)
                    DialogHolder.dialog?.setContentView(cardBg)
                    DialogHolder.dialog?.create()

                    // Same dark-styling rule as the exit sheet: theme "10", or theme "2" while the
                    // system is in dark mode.
                    if (ThemeHelper.getTheme(this@MainActivity).equals("10") || (ThemeHelper.getTheme(this@MainActivity).equals("2")
                                && AppUtils.isDarkMode(this@MainActivity))) {
                        // Change color to dark theme
                        cardBg.setCardBackgroundColor(this@MainActivity.getColor(R.color.DarkLight))
                        btnNo.setTextColor(this@MainActivity.getColor(R.color.canceDark))
                        txtWpbusiness.setTextColor(this@MainActivity.getColor(R.color.txt_light))
                        title.setTextColor(this@MainActivity.getColor(R.color.white))
                    }

                    DialogHolder.dialog?.show()

                    // Both buttons share the one AppUpdatedCallback and differ only by the index,
                    // 0 for restart and 1 for cancel.
                    btnYes.setOnClickListener(DialogButtonListener(0,appUpdatedDialog))
                    btnNo.setOnClickListener(DialogButtonListener(1,appUpdatedDialog))
                    DialogHolder.dialog?.setOnDismissListener(DialogDismissListener())

                }
            }
        } catch (e: Exception) {
            AppUtils.printLog("appUpdate  :popupSnackBarForCompleteUpdate Exception " + e.message)
        }
    }

    /**
     * The locale wrapper is applied here, before any resources are resolved, so every string this
     * activity loads follows the wrapped locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase))
    }

    /**
     * OK and CANCELED results only log. Any other result code for the update request, such as the
     * in-app update failure result, runs checkForUpdate again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppUtils.printLog("appUpdate  :onActivityResult")
        if (requestCode == updateRequestCode) {
            when (resultCode) {
                RESULT_OK -> {
                    AppUtils.printLog("appUpdate  :RESULT_OK")
                }
                RESULT_CANCELED -> {
                    AppUtils.printLog("appUpdate  :RESULT_CANCELED")
                }
                else -> {
                    AppUtils.printLog("appUpdate  :RESULT else check update")
                    checkForUpdate()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            Log.d("StatusSaverInfo", "onResume MainActivity")
            Log.e("_DataRemoteConfig", "onResume: MainActivity")
        } catch (e: Exception) {
            AppUtils.printLog("Exception onResume Main :" + e.message)
        }
    }

    private fun removeInstallStateListener() {
        AppUtils.printLog("appUpdate  :removeInstallStateUpdateListener called")
        try {
            // The safe call skips evaluating installStateListener!! when the manager is null. Both
            // fields are set together in onCreate, so a non-null manager comes with a non-null
            // listener.
            appUpdateManager?.unregisterListener(installStateListener!!)
        } catch (e: Exception) {
            AppUtils.printLog("appUpdate  :removeInstallStateUpdateListener Exception " + e.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            AppUtils.printLog("onDestroy MainActivity :")
            removeInstallStateListener()
        } catch (e: Exception) {

        }
    }

    /**
     * On the main fragment the press goes to the view model; on any other destination the default
     * back navigation runs.
     */
    override fun onBackPressed() {
        Log.d("StatusSaverInfo", "MainActivity onBackPressed :$isTaskRoot")
        if (navController.currentDestination?.id == R.id.mainfragment) {
            Log.d("StatusSaverInfo", "MainActivity onBackPressed :if")
            viewmodel.onBackPressed()
        } else {
            Log.d("StatusSaverInfo", "MainActivity onBackPressed :else ")
            super.onBackPressed()
        }
    }

    /**
     * Any exception here is swallowed silently. The steps run in order: away from the main
     * fragment it does a normal back; with no native ad it shows the rate prompt or handles the
     * double press; otherwise it shows the exit sheet.
     */
    fun handleBackPress() {
        try {
            if (navController.currentDestination?.id != R.id.mainfragment) {
                AppUtils.printLog("onback")
                super.onBackPressed()
                return
            }

            if (!::nativeAd.isInitialized) {
                var rateAppLauncher : RateAppLauncher

                // The rate prompt needs "israte" false and a stored "currentDate" that is not
                // today's date, compared case-sensitively; when offline it falls through to the
                // double-press logic.
                if ((!AppPreferences.getPrefs(this).getBoolean("israte", false) &&
                            !AppPreferences.getPrefs(this).getString(
                                "currentDate", "1"
                            ).equals(AppUtils.getCurrentDate(this@MainActivity), false))
                ) {
                    if (AppUtils.getNetworkState(this@MainActivity) != 0) {
                        rateAppLauncher = RateAppLauncher(this)
                        rateAppLauncher.show(intent)
                        return
                    }
                }

                // Example: a first press at 0 ms shows the toast and sets the count to 1. A second
                // press at 1500 ms finds 1 and exits, while a second press at 2500 ms finds 0 and
                // only shows the toast again. The reset coroutine runs in a new scope that is not
                // tied to the activity.
                if (backPressCount == NO_FLAG) {
                    val msg = resources.getString(R.string.press_again_exit)
                    AppUtils.showToast(this,msg)
                    backPressCount++
                    val scope = CoroutineScope(Dispatchers.Main)
                    scope.launch {
                        delay(2000)
                        backPressCount = NO_FLAG
                    }
                } else if (intent != null && intent.getStringExtra("IntentFrom") == "Player") {
                    finishAndRemoveTask()
                } else finishAffinity()

            } else {
                // Once the native ad has loaded it stays assigned, so every later exit from the
                // main fragment shows this sheet instead of the toast.
                showExitDialog(intent)
            }
        } catch (e: Exception) {

        }
    }
}
