/*
 * Hosts the recovery screen: a tabbed pager with custom tab views, a themed layout, and a tabs
 * container that opens notification listener settings. onCreateView inflates into the shared
 * companion binding. onViewCreated builds the tabs, applies the theme and installs
 * StatusUtils.timeLogger, which turns event names into RecoveryEventListener runs; onDestroyView
 * clears both. A loadAds event sets handler and adLoaded, after which scheduleBannerAd can post
 * its delayed work. onResume shows or hides the tabs container.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.helpers.SmartViewPager
import com.wa.status.app.downloader.photo.video.status.view.recovery.utils.NotificationListener
import com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MainViewModel
import app.dialog.AppConstants
import logging.AppLogger
import crash.CrashLogger
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import ui.binding.MainTabsBinding
import app.dialog.DepthPageTransformer

class RecoveryFragment : Fragment() {
    private val viewModel by activityViewModels<MainViewModel>()

    var viewPager: SmartViewPager? = null
    var tabLayout: TabLayout? = null
    /**
     * Set on the first loadAds event; once it is true, later events only reschedule and do not
     * load again.
     */
    var adLoaded = false
    /**
     * Null until a loadAds event creates it; until then scheduleBannerAd posts nothing.
     */
    var handler: Handler? = null
    var bannerContainer: FrameLayout? = null

    // Ad banner container inside the fragment's root layout


    companion object {
        /**
         * This is shared by every instance of the fragment. Each onCreateView overwrites it, so
         * the view inflated last is the one that gets themed; it is cleared with the view.
         */
        var binding: MainTabsBinding? = null
    }

    /**
     * Maps the stored theme key: "1" gives light, "10" dark, and "2" follows
     * StatusUtils.isDarkMode. Any other key changes nothing, and exceptions are swallowed.
     */
    fun applyThemeFromSetting(activities: Activity) {
        StatusUtils.logStatus("call theme")
        try {

            val selectedKey = getThemeKey(activities)

            when (selectedKey) {
                "1" -> applyTheme(false, activities)
                "2" -> if (StatusUtils.isDarkMode(activities)) {
                    applyTheme(true, activities)
                } else {
                    applyTheme(false, activities)
                }

                "10" -> applyTheme(true, activities)
                else -> {}
            }
        } catch (e: Exception) {

        }
    }
   /**
    * Posts an 800 ms delayed runnable only when the view model returns at least one user; any
    * exception, including one from getUsers, is logged with its message.
    */
   fun scheduleBannerAd(){
        try {
            val nodes = viewModel.getUsers()
            if (nodes.isNotEmpty()) {
               AppLogger.log("BannerAd: 1")
                handler?.postDelayed({
                    StatusUtils.runIfFragmentActive(this) { }

                }, 800)
            }

        }
        catch (e: Exception){
            AppLogger.log("BannerAd: ${e.message}")

        }
    }
    /**
     * Returns early when no view is bound, so calls after onDestroyView have no effect.
     */
    fun applyTheme(isDarkMode: Boolean,activity: Activity) {
        val binds = binding ?: return

        if (isDarkMode) {
            binds.tabLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.DarkLight))
            binds.containerLayout.setBackgroundResource(R.color.theme10)
        } else {
            binds.tabLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.purple_200))
            binds.containerLayout.setBackgroundResource(R.color.white)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = layoutInflater.inflate(R.layout.fragment_recovery_main, container, false)
        // Overwrites the shared binding that every other method reads.
        binding = MainTabsBinding.bind(inflate)
        return inflate
    }

    override fun onResume() {
        super.onResume()
        StatusUtils.runIfFragmentActive(this) { activity ->
            try {

                // For installs not from a trusted store the container is always hidden. Otherwise
                // it is visible only while isServiceRunning reports NotificationListener as not
                // running.
                if (StatusUtils.isInstalledFromTrustedStore(activity)) {
                    binding?.tabsContainer?.isSelected = true
                    val context = binding?.tabsContainer

                    val isAccessGranted = StatusUtils.isServiceRunning(
                        activity, NotificationListener::class.java
                    )

                    if (isAccessGranted) {
                        context?.visibility = View.GONE
                    } else {
                        context?.visibility = View.VISIBLE
                    }

                } else {

                    val context = binding?.tabsContainer
                    context?.visibility = View.GONE

                }
            } catch (e: Exception) {
                AppLogger.log("setEnableServiceButton exception: " + e.message)
            }

        }
    }


    /**
     * Java callers see this accessor as recoveryViewModel.
     */
    @JvmName("recoveryViewModel")
     fun getViewModel() = viewModel

    /** The shared binding and the event handler set in onViewCreated go with the view. */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        StatusUtils.timeLogger = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bannerContainer = binding?.contentFrame

        // Runs only while the fragment is attached, and the host must be an AppCompatActivity or
        // the cast throws.
        StatusUtils.runIfFragmentActive(this) { activity ->
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)



            viewPager = binding?.viewPager
            tabLayout = binding?.tabLayout
            tabLayout?.setupWithViewPager(viewPager)

            val tabsNumber = tabLayout?.tabCount!!

            // Each tab gets a freshly inflated custom_tab_layout with the icon and title at its
            // own index.
            for (i in 0 until tabsNumber) {
                val tab = tabLayout?.getTabAt(i)
                tab?.customView = null // Clear previous
                val tabView =
                    LayoutInflater.from(requireActivity()).inflate(R.layout.custom_tab_layout, null)
                val icon = tabView.findViewById<ImageView>(R.id.tab_icon)
                val text = tabView.findViewById<TextView>(R.id.tab_text)
                // AppConstants.TAB_ICONS and tabTitles must have at least tabCount entries, or
                // indexing throws.
                icon.setImageResource(AppConstants.TAB_ICONS[i])
                var checkText = AppConstants.TAB_TITLE_IDS.map { getString(it) }
                text.text = checkText[i]
                tab?.customView = tabView

            }


            viewPager?.setPageTransformer(false, DepthPageTransformer())
            viewPager?.addOnPageChangeListener(TabPageListener(this))


            val selectedKey = getThemeKey(activity)

            applyThemeFromSetting(activity)


        }
        // Each event string builds a RecoveryEventListener that runs only while this fragment is
        // active, and exceptions go to CrashLogger. The instance that set the handler last is the
        // one that receives events.
        StatusUtils.timeLogger = { event ->
            // Access the current context from the fragment lifecycle
            try {
                val listener = RecoveryEventListener(event, this)
                StatusUtils.runIfFragmentActive(this, listener)
            } catch (e: Exception) {
                CrashLogger.logException(e, "Exception While Saving :")
            }

        }

        binding?.let { bindBox ->
            val context = bindBox.tabsContainer
            // Debounced taps on the tabs container open the system notification listener settings.
            StatusUtils.setDebouncedClickListener(context) {
                startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }

        }
    }
}
