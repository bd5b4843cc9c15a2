/*
 * Lists users inside a parent RecoveryFragment and opens a messages screen for the one tapped.
 * onViewCreated builds the adapter, applies the theme and binds the list to MainViewModel, whose
 * callback re-checks storage permission and switches the header between a permission panel and a
 * how-to-use panel. A tap runs AdBannerCleanupAction on the parent, then shows a cached
 * interstitial if one exists (premium users never get one) and opens the messages screen after it,
 * or at once otherwise. A listener installed as the shared traceLogger lets other code send
 * "theme" or "refresh".
 */
package com.wa.status.app.downloader.photo.video.status.view.recovery.fragments

import ads.banner.InterstitialAdManager
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.Prefs
import app.dialog.getThemeKey
import app.dialog.isDarkMode
import app.dialog.StatusUtils.logStatus
import app.dialog.runIfFragmentActive
import app.dialog.showRecoveryInfoDialog
import app.dialog.StatusUtils.traceLogger
import app.status.ui.RecoveryClickListener
import callbacks.ActivityClickListener
import app.ui.AdBannerCleanupAction
import app.ui.RecoveryFragment
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MainViewModel
import crash.CrashLogger
import logging.AppLogger
import media.list.UserAdapter
import ui.binding.HeaderListBinding

/**
 * Registered with UserAdapter as its recover-click listener, so each row tap arrives in
 * onRecoverClicked.
 */
class Users : Fragment(), UserAdapter.OnRecoverClickListener {

    companion object {
        const val FIRST_INDEX = 0
    }
    private lateinit var usersAdapter: UserAdapter
     /**
      * Set in onViewCreated; while it is null every permission check here yields null and the
      * empty-state update is skipped.
      */
     @JvmField var mainActivity: MainActivity? = null

    /**
     * Set in onViewCreated so the next onResume skips its own check, because the list callback set
     * up there already updates the empty state; that onResume clears it again.
     */
    private var skipNextResume = false
    /**
     * Rewritten by the list callback in onViewCreated, to null if mainActivity is null.
     */
    private var permissionGranted :Boolean? = false
      private val billingViewModel: BillingProcessorViewModel by activityViewModels()

    private  val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var binding: HeaderListBinding
    override fun onRecoverClicked(userName: String, appPackageName: String, profilePicPath: String) {
        runIfFragmentActive { activity ->
          val parentFragment=  this@Users.parentFragment as RecoveryFragment
            parentFragment.runIfFragmentActive(AdBannerCleanupAction(parentFragment))
            // Clearing both cached ads for premium users sends them down the direct path below.
            if(billingViewModel.isPremium()){
                mainViewModel.repository.interstitialAd = null
                mainViewModel.repository.nativeAd = null
            }
             if(mainViewModel.repository.interstitialAd !=null) {
                 AppLogger.log("CheckAdLoading showIntRecovery Users  ${mainViewModel.repository.interstitialAd}")
                 // The first callback clears the cached ad so it is not reused, then posts
                 // ShowRecoveryHandler 500 ms later on the main looper, where runIfFragmentActive
                 // runs it; the second callback does nothing.
                 InterstitialAdManager.showAd(mainViewModel.repository.interstitialAd, activity, "UsersFragment" , {
                     mainViewModel.repository.interstitialAd =null

                     val handler = Handler(Looper.getMainLooper())
                     handler.postDelayed({
                         runIfFragmentActive(ShowRecoveryHandler(userName, appPackageName, profilePicPath))
                     }, 500)
                 } ,{ })
             }
             else {
                 (activity as MainActivity).openMessagesFragment(userName, appPackageName, profilePicPath)
             }
          }
    }

    /**
     * Installed as the shared traceLogger at the end of onViewCreated. "theme" reapplies the theme
     * and "refresh" rebinds the list with an observer that refreshes the empty state; other
     * messages are only logged, and any exception goes to CrashLogger instead of propagating.
     */
    private val traceListener: (String) -> Unit = { msg ->
        try {
            logStatus("listener Users :$msg")
            runIfFragmentActive {
                if (msg == "theme") {
                    applyTheme(it)
                } else if (msg == "refresh") {
                    mainViewModel.setListData(
                        it,
                        usersAdapter,
                        viewLifecycleOwner
                    ) { showEmptyStateForList() }
                }
            }
        } catch (e: Exception) {
            CrashLogger.logException(e, StringBuilder("Exception While Saving :"))
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {


        val view = inflater.inflate(R.layout.fragment_users, container, false)
        // Kept in a lateinit field that the other methods read, so none of them may run before
        // onCreateView.
        val binding = HeaderListBinding.bind(view)
        this.binding = binding
            return binding.root
    }
    private fun applyTheme(activity: Activity){
        logStatus("call theme")
        try {
            // Reloads the list so the adapter rebuilds its rows under the new theme. This observer
            // replaces the one before it, so it keeps the empty state up to date too.
            mainViewModel.setListData(
                activity,
                usersAdapter,
                viewLifecycleOwner
            ) { showEmptyStateForList() }
            // Key "1" picks light icons with a white background, "10" dark icons with the theme10
            // background, and "2" chooses by isDarkMode; any other key leaves the icons as they
            // were.
            when (getThemeKey(activity)) {
                "1" -> updateNoMediaIcons(false,activity)
                "2" -> {
                    if (isDarkMode(activity)) updateNoMediaIcons(true,activity)
                    else
                    updateNoMediaIcons(false,activity)
                }
                "10" -> updateNoMediaIcons(true,activity)
            }
        }catch (e:Exception){
            // theme errors are ignored
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfFragmentActive { activity ->
            usersAdapter = UserAdapter(mutableListOf(), activity,this@Users)
            binding.userRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = usersAdapter
            }
        }
        runIfFragmentActive { activity ->
            getThemeKey(activity)
            // Must come after the adapter is created above, because applyTheme passes usersAdapter
            // to setListData.
            applyTheme(activity)

            mainActivity = activity as MainActivity
            skipNextResume = true
            // Binds the list once more; this observer re-reads storage permission into
            // permissionGranted and then updates the empty state from mainViewModel.users.
            mainViewModel.setListData(
                activity,
                usersAdapter,
                viewLifecycleOwner
            ) { s ->

                permissionGranted  = mainActivity?.checkStoragePermissions()
                Log.d("runtimePermission","permission result: $permissionGranted" )
                permissionGranted?.let { hasPermission ->
                    updateEmptyState(
                        hasPermission,
                        mainViewModel.users.isEmpty()
                    )
                }
            }
            val info = binding.headerBinding
            info.permissionButton.setOnClickListener(RecoveryClickListener(7, this@Users, activity))
            info.howToUseButton.setOnClickListener(ActivityClickListener(activity, 1))
        }

        // Set last, after usersAdapter exists, since a "refresh" or "theme" message passes the
        // adapter to setListData.
        traceLogger =  traceListener
    }

    /** Shows the empty state for the list as it is now. */
    private fun showEmptyStateForList() {
        val perm = mainActivity?.checkStoragePermissions()
        perm?.let {
            updateEmptyState(perm, mainViewModel.users.isEmpty())
        }
    }

    /**
     * Example: (false, any) shows only the permission panel, (true, true) only the how-to-use
     * panel, and (true, false) hides both panels.
     */
    private fun updateEmptyState(hasPermission: Boolean, isEmpty: Boolean) {
        val binding = binding.headerBinding

        with(binding) {
            if (hasPermission) {
                if (isEmpty) {
                    howToUseContainer.visibility =  View.VISIBLE
                    permissionContainer.visibility = View.GONE
                } else {
                    howToUseContainer.visibility = View.GONE
                    permissionContainer.visibility = View.GONE

                }
            } else {
                howToUseContainer.visibility = View.GONE
                permissionContainer.visibility = View.VISIBLE

            }
        }
    }




    override fun onResume() {
        super.onResume()

        // Skipped once right after onViewCreated; every later resume re-checks permission,
        // refreshes the header and, when granted, may show the info dialog.
        if (!skipNextResume) {
            val permission = mainActivity?.checkStoragePermissions()
            permission?.let {
                updateEmptyState(permission, mainViewModel.users.isEmpty())


                if (permission) {
                    runIfFragmentActive {  activity ->
                        // the preferences are created on first use
                        if (Prefs.statusPrefs == null) {
                            // Mode 0 is Context.MODE_PRIVATE.
                            Prefs.statusPrefs = activity.applicationContext.getSharedPreferences("STATUS_DATA", 0)
                        }
                        // The infoShown flag is written before the dialog is shown, so the
                        // recovery info dialog appears on the first resume with permission and not
                        // again while the preference is kept.
                        if (!Prefs.statusPrefs!!.getBoolean("infoShown", false)) {
                            if (Prefs.statusPrefs == null) {
                                Prefs.statusPrefs = activity.applicationContext.getSharedPreferences("STATUS_DATA", 0)
                            }
                            Prefs.statusPrefs!!.edit().putBoolean("infoShown", true).apply()
                            showRecoveryInfoDialog(activity)
                        }
                    }
                }
            }
        } else {
            skipNextResume = false
        }
    }

    /**
     * Swaps both header images between dark and light drawables and sets the root background to
     * theme10 for dark or white for light.
     */
    private fun updateNoMediaIcons(isDark: Boolean, activity: Activity) {
        if(isDark){

            binding.headerBinding.howToUseImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_no_media_dark
                )
            )
            binding.headerBinding.permissionImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,

                    R.drawable.ic_media_permission_dark
                )
            )

            binding.rootView.setBackgroundResource(R.color.theme10)

        }
        else{
            binding.headerBinding.howToUseImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,


                    R.drawable.ic_nomedia
                )
            )
            binding.headerBinding.permissionImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,

                    R.drawable.ic_media_permission
                )
            )

            binding.rootView.setBackgroundResource(R.color.white)

        }
    }
      }
