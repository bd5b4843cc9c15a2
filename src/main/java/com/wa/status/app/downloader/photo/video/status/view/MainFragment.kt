/*
 * Runs the app's main screen. It inflates the layout into a binding kept in the companion object,
 * links a view pager to a tab strip with custom tab views, and applies the theme colours. On each
 * resume it decides whether to request or refresh the home native ad, using AdConfig's strategy
 * and whether the images, videos and saved lists are empty. It also restyles the drawer switches
 * for the current theme key, syncs the notification switch with the permission, and updates the
 * notification-listener button and the monitor service. Ad state (adTimer, adPaused,
 * homeAdLoading, AdConfig.nativeAd) is shared between the companion helpers and the lifecycle
 * callbacks. onViewCreated must choose adFrameHome and shimmerBinding before setShimmerState has
 * anything to show.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.ads.AppOpenManager
import com.wa.status.app.downloader.photo.video.status.data.dirobserver.MyForegroundService
import com.wa.status.app.downloader.photo.video.status.data.dirobserver.MyService
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel
import com.wa.status.app.downloader.photo.video.status.view.recovery.utils.NotificationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.Prefs
import app.dialog.StatusUtils
import app.dialog.AppConstants
import app.dialog.getThemeKey
import app.dialog.setTheme
import app.dialog.DepthPageTransformer
import app.dialog.hasNotificationPermission
import app.ui.DrawerSetup
import app.ui.AdCheckTimer
import app.ui.SwitchLogger
import app.ui.MainPageChangeListener
import com.wa.status.app.downloader.photo.video.status.view.HomeAdLayoutAction
import app.ui.MainFragmentBase
import logging.AppLogger
import crash.CrashLogger
import config.AdConfig
import ui.binding.ParentLayoutBinding
import ui.binding.NativeAdShimmerBinding
import ui.binding.SmallAdUnifiedBinding

class MainFragment : MainFragmentBase() {
    /**
     * Holds whichever drawer switch updateSwitchTheme or onResume last assigned. In the code here
     * that is always notificationSwitchToggle. notificationSwitch delegates to this field, so both
     * names read and write the same value.
     */
    @JvmField var autosaveSwitch: Switch? = null
    /** MainActivity hands the drawer's notification toggle over under this name. */
    var notificationSwitch: Switch? by this::autosaveSwitch
    /**
     * Taken from the activity's ViewModelProvider in onCreateView, so it is shared with anything
     * else scoped to the activity. Reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewmodel: MainViewModel
    /**
     * On API 33 and above, onResume syncs the notification switch with the permission only while
     * this is true.
     */
    @JvmField var switchSyncPending = false
    /**
     * Set to true by startHomeNativeTimer just before it sends a request.
     * checkHomeNativeAdOnResume and checkAdsOnListLoad start no new load while it is true.
     */
    var homeAdLoading = false
    var adView: AdView? = null
    /**
     * A new instance is built in checkAdsOnListLoad with AdConfig.refreshTimeNative. It is
     * cancelled by onStop and pauseAdTimer, and restarted by resumeAdTimer, checkAdsOnListLoad and
     * startHomeNativeTimer.
     */
    var adTimer: AdCheckTimer? = null
    /**
     * Set to true by onStop and pauseAdTimer. While it is true, startHomeNativeTimer leaves the
     * timer stopped. resumeAdTimer restarts the timer only when this is true.
     */
    var adPaused = false
    var adRefreshPending = false
    /**
     * Chosen in onViewCreated as either the top or the bottom ad frame. setShimmerState toggles
     * its visibility.
     */
    var adFrameHome: FrameLayout? = null
    /** The home ad's frame, under the name its callers use. */
    val adContainer: FrameLayout? get() = adFrameHome
    /**
     * Chosen in onViewCreated together with adFrameHome, so the shimmer and the ad frame are
     * always on the same side. setShimmerState does nothing while this is null.
     */
    var shimmerBinding: NativeAdShimmerBinding? = null
    /**
     * Filled by setShimmerState from shimmerBinding.adShimmerNative on every call.
     */
    var shimmerFrameLayoutTop: ShimmerFrameLayout? = null
    /**
     * Activity-scoped through activityViewModels. A false result from its f() is required by the
     * ad-loading helpers and by the refreshListener registration in onViewCreated.
     */
    val billingViewModel: BillingProcessorViewModel by activityViewModels()
    /**
     * The ad unit passed to AdLoader.Builder in startHomeNativeTimer.
     */
    var homeAdUnitId: String = ""
    var extraValue: String = ""

    /**
     * The companion keeps the binding in a static field, so it outlives a single fragment
     * instance. onCreateView overwrites it each time a view is created, and reading it before the
     * first onCreateView throws UninitializedPropertyAccessException.
     */
    companion object BindingHolder {
        lateinit var bindingMainFragment: ParentLayoutBinding

        /** The main page's binding, under the name the home ad layout uses. */
        val binding: ParentLayoutBinding
            /**
             * Without the JvmName, this getter would compile to getBinding() on the JVM and clash
             * with the function of that name below.
             */
            @JvmName("mainBinding") get() = bindingMainFragment
        /**
         * Returns the same object as binding. The code in this file reaches the layout through
         * this call.
         */
        fun getBinding(): ParentLayoutBinding {
            return bindingMainFragment
        }

        /** Loads the home native ad while the fragment is attached, unless the user has paid. */
        fun loadHomeNativeAd(activity: Activity, fragment: MainFragment) {
            // Each condition must hold: f() is false, ads are enabled, and the network status is
            // not 0. Otherwise nothing is scheduled.
            if (!fragment.billingViewModel.f() && AdConfig.adsEnabled
                && StatusUtils.getNetworkStatus(activity) != 0
            ) {
                StatusUtils.runIfFragmentActive(fragment, LoadNativeAdAction(fragment))
            }
        }

        /**
         * Logs a Firebase Analytics "DarkMode" event whose btn_click parameter carries btnName.
         * requireActivity throws when the fragment is detached, and that exception is swallowed
         * along with any other analytics Exception.
         */
        @JvmStatic
        fun logDarkModeEvent(fragment: MainFragment, btnName: String) {
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireActivity())
                val bundle = Bundle().apply {
                    putString("btn_click", btnName)
                }
                firebaseAnalytics.logEvent("DarkMode", bundle)
            } catch (e: Exception) {
                // analytics failures are ignored
            }
        }



        /**
         * Used by onResume for ads strategies 0 and 1. It loads only when f() is false, ads are
         * enabled, the network status is not 0 and no home load is in progress. If an app-open ad
         * is loading at that moment, it only clears that flag, so this resume loads nothing and a
         * later one can.
         */
        fun checkHomeNativeAdOnResume(activity: Activity, fragment: MainFragment) {
            if (!fragment.billingViewModel.f() && AdConfig.adsEnabled
                && StatusUtils.getNetworkStatus(activity) != 0
                && !fragment.homeAdLoading && !fragment.billingViewModel.f()
            ) {
                if (!AppOpenManager.isAdLoading) {
                    // areAllListsEmpty is true only when all three lists are empty, so one
                    // non-empty list is enough to request the ad.
                    if (!fragment.areAllListsEmpty(activity)) {

                        Log.d("StatusSaverInfo", "loadedNativeIssue " + "loadHomeNativeAd")

                        if (!fragment.billingViewModel.f()) {
                            StatusUtils.runIfFragmentActive(fragment, LoadNativeAdAction(fragment))
                        }
                    }

                } else {
                    // Clearing the flag means the next call through here can reach the load
                    // branch.
                    AppOpenManager.isAdLoading = false
                }




            }
        }

        /**
         * Used by onResume for strategy 2 with the ad at position 0. There are three outcomes. If
         * an app-open ad is loading, the flag is cleared and the existing timer restarts (nothing
         * happens if adTimer is null). If some list has items and refresh is on, a new timer
         * starts the refresh cycle. If some list has items and refresh is off, a one-off load is
         * scheduled.
         */
        fun checkAdsOnListLoad(activity: Activity,fragment: MainFragment) {
            Log.d("StatusSaverInfo", "loaded native AfterListLoad")
            if (!fragment.billingViewModel.f() && AdConfig.adsEnabled
                && StatusUtils.getNetworkStatus(activity) != 0
                && !fragment.homeAdLoading
            ) {
                if(AppOpenManager.isAdLoading){
                    AppOpenManager.isAdLoading = false
                    fragment.adPaused = false
                    fragment.adTimer?.start()
                }else if(!fragment.areAllListsEmpty(activity)){
                    AppLogger.log("checkAdsCall: 0")
                    if (AdConfig.toRefreshNative) {
                        // Refresh mode acts only for intervals above 1000. An interval of 500 with
                        // toRefreshNative set builds no timer and, because this is the refresh
                        // branch, also skips the one-off load.
                        if (AdConfig.refreshTimeNative > 1_000L) {
                            AppLogger.log("checkAdsCall: 1")
                            fragment.adPaused = false
                            fragment.adTimer =AdCheckTimer(fragment, AdConfig.refreshTimeNative )
                            // State 2 falls into setShimmerState's else branch: the ad frame is
                            // hidden and the loading shimmer runs until an ad is shown.
                            fragment.setShimmerState(2)
                            fragment.startHomeNativeTimer()
                        }
                    } else {

                        StatusUtils.logStatus("loadNativeAd() -> loadNativeAd")

                        if (!fragment.billingViewModel.f()) {
                            StatusUtils.runIfFragmentActive(fragment, LoadNativeAdAction(fragment))
                        }

                    }
                }
            }
        }


        /**
         * Acts only for strategy 2 with the ad at position 0. It records the pause so
         * resumeAdTimer knows a restart is due.
         */
        fun pauseAdTimer(fragment: MainFragment) {
            if( AdConfig.adsStrategy == 2 && AdConfig.adPosition == 0 ){
                fragment.adPaused = true
                fragment.adTimer?.cancel()
            }

        }

        /**
         * Also requires toRefreshNative. The timer restarts only after a recorded pause, so
         * calling this without an earlier pauseAdTimer or onStop does nothing.
         */
        fun resumeAdTimer(fragment: MainFragment) {
            if (  AdConfig.adsStrategy == 2 && AdConfig.adPosition == 0 && AdConfig.toRefreshNative  ){
                if(fragment.adPaused){
                    fragment.adPaused = false
                    fragment.adTimer?.start()
                }

            }
        }

        /**
         * Registers the media, headline and call-to-action views on the NativeAdView root, fills
         * them from the ad, and calls setNativeAd last, once the asset views are in place. If
         * mediaContent is null, the media view is left as it was.
         */
        @SuppressLint("SuspiciousIndentation")
         fun bindNativeAd(context: MainFragment, ad: NativeAd, adBinding: SmallAdUnifiedBinding) {

                // Attach the binding's views to the native ad view
                val adView = adBinding.root
                adView.mediaView = adBinding.adMedia
                adView.headlineView = adBinding.adHeadline
                adView.callToActionView = adBinding.adCallToAction

                // Populate the views with the ad data
                adBinding.adHeadline.text = ad.headline
                val mediaContent = ad.mediaContent
                mediaContent?.let {
                    adBinding.adMedia.setMediaContent(mediaContent)
                }
                // INVISIBLE rather than GONE keeps the button's space, so the ad layout does not
                // shift when the ad has no call to action.
                if (ad.callToAction == null) {
                    adBinding.adCallToAction.visibility = View.INVISIBLE
                } else {
                    adBinding.adCallToAction.visibility = View.VISIBLE
                    adBinding.adCallToAction.text = ad.callToAction
                }

                adView.setNativeAd(ad)

                val vc = ad.mediaContent?.videoController

        }

        /**
         * Stops the monitor only when autosave is off and the notification setting contains "No".
         * If either is still on, the service keeps running.
         */
        @JvmStatic
        fun stopMonitorService(activity: Activity, fragment: MainFragment) {
            if (!Prefs.StatusPrefs.isAutoSaveStatus(activity) && Prefs.StatusPrefs.getNotificationSetting(activity).contains("No")) {
                // From Android O onward the stop is sent as an action to MyForegroundService.
                // Older versions stop MyService directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // the foreground service stops itself when it receives this action
                    val serviceIntent = Intent(activity, MyForegroundService::class.java)
                    serviceIntent.action = "com.wa.status.app.downloader.photo.video.status.stop"
                    ContextCompat.startForegroundService(activity, serviceIntent)
                } else {
                    activity.stopService(Intent(activity, MyService::class.java))
                    Log.d("StatusSaverInfo", "createTab: Below Service stop")
                }
            }
        }

        /**
         * Styles the drawer's autosaveSwitchToggle for the theme key. A checked switch always gets
         * switch_bg. An unchecked switch gets a thumb tint and a light background whose variant
         * depends on the key. Keys other than "1", "2" and "10" leave the switch unchanged. Any
         * Exception is passed to CrashLogger instead of propagating.
         */
        fun applyThemeNotification(activity: MainActivity, theme: String) {
            StatusUtils.logStatus("changeThemeNotification :$theme ")
             try {


                  when (theme) {
                        "1" -> {
                            val autosaveSwitch =
                                activity.binding.customDrawer.autosaveSwitchToggle
                            if (autosaveSwitch.isChecked) {

                                autosaveSwitch.background =
                                     ContextCompat.getDrawable(activity, R.drawable.switch_bg)

                            } else {

                                // Both states use white here, so the thumb stays white whether or
                                // not the switch is checked.
                                val thumbColors = intArrayOf(
                                    Color.WHITE,
                                    Color.WHITE

                                )


                                // The first entry matches the unchecked state (negated attribute)
                                // and the second the checked state. ColorStateList uses the colour
                                // of the first matching entry, so the colours pair with the states
                                // by index.
                                val states = arrayOf(
                                    intArrayOf(-android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_checked),
                                )

                                val thumbColorStateList = ColorStateList(states, thumbColors)

                                autosaveSwitch.thumbTintList = thumbColorStateList

                                autosaveSwitch.background =
                                    ContextCompat.getDrawable(activity, R.drawable.switch_light_bg)


                            }

                        }

                        "2" -> {
                            // Key "2" branches again on StatusUtils.isDarkMode. Dark mode uses
                            // switch_light_bg_dark with a white thumb, and light mode uses
                            // switch_light_bg with a grey unchecked thumb.
                            if (StatusUtils.isDarkMode(activity)) {
                                val autosaveSwitch = activity.binding.customDrawer.autosaveSwitchToggle
                                if (autosaveSwitch.isChecked) {

                                    autosaveSwitch.background =
                                         ContextCompat.getDrawable(activity, R.drawable.switch_bg)

                                } else {

                                    val thumbColors = intArrayOf(
                                        Color.WHITE,
                                        Color.WHITE

                                    )


                                    val states = arrayOf(
                                        intArrayOf(-android.R.attr.state_checked),
                                        intArrayOf(android.R.attr.state_checked),
                                    )

                                    val thumbColorStateList = ColorStateList(states, thumbColors)

                                    autosaveSwitch.thumbTintList = thumbColorStateList

                                    autosaveSwitch.background =
                                         ContextCompat.getDrawable(activity, R.drawable.switch_light_bg_dark)


                                }

                            } else {
                                val autosaveSwitch = activity.binding.customDrawer.autosaveSwitchToggle
                                if (autosaveSwitch.isChecked) {

                                    autosaveSwitch.background =
                                         ContextCompat.getDrawable(activity, R.drawable.switch_bg)

                                } else {

                                    autosaveSwitch.background =
                                        ContextCompat.getDrawable(activity, R.drawable.switch_light_bg)

                                    // With the states below, an unchecked switch shows a grey
                                    // thumb and a checked one shows a white thumb.
                                    val thumbColors = intArrayOf(
                                        Color.GRAY,
                                        Color.WHITE

                                        )
                                    val states = arrayOf(

                                        intArrayOf(-android.R.attr.state_checked),
                                        intArrayOf(android.R.attr.state_checked),
                                    )

                                    val thumbColorStateList = ColorStateList(states, thumbColors)
                                    autosaveSwitch.thumbTintList = thumbColorStateList


                                }

                            }
                        }

                        "10" -> {


                            // Key "10" matches the light branch of "2" in thumb colours but uses
                            // the dark unchecked background.
                            val autosaveSwitch = activity.binding.customDrawer.autosaveSwitchToggle
                            if (autosaveSwitch.isChecked) {

                                autosaveSwitch.background =
                                     ContextCompat.getDrawable(activity, R.drawable.switch_bg)

                            } else {
                                autosaveSwitch.background =
                                    ContextCompat.getDrawable(activity, R.drawable.switch_light_bg_dark)

                                val thumbColors = intArrayOf(
                                    Color.GRAY,
                                    Color.WHITE

                                )

                                val states = arrayOf(
                                    intArrayOf(-android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_checked),
                                )

                                val thumbColorStateList = ColorStateList(states, thumbColors)
                                autosaveSwitch.thumbTintList = thumbColorStateList

                            }
                        }

                    }
            } catch (e: Exception){
                 CrashLogger.logException(e,"Exception create tool : ")
              }
        }
    }

    /**
     * Applies the same styling rules as applyThemeNotification to the drawer's
     * notificationSwitchToggle, and stores that switch in autosaveSwitch. Drawables come from
     * requireActivity, which throws when the fragment is detached. That exception and any other
     * are logged to CrashLogger.
     */
    fun updateSwitchTheme(activity: MainActivity, theme: String) {
        StatusUtils.logStatus("changeThemeNotification :$theme ")
        try {
            when (theme) {
                "1" -> {
                    // Each branch assigns the field before styling it, so notificationSwitch
                    // points at this switch afterwards.
                    autosaveSwitch = activity.binding.customDrawer.notificationSwitchToggle
                    if (autosaveSwitch?.isChecked == true) {
                        autosaveSwitch?.background =
                            ContextCompat.getDrawable(requireActivity(), R.drawable.switch_bg)
                    } else {
                        val thumbColors = intArrayOf(
                            Color.WHITE,
                            Color.WHITE
                        )
                        val states = arrayOf(
                            intArrayOf(-android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_checked),
                        )
                        val thumbColorStateList = ColorStateList(states, thumbColors)
                        autosaveSwitch?.thumbTintList = thumbColorStateList
                        autosaveSwitch?.background =
                            ContextCompat.getDrawable(requireActivity(), R.drawable.switch_light_bg)
                    }
                }

                "2" -> {
                    // Dark mode is read from the fragment's activity, while the switch comes from
                    // the activity parameter.
                    if (StatusUtils.isDarkMode(requireActivity())) {
                        autosaveSwitch = activity.binding.customDrawer.notificationSwitchToggle
                        if (autosaveSwitch?.isChecked == true) {
                            autosaveSwitch?.background =
                                ContextCompat.getDrawable(requireActivity(), R.drawable.switch_bg)
                        } else {
                            val thumbColors = intArrayOf(
                                Color.WHITE,
                                Color.WHITE
                            )
                            val states = arrayOf(
                                intArrayOf(-android.R.attr.state_checked),
                                intArrayOf(android.R.attr.state_checked),
                            )
                            val thumbColorStateList = ColorStateList(states, thumbColors)
                            autosaveSwitch?.thumbTintList = thumbColorStateList
                            autosaveSwitch?.background =
                                ContextCompat.getDrawable(requireActivity(), R.drawable.switch_light_bg_dark)
                        }
                    } else {
                        autosaveSwitch = activity.binding.customDrawer.notificationSwitchToggle
                        if (autosaveSwitch?.isChecked == true) {
                            autosaveSwitch?.background =
                                ContextCompat.getDrawable(requireActivity(), R.drawable.switch_bg)
                        } else {
                            autosaveSwitch?.background =
                                ContextCompat.getDrawable(requireActivity(), R.drawable.switch_light_bg)
                            val thumbColors = intArrayOf(
                                Color.GRAY,
                                Color.WHITE
                            )
                            val states = arrayOf(
                                intArrayOf(-android.R.attr.state_checked),
                                intArrayOf(android.R.attr.state_checked),
                            )
                            val thumbColorStateList = ColorStateList(states, thumbColors)
                            autosaveSwitch?.thumbTintList = thumbColorStateList
                        }
                    }
                }

                "10" -> {
                    autosaveSwitch = activity.binding.customDrawer.notificationSwitchToggle
                    if (autosaveSwitch?.isChecked == true) {
                        autosaveSwitch?.background =
                            ContextCompat.getDrawable(requireActivity(), R.drawable.switch_bg)
                    } else {
                        autosaveSwitch?.background =
                            ContextCompat.getDrawable(requireActivity(), R.drawable.switch_light_bg_dark)
                        val thumbColors = intArrayOf(
                            Color.GRAY,
                            Color.WHITE
                        )
                        val states = arrayOf(
                            intArrayOf(-android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_checked),
                        )
                        val thumbColorStateList = ColorStateList(states, thumbColors)
                        autosaveSwitch?.thumbTintList = thumbColorStateList
                    }
                }
            }
        } catch (e: Exception) {
            CrashLogger.logException(e, "Exception create tool : ")
        }
    }

    /**
     * Only logs. All setup happens in onCreateView and onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        StatusUtils.logStatus("MainFragment : onCreate")


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().setTheme(getThemeKey(requireActivity()))
        // Inflated without a parent. The binding is stored in the companion so the companion
        // helpers and other callers can reach this view tree.
        bindingMainFragment = ParentLayoutBinding.bind(layoutInflater.inflate(R.layout.fragment_main, null))
        StatusUtils.logStatus("MainFragment : onCreateView")

        // Scoped to the activity, so the repository's adLoaded flag read in onResume is shared
        // with whatever else uses this view model.
        viewmodel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        setHasOptionsMenu(true)
        try {
            (activity as? AppCompatActivity)?.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }

            val viewPager = BindingHolder.getBinding().appBarMain.viewpager
            val tabs = BindingHolder.getBinding().appBarMain.tabs
            // setupWithViewPager rebuilds the tabs from the pager adapter. The custom tab views
            // must therefore be attached afterwards, and the tab count follows the adapter.
            tabs.setupWithViewPager(viewPager)


            // TAB_ICONS and TAB_TITLE_IDS are indexed by tab position, so each needs at least
            // tabCount entries. A shorter array throws, the catch below logs it, and the page
            // transformer, page listener and drawer setup are then skipped.
            for (i in 0..<tabs.tabCount) {
                val tab: TabLayout.Tab? = tabs.getTabAt(i)
                tab?.customView = null

                val customTab: View =
                    LayoutInflater.from(requireActivity()).inflate(R.layout.custom_tab_layout, null)
                val tabIcon = customTab.findViewById<ImageView>(R.id.tab_icon)
                val tabText = customTab.findViewById<TextView>(R.id.tab_text)

                tabIcon.setImageResource(AppConstants.TAB_ICONS[i])
                tabText.text = AppConstants.TAB_TITLE_IDS.map { getString(it) }[i]
                tab?.customView = customTab
            }

            // false keeps the normal child drawing order while DepthPageTransformer animates page
            // changes.
            viewPager.setPageTransformer(false, DepthPageTransformer())

            viewPager.addOnPageChangeListener(MainPageChangeListener(this))

            StatusUtils.runIfFragmentActive(this, DrawerSetup(this))

        } catch (e: Exception) {
            CrashLogger.logException(e, "Exception Main Fragment :")
        }

        // Colours the tab strip and the status bar from the theme key, ignoring failures. If the
        // host is a MainActivity, it then applies the activity's theme colours and refreshes
        // premium visibility.
        StatusUtils.runIfFragmentActive(this) { currentActivity ->
            val activity = activity
            if (activity != null) {
                val theme = getThemeKey(activity)
                try {
                    context?.let {
                        val colorResId = StatusUtils.getThemeColor(it, theme)
                        val colorInt: Int = ContextCompat.getColor(requireContext(), colorResId)
                        BindingHolder.getBinding().appBarMain.tabs.setBackgroundColor(colorInt)
                        requireActivity().window.statusBarColor = colorInt
                    }
                } catch (e: Exception) {
                    // theme colours are optional
                }
            }

            if (currentActivity is MainActivity) {
                currentActivity.applyThemeColors(this@MainFragment.activity?.let { getThemeKey(it) }!!)
                currentActivity.refreshPremiumVisibility()
            }
        }


        // The lambda captures this fragment. requireContext inside it needs the fragment to be
        // attached whenever StatusUtils calls it.
        StatusUtils.statusLogger = {
            StatusUtils.showToast(requireContext(), resources.getString(R.string.please_select_rating))
        }



        // Returns the root of the binding created at the top of this call.
        return BindingHolder.getBinding().rootView
    }

    override fun onDestroy() {



        // Clearing the cached ad means the next startHomeNativeTimer takes the request branch
        // instead of reusing an old ad.
        AdConfig.nativeAd = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Log.d("StatusSaverInfo", "onResume MainFragment")
        // Steps in order: the ad check, the saved-page refresh, the notification switch sync,
        // switch restyling, the listener button, then the monitor service restart.
        StatusUtils.runIfFragmentActive(this) { activity ->

            val mainActivity = activity as? MainActivity
            // Only the selected tab's list is checked here. A host that is not a MainActivity
            // gives false, so the ad checks still run. The casts expect child fragment 0 to be
            // FragmentImages and child fragment 1 to be FragmentVideos.
            val fragmentListEmpty = mainActivity?.let {
                when (mainActivity.selectedTab) {
                    0 -> {
                        val images = childFragmentManager.fragments[0] as FragmentImages
                        // A null list gives false, so an unloaded images tab counts as not empty
                        // and the ad check proceeds.
                        images.mediaItems?.isEmpty() == true
                    }
                    1 -> {
                        val videos = childFragmentManager.fragments[1] as FragmentVideos
                        videos.videos?.isEmpty() == true
                    }
                    2 -> {
                        AppConstants.savedItems.isEmpty()
                    }
                    else -> false
                }
            } ?: false
            if (!fragmentListEmpty) {

                Log.d("StatusSaverInfo", "onResume lifecycleScope.launch isFragmentListEmpty")

                // A set adLoaded flag makes this resume skip the ad check once and clears the
                // flag, so the next resume checks again.
                if (viewmodel.repository.adLoaded){
                    viewmodel.repository.adLoaded =false
                }
                else{
                    // Strategies 0 and 1 use the resume check. Strategy 2 runs the list-load check
                    // only when the ad is at position 0. Other values do nothing.
                    when (AdConfig.adsStrategy) {
                        0, 1 -> {
                            Log.d("StatusSaverInfo", "loadedNativeIssue onResume")
                             checkHomeNativeAdOnResume(activity, this@MainFragment )
                        }

                        2 -> if (AdConfig.adPosition == 0) {

                            checkAdsOnListLoad(activity,this@MainFragment)
                        }
                    }
                  }




            }

            // Page 2 is the tab whose contents come from AppConstants.savedItems.
            if(BindingHolder.getBinding().appBarMain.viewpager.currentItem == 2){
              // Launched in lifecycleScope on the main dispatcher, so the work is cancelled when
              // the fragment's lifecycle is destroyed.
              lifecycleScope.launch(Dispatchers.Main){
                  onResumeCoroutine(this@MainFragment)
              }
            }


            // Runs on Android 13 and above only, and only while a sync is pending. The switch is
            // set to match the permission. If the permission is granted but the stored setting
            // contains "No", the setting becomes "Yes", the foreground service is started and the
            // pending action is cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && switchSyncPending) {

                val activityMain = activity
                val mainActivity = activityMain as? MainActivity
                if (mainActivity != null) {

                    Log.d("StatusSaverInfo", "onResume MainFragment if ")

                    val dNavcheckBox = mainActivity.binding.customDrawer

                    autosaveSwitch = dNavcheckBox?.notificationSwitchToggle
                    autosaveSwitch?.isChecked = hasNotificationPermission(requireContext())

                    if (autosaveSwitch?.isChecked == true && Prefs.StatusPrefs.getNotificationSetting(
                            requireContext()
                        ).contains("No")
                    ) {
                        Prefs.StatusPrefs.setNotificationSetting(requireContext(), "Yes")

                        autosaveSwitch?.isChecked = true

                        val serviceIntent = Intent(requireActivity(), MyForegroundService::class.java)
                        ContextCompat.startForegroundService(requireActivity(), serviceIntent)

                        StatusUtils.clearPendingAction(requireActivity())


                    }
                }

            }

            (activity as? MainActivity)?.let { main ->
                updateSwitchTheme(main, getThemeKey(main))
                // Both drawer switches are restyled on every resume, because their checked state
                // may have changed while the fragment was away.
                applyThemeNotification(main, getThemeKey(main))
            }

          // The enable-service button is shown only when isInstalledFromTrustedStore returns true
          // and NotificationListener is not running. In every other case it is hidden. Any
          // Exception is only logged.
          try {
              if (StatusUtils.isInstalledFromTrustedStore(activity)) {
                 AppLogger.log("setEnableServiceButton 1 myCheck:" + StatusUtils.isInstalledFromTrustedStore(activity) + ", ServiceCheck: " + StatusUtils.isServiceRunning(activity, NotificationListener::class.java))

                 BindingHolder.getBinding().appBarMain.enableService.isSelected = true

                 if (StatusUtils.isServiceRunning(activity,NotificationListener::class.java)) {
                     AppLogger.log("setEnableServiceButton 2 ")

                     BindingHolder.getBinding().appBarMain.enableService.visibility=View.GONE
                 } else {
                     AppLogger.log("setEnableServiceButton 3")

                   BindingHolder.getBinding().appBarMain.enableService.visibility=View.VISIBLE

                 }
             } else {
                 AppLogger.log("setEnableServiceButton 4")
                 BindingHolder.getBinding().appBarMain.enableService.visibility=View.GONE
             }
         } catch (e: Exception) {
                 AppLogger.log("setEnableServiceButton exception: $e")

         }

      // If MyForegroundService is already running and the notification setting contains "Yes" or
      // autosave is on, the start intent is sent again.
      if (StatusUtils.isServiceRunning(activity,MyForegroundService::class.java) && (Prefs.StatusPrefs.getNotificationSetting(activity).contains(
                      "Yes"
                  ) || Prefs.StatusPrefs.isAutoSaveStatus(activity))
          ) {
              startMonitorService(activity)
       }

        }





    }

    override fun onStop() {
        super.onStop()
        // Recording the pause lets resumeAdTimer restart the timer. It also stops
        // startHomeNativeTimer from restarting it while the fragment is stopped.
        adPaused = true
        adTimer?.cancel()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val enableServiceButton  = BindingHolder.getBinding().appBarMain.enableService
        // The debounced listener opens the system notification-listener settings screen.
        StatusUtils.setDebouncedClickListener(enableServiceButton) {
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            startActivity(intent)
        }


        StatusUtils.runIfFragmentActive(this, HomeAdLayoutAction(this))


        // Picks the ad frame and its shimmer as a pair. Strategies 0 and 1 always use the top
        // frame. Any other strategy uses the top frame at position 0 and the bottom frame
        // otherwise. For example, strategy 2 at position 1 gets adFrameHomeBottom with
        // shimmerIncludeBottom.
        when (AdConfig.adsStrategy) {
            0, 1 -> {
                adFrameHome = BindingHolder.getBinding().appBarMain.adFrameHome
                shimmerBinding = BindingHolder.getBinding().appBarMain.shimmerIncludeTop
            }
            else -> {
                if (AdConfig.adPosition == 0) {
                    adFrameHome = BindingHolder.getBinding().appBarMain.adFrameHome
                    shimmerBinding = BindingHolder.getBinding().appBarMain.shimmerIncludeTop
                } else {
                    adFrameHome = BindingHolder.getBinding().appBarMain.adFrameHomeBottom
                    shimmerBinding = BindingHolder.getBinding().appBarMain.shimmerIncludeBottom
                }
            }
        }



        // The refresh listener is registered only when f() is false. Otherwise
        // StatusUtils.refreshListener is left unchanged.
        if (!billingViewModel.f()) {
            StatusUtils.refreshListener = {
                StatusUtils.runIfFragmentActive(this, RefreshListenerAction(this))
            }
        }

        StatusUtils.runIfFragmentActive(this, OnViewCreatedAction(this))

    }

    /**
     * True only when images, videos and saved items are all empty. A host that is not a
     * MainActivity gives false. A null images or videos list also counts as not empty, so empty
     * images with null videos give false.
     */
    fun areAllListsEmpty(activity: Activity): Boolean {
        val mainActivity = activity as? MainActivity
        if (mainActivity == null) return false

        val imagesEmpty = (childFragmentManager.fragments[0] as FragmentImages).mediaItems?.isEmpty()
        ?: false

        val videosEmpty = (childFragmentManager.fragments[1] as FragmentVideos).videos?.isEmpty()
        ?: false


        val downloadEmpty = AppConstants.savedItems.isEmpty()


        return imagesEmpty && videosEmpty && downloadEmpty
    }

    /**
     * If no ad is cached, it cancels the timer and requests a new ad, but only while tab 0 is
     * selected. If an ad is cached, it runs SwitchLogger and restarts the timer unless adPaused is
     * set. When f() is true it does nothing.
     */
    fun startHomeNativeTimer() {
        Log.d("StatusSaverInfo", "loaded native HomeNativeTimer")

        if (!billingViewModel.f()) {
            if ( AdConfig.nativeAd == null) {
                adTimer?.cancel()

                // currentTab is -1 when the host is not a MainActivity or has no tabLayout, so no
                // request is sent.
                StatusUtils.runIfFragmentActive(this) {  activity ->
                    val currentTab = (activity as? MainActivity)?.tabLayout?.selectedTabPosition ?: -1


                    if (currentTab == 0) {
                        // Set before the request, so the companion checks hold off a second load
                        // while this one is in flight.
                        homeAdLoading = true

                        val adLoader = AdLoader.Builder(activity, homeAdUnitId).apply {
                            // The loaded ad is only cached in AdConfig.nativeAd here. Result
                            // handling goes to HomeNativeAdListener.
                            forNativeAd { nativeAd -> AdConfig.nativeAd = nativeAd }
                            StatusUtils.logAdImpression(activity, "Home Native Ad Requested")
                            withAdListener(
                              HomeNativeAdListener(activity,this@MainFragment))
                            withNativeAdOptions(
                                NativeAdOptions.Builder()
                                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                    .build()
                            )
                        }.build()

                        adLoader.loadAd(AdRequest.Builder().build())
                    }
                }
            } else {

                if (!billingViewModel.f()) {
                    StatusUtils.runIfFragmentActive(this) { SwitchLogger()() }

                }

                if(!adPaused){
                    AppLogger.log("checkAdsCall: 4")
                    adTimer?.start()
                }
            }
        }
    }


    /**
     * These three instance methods forward to the companion versions, passing this fragment.
     */
    fun bindNativeAd(ad: NativeAd, adBinding: SmallAdUnifiedBinding) = BindingHolder.bindNativeAd(this, ad, adBinding)

    fun pauseAdTimer() = pauseAdTimer(this)

    fun resumeAdTimer() = resumeAdTimer(this)

    /**
     * The shimmer include's root is hidden and stopped at the start of every call. Then 0 hides
     * both the ad frame and adShimmerContainer, 1 shows the ad frame, and any other value shows
     * the container and starts the shimmer. If adFrameHome is null, only that first hiding step
     * happens.
     */
    fun setShimmerState(isShimmer: Int) {
        val shimmerLayout = shimmerBinding
        if (shimmerLayout != null) {
            shimmerFrameLayoutTop = shimmerLayout.adShimmerNative
            shimmerLayout.root.visibility = View.GONE
            shimmerLayout.root.stopShimmer()

            val shimmer = shimmerFrameLayoutTop ?: return
            adFrameHome?.let { adContainer ->
                val shimmerContainer = shimmerLayout.adShimmerContainer

                when (isShimmer) {
                    0 -> {  // hide ad and shimmer
                        adContainer.visibility = View.GONE
                        shimmerContainer.visibility = View.GONE
                        shimmer.stopShimmer()
                    }
                    1 -> {  // show the ad
                        adContainer.visibility = View.VISIBLE
                        shimmerContainer.visibility = View.GONE
                        shimmer.stopShimmer()
                    }
                    else -> {  // show the loading shimmer
                        adContainer.visibility = View.GONE
                        shimmerContainer.visibility = View.VISIBLE
                        shimmer.startShimmer()
                    }
                }
            }
        }
    }

    /**
     * From Android O onward MyForegroundService is started through startForegroundService, using
     * requireActivity, so the fragment must be attached. Older versions start MyService with the
     * activity parameter.
     */
    fun startMonitorService(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceIntent = Intent(activity, MyForegroundService::class.java)
           ContextCompat.startForegroundService(requireActivity(), serviceIntent)
        } else {
            Log.d("StatusSaverInfo", "createTab: Below Service start")
            activity.startService(Intent(activity, MyService::class.java))
        }
    }

}
