package com.wa.status.app.downloader.photo.video.status.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.wa.status.app.downloader.photo.video.status.MyApplication
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel
import com.wa.status.app.downloader.photo.video.status.R
import app.status.ui.MainPagerAdapter
import app.status.ui.RecoveryClickListener
import app.status.ui.StatusActionClickListener
import app.di.InitListener
import app.listeners.ViewClickHandler
import config.AdConfig
import ui.binding.ActivityMainBinding
import databinding.AppRestartDialogBinding
import ui.binding.AppSelectBinding
import ui.binding.NativeAdCardBinding
import ui.binding.ExitDialogBinding
import logging.AppLogger
import ads.banner.InterstitialAdManager
import ads.banner.RecoveryInterstitialCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import crash.CrashLogger
import app.ui.AppUpdateListener
import app.ui.MainActivityBase
import app.ui.DeleteClickAction
import app.ui.ExitKeyListener
import app.ui.MainClickListener
import app.ui.MainMenuClickListener
import app.ui.OpenSelectionDialogAction
import app.ui.PremiumClickAction
import app.ui.RateExitCallback
import app.ui.RecoveryFragment
import app.ui.SelectAllClickAction
import app.ui.TabSelectionListener
import app.ui.ToolbarActionListener
import app.statusui.MessagesFragment
import app.statuses.AdHolder
import app.statuses.RemoteConfigFetcher
import app.dialog.AppConstants
import app.dialog.HelpDialog
import app.dialog.DialogHolder
import app.dialog.DismissClickListener
import app.ui.ExitClickListener
import app.dialog.FeedbackDialog
import app.dialog.LocaleHelper
import app.dialog.MultiClickListener
import app.dialog.hasStoragePermissions
import app.dialog.requestStoragePermissions
import app.dialog.RestartDialogDismissListener
import app.dialog.Prefs
import app.dialog.Prefs.StatusPrefs
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import app.dialog.logMessage
import app.dialog.setTheme
import com.wa.status.app.downloader.photo.video.status.AppUpdatedCallback
import javax.inject.Inject

class MainActivity : MainActivityBase() {

    companion object {
        /**
         * Zero is used in several roles. It is the mode passed to getSharedPreferences
         * (Context.MODE_PRIVATE), the "ads off" value of getAdsEnabled, the first tab index, and
         * the reset value of the exit-press counter.
         */
        const val defaultValue = 0

        /** Kept for the click listeners that read it. */
        const val REQUEST_CODE = 0

        /** Opens the app choice dialog of the given main screen. */
        fun showItemSelectionDialog(activity: MainActivity) = activity.showItemSelectionDialog(activity)
    }

    lateinit var binding: ActivityMainBinding

    /** Premium users get no ads, so no ad views are torn down or reloaded for them. */
    val isAdsSuspended: Boolean get() = billingViewModel.isPremium()

    val billingViewModel: BillingProcessorViewModel by viewModels()
    @JvmField var mainViewModel: MainViewModel? = null

    //Update
    val updateRequestCode = 123
    var appUpdateManager: AppUpdateManager? = null
    var installStateListener: AppUpdateListener? = null

    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var pagerAdapter: MainPagerAdapter? = null
    var recoveryBannerLoading = false
    var interstitialLoading = false

    @Inject
    lateinit var repository: AdHolder

    @Inject
    lateinit var utilsRepo: RemoteConfigFetcher

    @JvmField var selectedTab: kotlin.Int = defaultValue
    var bannerAdSize: AdSize? = null
    /**
     * `this` escapes before the activity has a base context. FeedbackDialog must not touch context or
     * views from its constructor.
     */
    @Suppress("LeakingThis")
    val activityHelper = FeedbackDialog(this)

    /**
     * Back cancels the dialog but an outside tap does not. If the stored app matches neither
     * value, both radio buttons keep their layout defaults.
     */
    fun showItemSelectionDialog(activity: MainActivity) {
        StatusUtils.logEvent(activity, AppConstants.itemSelectionEvent, AppConstants.itemSelectionEvent)
        val inflater: LayoutInflater = activity.layoutInflater
        val selectionBinding = AppSelectBinding.inflate(inflater)
        val dialog = Dialog(activity, R.style.MyDialogTheme)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(selectionBinding.root)
        dialog.create()
        when (getThemeKey(activity)) {
            "1" -> {
            }

            "10" -> {
                selectionBinding.root.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.DarkLight))
                selectionBinding.dialogCancel.setTextColor(ContextCompat.getColor(activity, R.color.canceDark))
                selectionBinding.header.setTextColor(ContextCompat.getColor(activity, R.color.white))
                selectionBinding.txtWsapp.setTextColor(ContextCompat.getColor(activity, R.color.white))
                selectionBinding.txtWsappbusiness.setTextColor(ContextCompat.getColor(activity, R.color.white))
            }

            "2" -> {
                if (StatusUtils.isDarkMode(activity)) {
                    selectionBinding.root.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.DarkLight))
                    selectionBinding.dialogCancel.setTextColor(ContextCompat.getColor(activity, R.color.canceDark))
                    selectionBinding.header.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    selectionBinding.txtWsapp.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    selectionBinding.txtWsappbusiness.setTextColor(ContextCompat.getColor(activity, R.color.white))
                }
            }
        }
        if (StatusPrefs.getSelectedApp(activity) == "WhatsApp") {
            selectionBinding.rdwa.isChecked = true
            selectionBinding.rdwabusiness.isChecked = false
        }
        if (StatusPrefs.getSelectedApp(activity) == "WsBusiness") {
            selectionBinding.rdwa.isChecked = false
            selectionBinding.rdwabusiness.isChecked = true
        }
        selectionBinding.whatsAppBtn.setOnClickListener {
            selectionBinding.rdwa.isEnabled = true
            selectionBinding.rdwabusiness.isEnabled = false
            selectionBinding.rdwabusiness.isChecked = false
            selectionBinding.rdwa.isChecked = true
        }
        selectionBinding.businessBtn.setOnClickListener(ViewClickHandler(selectionBinding, 7))
        selectionBinding.btnSelect.setOnClickListener(MultiClickListener(selectionBinding, activity as Any, dialog, 2))
        selectionBinding.dialogCancel.setOnClickListener(DismissClickListener(dialog, 3))

        dialog.show()
    }

    /** The same as activeToolbar, as the select-all button's listener calls it. */
    fun invokeToolbarCallback(action: String) = activeToolbar(action)

    // Forwards a toolbar action to the callback registered for the selected tab
    fun activeToolbar(action: String) {
        // At most one callback fires because selectedTab holds one value. A null callback, or a
        // tab index outside 0 to 2, does nothing.
        if (selectedTab == 0) {
            StatusUtils.debugLogger?.invoke(action)
        }
        if (selectedTab == 1) {
            StatusUtils.infoLogger?.invoke(action)
        }
        if (selectedTab == 2) {
            StatusUtils.warningLogger?.invoke(action)
        }
    }

    var exitPressCount: kotlin.Int = defaultValue
    var exitAdBinding: NativeAdCardBinding? = null

    /**
     * "2" follows the system setting by recursing once with "10" or "1". Any other value changes
     * nothing. Failures, such as a fragment binding that is not ready yet, are logged instead of
     * crashing.
     */
    fun applyThemeColors(selectedTheme: String) {
        try {
            val currentFragment = pagerAdapter?.getFragment(0) as? MainFragment
            when (selectedTheme) {
                "1" -> applyLightTheme()
                "10" -> applyDarkTheme()
                "2" -> {
                    if (StatusUtils.isDarkMode(this)) {
                        applyThemeColors("10")
                    } else {
                        applyThemeColors("1")
                    }
                }
            }

        } catch (e: Exception) {
            CrashLogger.logException(e, StringBuilder("Exception create tool : "))
        }
    }


    @SuppressLint("ResourceType")
    fun applyLightTheme() {
        val colorInt =
            intArrayOf(resources.getColor(R.color.theme10), resources.getColor(R.color.theme1))
        // ColorStateList takes the first entry whose states match. Here every enabled item gets
        // the first color, and the second applies only to disabled, unchecked items.
        val states =
            arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_checked))
        resources.getColor(R.color.theme1)

        val themeColor = ContextCompat.getColor(this, StatusUtils.getThemeColor(this, "1"))


        binding.tblayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.line.setBackgroundResource(R.color.off_white)
        binding.customDrawer.sideNavLayoutTop.setBackgroundColor(themeColor)
        // Reads the fragment binding directly, so this throws if that fragment has no binding yet.
        MainFragment.getBinding().tabLayout.setBackgroundColor(themeColor)
        binding.appbar.setBackgroundColor(themeColor)
        binding.navcheck.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        window.statusBarColor = themeColor
        val colorStateList = ColorStateList(states, colorInt)
        binding.navcheck.itemTextColor = colorStateList
        MainFragment.getBinding().mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))


        (pagerAdapter?.getFragment(0) as? MainFragment)?.notificationSwitch =
            binding.customDrawer.notificationSwitchToggle

        // A checked switch uses switch_bg. An unchecked one gets a white thumb in both states and
        // the light track.
        if ((pagerAdapter?.getFragment(0) as? MainFragment)?.notificationSwitch?.isChecked == true) {

            (pagerAdapter?.getFragment(0) as? MainFragment)?.notificationSwitch?.background =
                ContextCompat.getDrawable(this, R.drawable.switch_bg)

        } else {

            val thumbColors = intArrayOf(Color.WHITE, Color.WHITE)
            val thumbStates = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )

            // Create the ColorStateList using the states and corresponding colors
            val thumbColorStateList = ColorStateList(thumbStates, thumbColors)

            // Set the ColorStateList to the thumb of your Switch
            (pagerAdapter?.getFragment(0) as? MainFragment)?.notificationSwitch?.thumbTintList = thumbColorStateList
            (pagerAdapter?.getFragment(0) as? MainFragment)?.notificationSwitch?.background =
                ContextCompat.getDrawable(this, R.drawable.switch_light_bg)

        }


        window.navigationBarColor = ContextCompat.getColor(this, R.color.trans)
        val tabStates = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            resources.getColor(R.color.white), resources.getColor(R.color.tab_unselected_color)
        )

        // A selected tab gets the first color; a tab that is not selected and not checked gets
        // tab_unselected_color.
        val tabColorStateList = ColorStateList(tabStates, colors)
        val mainFragmentBinding = MainFragment.getBinding()
        // Custom views are rebuilt for every tab. tabIcons and tabTitles must have at least
        // tabCount entries or indexing throws.
        for (i in 0 until mainFragmentBinding.tabLayout.tabCount) {
            val tab = mainFragmentBinding.tabLayout.getTabAt(i)
            // Clearing customView first detaches the previous view before the new one is set.
            tab?.customView = null
            var v = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null)
            val customIcon: ImageView = v.findViewById(R.id.tab_icon)
            val customText: TextView = v.findViewById(R.id.tab_text)
            customIcon.setImageResource(AppConstants.TAB_ICONS[i])
            customText.text =
                AppConstants.TAB_TITLE_IDS.map { getString(it) }[i]
            customIcon.imageTintList = tabColorStateList
            customText.setTextColor(tabColorStateList)
            tab?.customView = v
        }
        mainFragmentBinding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.txtHome.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.customDrawer.txtInfo.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.customDrawer.autoSaveStatusText.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.customDrawer.txtNotification.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.customDrawer.txtShare.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.customDrawer.txtRate.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.customDrawer.txtPolicy.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.customDrawer.txtLocalization.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.customDrawer.txtFeedbackFormDialog.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.customDrawer.txtService.setTextColor(ContextCompat.getColor(this, R.color.black))


        binding.customDrawer.dividerLine.setBackgroundColor(ContextCompat.getColor(this, R.color.lineColorLight))
        binding.customDrawer.recoveryDividerLine.setBackgroundColor(ContextCompat.getColor(this, R.color.lineColorLight))
        // Runs after every view has been recolored, so listeners read the new theme.
        StatusUtils.themeChangedCallback?.invoke("")

    }

    @SuppressLint("ResourceAsColor", "ResourceType")
    fun applyDarkTheme() {
        val states =
            arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_checked))
        val colors = intArrayOf(Color.WHITE, Color.GRAY)
        val colorInt = intArrayOf(Color.WHITE, resources.getColor(R.color.theme10))
        val themeColor = ContextCompat.getColor(this, StatusUtils.getThemeColor(this, "10"))


        binding.tblayout.setBackgroundColor(themeColor)
        binding.line.setBackgroundResource(R.color.DarkLight)
        binding.customDrawer.sideNavLayoutTop.setBackgroundColor(themeColor)
        MainFragment.getBinding().tabLayout.setBackgroundColor(themeColor)
        binding.appbar.setBackgroundColor(themeColor)
        binding.navcheck.setBackgroundColor(colorInt[1])
        window.statusBarColor = themeColor
        val colorStateList = ColorStateList(states, colors)
        binding.navcheck.itemTextColor = colorStateList
        MainFragment.getBinding().mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.theme10))

        (pagerAdapter?.getFragment(0) as? MainFragment)?.notificationSwitch =
            binding.customDrawer.notificationSwitchToggle

        if ((pagerAdapter?.getFragment(0) as? MainFragment)?.notificationSwitch?.isChecked == true) {
            (pagerAdapter?.getFragment(0) as? MainFragment)?.notificationSwitch?.background =
                ContextCompat.getDrawable(this, R.drawable.switch_bg)
        } else {
            (pagerAdapter?.getFragment(0) as? MainFragment)?.notificationSwitch?.background =
                ContextCompat.getDrawable(this, R.drawable.switch_light_bg_dark)
            // In the dark theme the unchecked thumb is gray and the checked thumb is white.
            val thumbColors = intArrayOf(Color.GRAY, Color.WHITE)
            val thumbStates = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )
            val thumbColorStateList = ColorStateList(thumbStates, thumbColors)
            (pagerAdapter?.getFragment(0) as? MainFragment)?.notificationSwitch?.thumbTintList = thumbColorStateList
        }

        val tabStates = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_checked)
        )

        val tabColors = intArrayOf(
            resources.getColor(R.color.theme1), resources.getColor(R.color.tab_unselected_color)
        )

        val tabColorStateList = ColorStateList(tabStates, tabColors)


        // Dark theme paints the navigation bar theme10; the light theme uses trans.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.theme10)
        val mainFragmentBinding = MainFragment.getBinding()
        for (i in 0 until mainFragmentBinding.tabLayout.tabCount) {
            val tab = mainFragmentBinding.tabLayout.getTabAt(i)
            tab?.customView = null
            var v = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null)
            val customIcon: ImageView = v.findViewById(R.id.tab_icon)
            val customText: TextView = v.findViewById(R.id.tab_text)
            customIcon.setImageResource(AppConstants.TAB_ICONS[i])
            customText.text =
                AppConstants.TAB_TITLE_IDS.map { getString(it) }[i]
            customIcon.imageTintList = tabColorStateList
            customText.setTextColor(tabColorStateList)
            tab?.customView = v
        }
        mainFragmentBinding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.theme1))
        binding.customDrawer.txtHome.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.txtInfo.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.autoSaveStatusText.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.txtNotification.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.txtShare.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.txtRate.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.txtPolicy.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.txtLocalization.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.txtFeedbackFormDialog.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.txtService.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.customDrawer.dividerLine.setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.lineColorDark
            )
        )
        binding.customDrawer.recoveryDividerLine.setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.lineColorDark
            )
        )


        StatusUtils.themeChangedCallback?.invoke("")


    }

    /**
     * Wrapping here makes resources resolve in the chosen language before onCreate inflates
     * anything.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase))
    }


    fun checkStoragePermissions(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        val result: Boolean
        val readStorage: Int
        val writeStorage: Int
        val Read_Audio: Int
        val Read_Video: Int
        val Read_Image: Int
        val Permission_Notification: Int
        // API 33 and above needs all three media permissions plus notifications. Lower levels need
        // both read and write external storage. Either set must also pass hasStatusAccess.
        if (sdkInt >= 33) {
            Read_Image = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
            Read_Video = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO)
            Read_Audio = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO)
            Permission_Notification =
                checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            result =
                Read_Audio == PackageManager.PERMISSION_GRANTED && Read_Video == PackageManager.PERMISSION_GRANTED && Read_Image == PackageManager.PERMISSION_GRANTED && (Permission_Notification == PackageManager.PERMISSION_GRANTED)
        } else {
            writeStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            readStorage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            result =
                writeStorage == PackageManager.PERMISSION_GRANTED && readStorage == PackageManager.PERMISSION_GRANTED
        }

        if (result && StatusUtils.hasStatusAccess(this)) {
            if (StatusPrefs.getSelectedApp(this) == "WhatsApp" && sdkInt > 29) {
                Log.d(
                    "runtimePermission",
                    "permission result 0: ${StatusPrefs.getStatusUri(this) != ""}"
                )
                // On API 30 and above, an empty stored status URI fails the check for either of
                // the two app values, even with all runtime permissions granted.
                if (StatusPrefs.getStatusUri(this) == "") return false
            } else if (StatusPrefs.getSelectedApp(this) == "WsBusiness" && sdkInt > 29) {
                Log.d(
                    "runtimePermission",
                    "permission result 1: ${StatusPrefs.getStatusUri(this) != ""}"
                )
                if (StatusPrefs.getStatusUri(this) == "") return false
            }
            // Any other app value, or API 29 and below, passes once the permissions and status
            // access hold.
            return true
        }
        return false
    }


    /**
     * Shows a restart dialog, not a snackbar. launchWhenStarted delays it until the activity is at
     * least started, so it is never shown to a stopped screen.
     */
    /** The same as popupSnackBarForCompleteUpdate, as the update listener calls it. */
    fun showUpdateDownloaded() = popupSnackBarForCompleteUpdate()

    fun popupSnackBarForCompleteUpdate() {
        StatusUtils.logStatus("appUpdate  :popupSnackBarForCompleteUpdate")
        try {
            if (!isFinishing) {
                // Asks the user to restart the app so the downloaded update gets installed
                lifecycleScope.launchWhenStarted {
                    val activity = this@MainActivity
                    val restartAction = AppUpdatedCallback(activity)
                    val restartBinding = AppRestartDialogBinding.inflate(activity.layoutInflater)
                    val restartDialog = Dialog(activity)
                    // Kept in DialogHolder so code outside this method can reach and dismiss the
                    // same dialog.
                    DialogHolder.restartDialog = restartDialog
                    restartDialog.setCanceledOnTouchOutside(true)
                    // setCancelable(false) must stay after setCanceledOnTouchOutside(true),
                    // because the latter turns cancelable back on. In this order, neither back nor
                    // an outside tap dismisses the dialog, so it closes only through its buttons.
                    DialogHolder.restartDialog?.setCancelable(false)
                    DialogHolder.restartDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    DialogHolder.restartDialog?.window?.setDimAmount(0.8f)
                    DialogHolder.restartDialog?.setContentView(restartBinding.root)
                    DialogHolder.restartDialog?.create()
                    val theme = getThemeKey(activity)
                    if (theme == "10" || (theme == "2" && StatusUtils.isDarkMode(activity))) {
                        restartBinding.root.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.DarkLight))
                        restartBinding.btnCancel.setTextColor(ContextCompat.getColor(activity, R.color.canceDark))
                        restartBinding.txtWsapp.setTextColor(ContextCompat.getColor(activity, R.color.txt_light))
                        restartBinding.header.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    }
                    DialogHolder.restartDialog?.show()
                    restartBinding.btnRestart.setOnClickListener {
                        DialogHolder.restartDialog?.dismiss()
                        restartAction(true)
                    }
                    restartBinding.btnCancel.setOnClickListener {
                        DialogHolder.restartDialog?.dismiss()
                        restartAction(false)
                    }
                    DialogHolder.restartDialog?.setOnDismissListener(RestartDialogDismissListener())
                }
            }
        } catch (e: java.lang.Exception) {
            CrashLogger.logException(e, StringBuilder("appUpdate  :popupSnackBarForCompleteUpdate Exception "))
        }
    }

    fun removeInstallStateListener() {
        StatusUtils.logStatus("appUpdate  :removeInstallStateUpdateListener called")
        try {
            if (appUpdateManager != null) {
                // The manager and listener are assigned together in onCreate, so a non-null
                // manager means the listener was registered. Failures are only logged.
                appUpdateManager!!.unregisterListener(installStateListener!!)
            }
        } catch (e: java.lang.Exception) {
            CrashLogger.logException(e, StringBuilder("appUpdate  :removeInstallStateUpdateListener Exception "))
        }
    }

    /**
     * Adds the fragment over the current content instead of replacing it. The "loadMessages" tag
     * is what onBackPressed looks up to remove it.
     */
    fun openMessagesFragment(
        userName: String?,
        appPackageName: String,
        profilePicPath: String
    ) {
        binding.fragmentContainer.visibility = View.VISIBLE
        val bundle = Bundle()
        bundle.putString("userName", userName)
        bundle.putString("appPackageName", appPackageName)
        bundle.putString("profilePicPath", profilePicPath)

        val fragment = MessagesFragment()

        try {
            fragment.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            // Slide-in is used for enter and exit; the pop transitions have no animation.
            transaction.setCustomAnimations(
                android.R.anim.slide_in_left,
                android.R.anim.slide_in_left,
                0,
                0
            )
            transaction.add(R.id.fragment_container, fragment, "loadMessages")
            transaction.addToBackStack(fragment.toString())
            // Any failure here, such as committing after state is saved, is swallowed and only the
            // container stays visible.
            transaction.commit()
        } catch (_: Exception) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)

        // The theme is applied before the view is attached, so the first layout pass already uses
        // it.
        setTheme(getThemeKey(this))

        setContentView(binding.root)

        Log.d("StatusSaverInfo", "onCreate MainActivity")


        viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tblayout)

        // Prefs.statusPrefs is shared nullable state, so each access re-checks and creates it in
        // private mode if needed.
        if (Prefs.statusPrefs == null) {
            Prefs.statusPrefs = applicationContext.getSharedPreferences("STATUS_DATA", defaultValue)
        }

        // "showRecovery" decides both the top tab strip visibility and the adapter's first
        // argument.
        if (Prefs.statusPrefs!!.getBoolean("showRecovery", false)) {
            tabLayout?.visibility = View.VISIBLE
            pagerAdapter = MainPagerAdapter(
                true,
                supportFragmentManager, this
            )
        } else {
            tabLayout?.visibility = View.GONE
            pagerAdapter = MainPagerAdapter(
                false, supportFragmentManager, this
            )
        }
        // Keeps one page on each side of the current one alive while swiping.
        viewPager?.offscreenPageLimit = 1
        viewPager?.adapter = pagerAdapter
        tabLayout?.setupWithViewPager(viewPager)
        val statusTab = tabLayout?.getTabAt(0)
        if (statusTab != null) {
            statusTab.icon = ContextCompat.getDrawable(this, R.drawable.ic_save_status)
        }
        val recoveryTab = tabLayout?.getTabAt(1)
        if (recoveryTab != null) {
            recoveryTab.icon = ContextCompat.getDrawable(this, R.drawable.ic_recovery_unselected)
        }


        val colorFromResources = ContextCompat.getColor(this, R.color.purple_200)
        // SRC_IN keeps the icon's shape and replaces its color with purple_200.
        tabLayout?.getTabAt(0)?.icon?.setColorFilter(colorFromResources, PorterDuff.Mode.SRC_IN)
        tabLayout?.addOnTabSelectedListener(TabSelectionListener(this))
        billingViewModel.billingProcessor.connectBilling()

        StatusUtils.logEvent(
            this, AppConstants.mainScreenEvent, AppConstants.mainScreenEvent
        )

        if (Prefs.statusPrefs == null) {
            Prefs.statusPrefs = applicationContext.getSharedPreferences("STATUS_DATA", defaultValue)
        }
        // Consent is requested only while it has not been stored and ads are enabled. MobileAds is
        // initialized in the callback whatever the outcome, but the flag is saved only on consent,
        // so a refusal is asked again on the next launch.
        if (!Prefs.statusPrefs!!.getBoolean("Consent", false) && StatusUtils.getNetworkStatus(this) != defaultValue) {
            StatusUtils.requestConsent(
                this,
                utilsRepo.consentInfo
            ) { isConsentTaken: Boolean ->
                Log.d("ConsentApp", "callBack Consent $isConsentTaken")
                if (isConsentTaken) {
                    run {
                        if (Prefs.statusPrefs == null) {
                            Prefs.statusPrefs =
                                applicationContext.getSharedPreferences("STATUS_DATA", defaultValue)
                        }
                        Prefs.statusPrefs!!.edit().putBoolean("Consent", true).apply()
                    }
                }
                MobileAds.initialize(this, InitListener(1))
            }
        }
        try {
            if (intent != null) {
                // Opening from a notification triggers a fresh remote config fetch; the empty
                // callback ignores its result.
                if (intent.getStringExtra("IntentFrom") == "Notification") {
                    StatusUtils.logStatus("Calling to remote config if user come from Pending Intent")
                    utilsRepo.fetchRemoteConfig(
                        this, getString(R.string.keyRemote), "MainActivity"
                    ) {}
                }
            }
            // `and` does not short-circuit, so billingViewModel.f() is evaluated even when ads are
            // disabled.
            if ((StatusUtils.getNetworkStatus(this) != defaultValue) and !billingViewModel.f()) {
                val application = application as MyApplication

                val appOpenManager = application.appOpenManager

                if (appOpenManager != null) {
                    Log.d("AppOpenManager", "load_openAd: ")
                    // fetchAd is called only when an interstitial is already showing or the
                    // current activity's name contains "Splash". In every other case this block
                    // does nothing.
                    if (AppConstants.isInterstitialShowing || appOpenManager.currentActivity.toString()
                            .contains("Splash")
                    ) {
                        Log.d(
                            "AppOpenManager",
                            "Don't show because of Splash screen, or already Interstitial is showing or some others violations")

                        appOpenManager.loadAd()
                    }
                }
            }


            mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
            // Requests an interstitial only if none is held yet.
            if (AdConfig.showInterstitial && StatusUtils.getNetworkStatus(this) != defaultValue && ((InterstitialAdManager.onClickAd == null) and !(billingViewModel.f()))) {
                StatusUtils.noOpContextLog(this, "onClick Interstitial Ad Request")
                InterstitialAdManager.loadOnClickAd(this)
            }

            if (AdConfig.exitNative and (StatusUtils.getNetworkStatus(this) != defaultValue) and !(billingViewModel.f()) and (AdConfig.exitNativeAd == null)
            ) {
                StatusUtils.noOpContextLog(this, "Exit Native Ad Request")
                loadExitNativeAd()
            }

            if (!billingViewModel.f()) {
                loadRecoveryInterstitial()
                Handler(Looper.getMainLooper()).postDelayed({ updateBannerAdSize() }, 1000L)
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !hasStoragePermissions(this))
            {
                requestStoragePermissions(this)
            }

            StatusUtils.logStatus("appUpdate  appUpdateValue: " + AdConfig.appUpdate)
            // Manager and listener are set before checkForAppUpdate, which dereferences
            // appUpdateManager.
            if (AdConfig.appUpdate == 1) {
                StatusUtils.logStatus("appUpdate  : initUpdateManager called")
                val manager = AppUpdateManagerFactory.create(this)
                appUpdateManager = manager
                val listener = AppUpdateListener(this)
                installStateListener = listener
                manager?.registerListener(listener)
                checkForAppUpdate()
            }

        } catch (e: Exception) {
            CrashLogger.logException(e, StringBuilder("MainActivity : Exception :"))
        }


        binding.drawerOpen.setOnClickListener(MainClickListener(this, 0))
        val mainBinding = binding
        StatusUtils.setSafeClickListener(mainBinding.actionPremium, PremiumClickAction(this))
        mainBinding.actionOpenwatsapp.setOnClickListener(MainMenuClickListener(this, 1))
        StatusUtils.setSafeClickListener(mainBinding.actionWhatsapp, OpenSelectionDialogAction(this))
        StatusUtils.setSafeClickListener(mainBinding.actionDownload, SelectAllClickAction(this, mainBinding))
        StatusUtils.setSafeClickListener(mainBinding.actionDelete, DeleteClickAction(this))
        mainBinding.actionMultiselect.setOnClickListener(StatusActionClickListener(2, mainBinding, this))
        mainBinding.cancelSelection.setOnClickListener(RecoveryClickListener(4, mainBinding, this))

        StatusUtils.toolbarActionListener = ToolbarActionListener(this)


        val sideNavigation = binding.customDrawer
        try {
            sideNavigation.txtVersion.text = resources.getString(R.string.version) + " 4.9"
        } catch (ex: java.lang.Exception) {
        }
        sideNavigation.backArrow.setOnClickListener(MainClickListener(this, 2))
        sideNavigation.navInfo.setOnClickListener(MainMenuClickListener(this, 2))
        sideNavigation.navHome.setOnClickListener(MainClickListener(this, 3))
        sideNavigation.navShare.setOnClickListener(MainMenuClickListener(this, 3))

        if (Prefs.statusPrefs == null) {
            Prefs.statusPrefs = applicationContext.getSharedPreferences("STATUS_DATA", defaultValue)
        }
        val visibilityState: Int
        // Recovery items in the drawer show only when recovery is on and checkStoragePermissions
        // passes.
        if (Prefs.statusPrefs!!.getBoolean("showRecovery", false) && checkStoragePermissions()) {
            visibilityState = View.VISIBLE
        } else {
            visibilityState = View.GONE
        }
        sideNavigation.navServiceRestart.visibility = visibilityState
        sideNavigation.recoveryDividerLine.visibility = visibilityState
        sideNavigation.recoveryTitle.visibility = visibilityState
        sideNavigation.navServiceRestart.setOnClickListener(MainClickListener(this, 4))
        sideNavigation.navPolicy.setOnClickListener(MainMenuClickListener(this, 4))
        sideNavigation.navLanguages.setOnClickListener(MainMenuClickListener(this, 0))
        sideNavigation.navrateus.setOnClickListener(MainClickListener(this, 1))


        // Runs last, after the tab layout is set up, so tab index 1 exists when a notification
        // asks for it.
        handleNotificationIntent(intent)
    }

    override fun onDestroy() {
        // Detaches the banner from the fragment's shared binding before the AdView is destroyed.
        RecoveryFragment.binding?.root?.removeAllViews()

        repository.bannerAdView?.let {
            it.destroy()
        }
        // Clearing the shared banner lets the next activity instance load a fresh one, since
        // loadRecoveryBannerAd returns early while a banner is held.
        repository.bannerAdView = null
        super.onDestroy()
        try {
            StatusUtils.logStatus("onDestroy MainActivity :")
            removeInstallStateListener()
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onNewIntent(intent: Intent) {
        // getIntent is not replaced here, so onBackPressed keeps reading "IntentFrom" from the
        // intent that first created the activity.
        super.onNewIntent(intent)
        handleNotificationIntent(intent)
    }

    fun handleNotificationIntent(intent: Intent?) {
        if (intent?.extras != null) {
            val statusId =
                intent.extras?.getString("status_notification_id")

            // Only "move_to_recovery" switches tabs; any other id is ignored, and a missing tab
            // makes getTabAt return null.
            if (statusId != null && statusId == "move_to_recovery") {
                tabLayout?.let {
                    it.getTabAt(1)?.select()
                }
            }
        }
    }


    override fun onBackPressed() {
        Log.d("StatusSaverInfo", "MainActivity onBackPressed :" + isTaskRoot)
        val messagesFragment = supportFragmentManager.findFragmentByTag("loadMessages")
        // Order of precedence: drawer, then messages fragment, then the exit flow on the first
        // inner tab; any other tab first returns to tab 0.
        if (binding.drawerLayout.isOpen) {
            binding.drawerLayout.close()
        } else if (messagesFragment is MessagesFragment) {
            StatusUtils.removeFragment(messagesFragment, this)

        } else if (tabLayout?.selectedTabPosition == 0) {
            val mainFragmentBinding = MainFragment.getBinding()
            if (mainFragmentBinding.tabLayout.selectedTabPosition == 0) {
                try {
                    // Clearing the exit ad when billingViewModel.f() is true routes exit through
                    // the plain double-press path.
                    if (billingViewModel.f()) {
                        AdConfig.exitNativeAd = null
                    }

                    if (AdConfig.exitNativeAd == null) {

                        if (Prefs.statusPrefs == null) {
                            Prefs.statusPrefs =
                                applicationContext.getSharedPreferences("STATUS_DATA", defaultValue)
                        }

                        if (!Prefs.statusPrefs!!.getBoolean("israte", false)) {
                            if (Prefs.statusPrefs == null) {
                                Prefs.statusPrefs = applicationContext.getSharedPreferences(
                                    "STATUS_DATA", defaultValue
                                )
                            }
                            // The rate dialog appears when the stored "currentDate" differs from
                            // today's and ads are enabled. The return skips the exit logic for
                            // this press.
                            if (!Prefs.statusPrefs!!.getString("currentDate", "1")
                                    .equals(StatusUtils.getTodayDate(this), false)
                                && StatusUtils.getNetworkStatus(this) != defaultValue
                            ) {
                                HelpDialog(this)
                                    .showRatingDialog(intent, RateExitCallback(this))
                                return
                            }
                        }

                        // The first press shows a toast and sets the count to 1. A second press
                        // within 3 seconds exits.
                        if (exitPressCount == 0) {
                            val toastString = resources.getString(R.string.press_again_exit)
                            StatusUtils.showToast(
                                this,
                                toastString
                            )
                            exitPressCount++
                            // Resets the counter so that a later single press does not exit
                            CoroutineScope(Dispatchers.Main).launch {
                                // The counter is reset after 3 seconds, so a later single press
                                // only warns again.
                                delay(3000L)
                                exitPressCount = defaultValue
                            }
                        } else if (intent != null && intent.getStringExtra("IntentFrom") == "Player") {
                            // Opened from "Player": finishes and removes the task from recents.
                            // Otherwise finishAffinity closes this activity and those below it in
                            // the task.
                            finishAndRemoveTask()
                        } else {
                            finishAffinity()
                        }
                    } else {
                        showExitDialog(intent)
                    }
                } catch (e: Exception) {
                }
            } else {
                mainFragmentBinding.tabLayout.getTabAt(0)?.select()
            }
        } else {
            tabLayout?.getTabAt(0)?.select()
        }
    }

    fun showExitDialog(intent: Intent) {
        val dialogBinding = ExitDialogBinding.inflate(layoutInflater)
        val exitDialog = BottomSheetDialog(this, R.style.bottomSheetDialog)


        exitDialog.setContentView(dialogBinding.root)
        // 2000 pixels exceeds most sheet heights, so the sheet opens showing all of its content.
        exitDialog.behavior.setPeekHeight(2000, true)
        exitDialog.setCancelable(false)
        // setCanceledOnTouchOutside(true) runs after setCancelable(false) and turns cancelable
        // back on, so the sheet ends up dismissable by back and by outside taps. The key listener
        // set below still sees key events before the default handling.
        exitDialog.setCanceledOnTouchOutside(true)
        exitDialog.show()

        exitDialog.setOnKeyListener(ExitKeyListener(exitDialog, intent, this))


        val unifiedAdBinding = NativeAdCardBinding.inflate(layoutInflater)
        exitAdBinding = unifiedAdBinding


        val nativeAd = AdConfig.exitNativeAd

        // Without a loaded exit ad the sheet shows with an empty ad frame.
        if (nativeAd != null) {

            try {
                when (getThemeKey(this)) {
                    "1" -> {
                        unifiedAdBinding.adIcon.setBackgroundColor(
                            ContextCompat.getColor(
                                this, R.color.adLight
                            )
                        )
                        unifiedAdBinding.root.background =
                            ContextCompat.getDrawable(this, R.drawable.shape_exit_ad_light)
                        unifiedAdBinding.adHeadline.setTextColor(
                            ContextCompat.getColor(this, R.color.black)
                        )
                        unifiedAdBinding.adCallToAction.background =
                            ContextCompat.getDrawable(this, R.drawable.ad_btn)
                    }

                    "10" -> {
                        unifiedAdBinding.adIcon.setBackgroundColor(
                            ContextCompat.getColor(this, R.color.adDark)
                        )
                        unifiedAdBinding.root.background =
                            ContextCompat.getDrawable(this, R.drawable.shape_exit_ad_dark)
                        unifiedAdBinding.adHeadline.setTextColor(
                            ContextCompat.getColor(this, R.color.white)
                        )
                        unifiedAdBinding.adCallToAction.background =
                            ContextCompat.getDrawable(this, R.drawable.ad_btn)
                    }

                    "2" -> {
                        if (StatusUtils.isDarkMode(this)) {

                            unifiedAdBinding.adIcon.setBackgroundColor(
                                ContextCompat.getColor(this, R.color.adDark)
                            )
                            unifiedAdBinding.root.background =
                                ContextCompat.getDrawable(this, R.drawable.shape_exit_ad_dark)
                            unifiedAdBinding.adHeadline.setTextColor(
                                ContextCompat.getColor(this, R.color.white)
                            )
                            unifiedAdBinding.adCallToAction.background =
                                ContextCompat.getDrawable(this, R.drawable.ad_btn)
                        } else {
                            unifiedAdBinding.adIcon.setBackgroundColor(
                                ContextCompat.getColor(
                                    this, R.color.adLight
                                )
                            )
                            unifiedAdBinding.root.background =
                                ContextCompat.getDrawable(this, R.drawable.shape_exit_ad_light)
                            unifiedAdBinding.adHeadline.setTextColor(
                                ContextCompat.getColor(this, R.color.black)
                            )
                            unifiedAdBinding.adCallToAction.background =
                                ContextCompat.getDrawable(this, R.drawable.ad_btn)
                        }
                    }
                }

                unifiedAdBinding.root.headlineView = unifiedAdBinding.adHeadline
                unifiedAdBinding.root.bodyView = unifiedAdBinding.adBody
                unifiedAdBinding.root.callToActionView = unifiedAdBinding.adCallToAction
                unifiedAdBinding.root.iconView = unifiedAdBinding.adAppIcon
                unifiedAdBinding.adHeadline.text = nativeAd.headline
                // A missing body or call to action is made INVISIBLE so it keeps its layout space.
                // A missing icon is made GONE, which collapses it.
                if (nativeAd.body == null) {
                    unifiedAdBinding.adBody.visibility = View.INVISIBLE
                } else {
                    unifiedAdBinding.adBody.visibility = View.VISIBLE
                    unifiedAdBinding.adBody.text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
                } else {
                    unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
                    unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
                }
                if (nativeAd.icon == null) {
                    unifiedAdBinding.adAppIcon.visibility = View.GONE
                } else {
                    unifiedAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                    unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
                }

                // setNativeAd comes last, after every asset view is registered on the ad view and
                // filled in.
                unifiedAdBinding.root.setNativeAd(nativeAd)
            } catch (_: Exception) {

            }
            binding
            dialogBinding.adFrameExit.removeAllViews()
            dialogBinding.adFrameExit.addView(exitAdBinding?.root)
        }


        when (getThemeKey(this)) {
            "1" -> {
            }

            "10" -> {
                dialogBinding.cardBg.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_bottom_popup_dark)
            }

            "2" -> {
                if (StatusUtils.isDarkMode(this)) {
                    dialogBinding.cardBg.background =
                        ContextCompat.getDrawable(this, R.drawable.shape_bottom_popup_dark)
                }
            }
        }

        dialogBinding.btnsubmit.setOnClickListener(
            ExitClickListener(
                exitDialog, intent, this, this, 1
            )
        )


    }


    fun loadExitNativeAd() {


        val builder = AdLoader.Builder(this, resources.getString(R.string.exit_NativeID))
        // AdChoices sits top right. Failures are only logged; nothing retries.
        builder.forNativeAd { nativeAd -> AdConfig.exitNativeAd = nativeAd }
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                val error =
                    "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}\""
                logMessage("Native ad failed Exit :", error, "StatusSaverInfo")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                StatusUtils.logAdImpression(
                    this@MainActivity, "Exit Native "
                )
            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                StatusUtils.noOpContextLog(this@MainActivity, "Exit Native Ad Loaded")

            }
        }).withNativeAdOptions(
            NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()
        ).build()

        adLoader.loadAd(AdRequest.Builder().build())

    }

    fun loadRecoveryBannerAd(onAdLoaded: () -> Unit) {
        try {
            if (Prefs.statusPrefs == null) {
                Prefs.statusPrefs = applicationContext.getSharedPreferences("STATUS_DATA", defaultValue)
            }
            // Loads only when recovery is shown, billingViewModel.f() is false, no banner is held
            // and no load is pending.
            if ((Prefs.statusPrefs!!.getBoolean("showRecovery", false) and !billingViewModel.f()) && repository.bannerAdView == null && !recoveryBannerLoading) {

                recoveryBannerLoading = true
                repository.bannerAdView?.destroy()
                repository.bannerAdView = null
                StatusUtils.logAdCallback(
                    "collapsibleBanner", "RecoveryFragment.binding", RecoveryFragment.binding.toString()
                )
                repository.bannerAdView = AdView(this)
                repository.bannerAdView?.let {
                    it.adUnitId = resources.getString(R.string.recovery_banner)
                    // An AdView needs both an ad unit id and a size before loadAd. If bannerAdSize
                    // is still null here, loadAd throws and the catch below only logs it.
                    if (bannerAdSize != null) {
                        it.setAdSize(bannerAdSize!!)
                    }
                    val adExtras = Bundle()
                    // The "collapsible" extra with value "bottom" asks for a collapsible banner
                    // anchored to the bottom edge.
                    adExtras.putString("collapsible", "bottom")
                    val adRequest =
                        AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, adExtras)
                            .build()
                    it.adListener = RecoveryBannerAdListener(onAdLoaded, this)
                    it.loadAd(adRequest)
                }
            }
        } catch (ex: Exception) {
            AppLogger.log("RecoveryBannerAd Exception: $ex")
        }
    }

    fun loadRecoveryInterstitial() {

        AppLogger.log("CheckAdLoading 1")
        if (Prefs.statusPrefs == null) {
            Prefs.statusPrefs = applicationContext.getSharedPreferences("STATUS_DATA", defaultValue)
        }
        if ((Prefs.statusPrefs!!.getBoolean("showRecovery", false) and !(billingViewModel.f())) && StatusUtils.getNetworkStatus(
                this
            ) != defaultValue
        ) {

            AppLogger.log("CheckAdLoading 2 ${repository.interstitialAd}")
            if (repository.interstitialAd == null) {
                AppLogger.log("CheckAdLoading 3")
                if (!interstitialLoading) {
                    AppLogger.log("CheckAdLoading 4")
                    val adUnitId = getString(R.string.recovery_interstitial)
                    StatusUtils.logAdCallback("interstitial", "RecoveryMain", "requested")
                    val adRequest = AdRequest.Builder().build()
                    // load uses the application context so the pending request does not hold this
                    // activity. The success lambda stores the ad; the second lambda clears
                    // interstitialLoading.
                    InterstitialAd.load(
                        applicationContext, adUnitId, adRequest,
                        RecoveryInterstitialCallback(this, adUnitId, { ad: InterstitialAd ->
                            repository.interstitialAd = ad
                            AppLogger.log("CheckAdLoading 5 ${repository.interstitialAd}")
                        }, {
                            interstitialLoading = false
                        })
                    )
                    // The flag is set after load returns; callbacks arrive later, so the failure
                    // path can still clear it.
                    interstitialLoading = true
                }
            }
        }
    }

    /**
     * The recovery banner's adaptive size, from the recovery page's content width, or the screen's
     * when the page is not laid out yet (width 0). Without that page the ad width is 0.
     */
    fun updateBannerAdSize() {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        var width = RecoveryFragment.binding?.contentFrame?.width?.toFloat()
        if (width != null && width == 0.0f) {
            width = metrics.widthPixels.toFloat()
        }
        val adWidth = if (width != null) (width / metrics.density).toInt() else 0
        bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    fun refreshPremiumVisibility() {
        val mainBinding = binding
        // The toolbar icon is changed only when either checked package is installed. The premium
        // button hides when billingViewModel.f() is true.
        if (StatusUtils.isPackageInstalled(
                this, "com.whatsapp"
            ) || StatusUtils.isPackageInstalled(
                this, "com.whatsapp.w4b"
            )
        ) {
            if ("WhatsApp" == StatusPrefs.getSelectedApp(this)) {
                binding.actionOpenwatsapp.setImageResource(R.drawable.ic_ws)
            }
            if ("WsBusiness" == StatusPrefs.getSelectedApp(this)) {
                binding.actionOpenwatsapp.setImageResource(R.drawable.ic_wsbus)
            }

        }
        mainBinding.actionPremium.visibility = if (billingViewModel.f()) View.GONE else View.VISIBLE
    }


    override fun onResume() {
        super.onResume()
        try {
            Log.d("StatusSaverInfo", "onResume MainActivity")
            Log.e("_DataRemoteConfig", "onResume: MainActivity")

        } catch (ex: Exception) {
            CrashLogger.logException(ex, StringBuilder("Exception onResume Main :"))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        StatusUtils.logStatus("appUpdate  :onActivityResult")
        if (requestCode == updateRequestCode) {
            if (resultCode != RESULT_OK) {

                // A cancel is only logged; any other non-OK result checks for the update again.
                when (resultCode) {
                    RESULT_CANCELED ->
                        StatusUtils.logStatus("appUpdate  :RESULT_CANCELED")
                    else -> {
                        StatusUtils.logStatus("appUpdate  :RESULT else check update")
                        checkForAppUpdate()
                    }

                }

            } else {
                StatusUtils.logStatus("appUpdate  :RESULT_OK")
            }
        }
    }

    /**
     * Needs appUpdateManager set by onCreate; otherwise the null dereference is caught and logged.
     */
    fun checkForAppUpdate() {
        try {
            val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager!!.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                //We got an update info, we can now request an in app update
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateOptions.defaultOptions(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE)
                    )
                ) {
                    //start the update
                    StatusUtils.logStatus("appUpdate  : checkUpdate: state Available")

                    try {
                        StatusUtils.logStatus("appUpdate  : startUpdateFlow called")
                        // The result comes back to onActivityResult under updateRequestCode.
                        appUpdateManager!!.startUpdateFlowForResult(
                            appUpdateInfo,
                            com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE,
                            this,
                            updateRequestCode
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                        StatusUtils.logStatus("appUpdate  : startUpdateFlow Exception " + e.message)
                    }
                } else if (appUpdateInfo.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
                    StatusUtils.logStatus("appUpdate  : checkUpdate: InstallStatus.DOWNLOADED")
                    popupSnackBarForCompleteUpdate()
                }
            }
        } catch (e: java.lang.Exception) {
            CrashLogger.logException(e, StringBuilder("appUpdate  : checkUpdate:Exception "))
        }
    }


}
