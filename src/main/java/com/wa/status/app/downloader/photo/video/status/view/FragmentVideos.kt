/*
 * Shows video items in a swipe-to-refresh page fed by the activity-scoped MainViewModel's
 * videosLiveData through VideosObserver. onViewCreated sets up the empty icon, the refresh
 * listener, the view model, the observer, and the StatusUtils.infoLogger hook that routes toolbar
 * actions to VideosActionHandler, plus the click handlers. onDestroyView clears that hook again.
 * Each resume hides the secondary container and re-evaluates the empty state through
 * EmptyStateVisibility. viewmodel must be assigned in onViewCreated before the observer is
 * attached.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.dialog.AppConstants
import app.dialog.StatusUtils
import app.listeners.RefreshListener
import app.listeners.ViewClickHandler
import logging.AppLogger
import model.VideoItem
import app.status.ui.VideosAdapter
import app.ui.ComponentFragment
import app.ui.EmptyStateVisibility
import app.ui.VideosEmptyIconUpdater
import app.ui.VideosObserver
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel
import ui.binding.SwipeRefreshPanelBinding

class FragmentVideos : ComponentFragment() {

    @JvmField var adapter: VideosAdapter? = null
    /**
     * Set from the activity's provider in onViewCreated. Reading it or viewModel before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewmodel: MainViewModel

    /** The view model, under the name the save step uses. */
    val viewModel: MainViewModel get() = viewmodel
    lateinit var binding: SwipeRefreshPanelBinding
    var scanPending: Boolean = false
    @JvmField var loaded = false
    /**
     * Activity-scoped and created lazily on first access.
     */
    val billingViewModel: BillingProcessorViewModel by activityViewModels()
    /**
     * Replaced with a fresh empty list each time the view is created.
     */
    @JvmField var videos: ArrayList<VideoItem>? = null
    @JvmField val selectedVideos = ArrayList<VideoItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwipeRefreshPanelBinding.bind(inflater.inflate(R.layout.frag_videos,container, false))
        val codes = AppConstants.INTEGER_VALUES
        Log.e("StatusSaverInfo","Fragmentvideos onCreateView" )
        return binding.root
    }

    /** The empty page's how-to-use tap: it opens the help dialog. */
    object VideosActivityCallback : (android.app.Activity) -> Unit {
        override fun invoke(activity: android.app.Activity) = app.dialog.showHelpDialog(activity)
    }

    companion object {
        const val defaultIndex = 0

    }

     override fun onPause() {
        super.onPause()
        // Only in selection mode, it sends the same two toolbar messages in the same order as the
        // saved page.
        adapter?.takeIf { it.selectionMode }?. let {
            StatusUtils.toolbarActionListener?.invoke("SelectAllEnable")
            StatusUtils.toolbarActionListener?.invoke("RefreshCounter")
        }
    }

     override fun onResume() {
        super.onResume()
        StatusUtils.logStatus("onResume Video Fragment")
        // Hidden on every resume, before the empty-state check runs.
        binding.secondaryContainer.visibility = View.GONE
        StatusUtils.runIfFragmentActive(this, EmptyStateVisibility(this))
    }

    /** The toolbar's action callback set in onViewCreated goes with the view. */
    override fun onDestroyView() {
        super.onDestroyView()
        StatusUtils.infoLogger = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusUtils.runIfFragmentActive(this, VideosEmptyIconUpdater(this))
        val codes = AppConstants.INTEGER_VALUES
        Log.e("StatusSaverInfo","Fragmentvideos onCreateView-2" )
        videos = arrayListOf()
        binding.swipeRefreshSecondary.setOnRefreshListener(RefreshListener(this, 15))
        // The shared view model is the same instance the saved page uses, since both take it from
        // the activity.
        this@FragmentVideos.activity?.let { activity ->
            viewmodel = ViewModelProvider(activity).get(MainViewModel::class.java)
        }

        AppLogger.log("videoObserver: 0")
        // Bound to viewLifecycleOwner, so a recreated view does not get a second observer.
        viewmodel.videosLiveData.observe(viewLifecycleOwner, VideosObserver(this))


        // infoLogger is a separate hook from the saved page's warningLogger, so both pages can
        // hold theirs at once. Unlike the saved page, exceptions from VideosActionHandler are not
        // caught here.
        StatusUtils.infoLogger = { videoPath ->
            StatusUtils.logStatus("listener Video :" + videoPath)
            StatusUtils.runIfFragmentActive(this, VideosActionHandler(videoPath, this))
        }

        binding.emptyText.setOnClickListener(ViewClickHandler(this, 6))

        binding.primaryContainer.setOnClickListener(ViewClickListener(this, 5))
    }





}
