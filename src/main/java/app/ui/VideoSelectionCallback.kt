/*
 * Reacts to selection and item-click events in the videos grid by updating the toolbar, the
 * selected-count text and swipe-to-refresh. It casts the activity to MainActivity, so it only
 * works when hosted there. The toolbar is driven by strings passed to
 * StatusUtils.toolbarActionListener. An item tap runs moveToNextActivity, which shows the on-click
 * interstitial and passes a VideosResultHandler for the result.
 */
package app.ui

import android.app.Activity
import app.dialog.StatusUtils
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import ads.banner.InterstitialAdManager
import app.callbacks.SelectionCallbacks

class VideoSelectionCallback(
    private val videos: FragmentVideos,
    private val activity: Activity
) : SelectionCallbacks {

    override fun moveToNextActivity() {
        StatusUtils.logStatus( "Event moveToNextActivity Fragment Videos")
        StatusUtils.runIfFragmentActive(videos) { activity ->
            videos.viewmodel.movedToNextActivity = true
            // When billingViewModel.f() returns true, onClickAd is cleared first, and
            // showOnClickAd then runs with that state.
            if (videos.billingViewModel.f())
                InterstitialAdManager.onClickAd = null
            InterstitialAdManager.showOnClickAd(activity, VideosResultHandler(videos))
        }

    }


    /**
     * Count text reads, for example, "3 <selectedNumber text>".
     */
    override fun updateSelectAll() {
        (activity as MainActivity).binding.selectedCountText.text =
            "${videos.adapter?.items?.count { it.isSelected }} ${videos.resources.getString(R.string.selectedNumber)}"
        // Deselecting the last item leaves selection mode: swipe refresh is re-enabled, every row
        // is rebound, and the toolbar receives "UnVisible".
        if (videos.adapter?.items?.none { it.isSelected } == true) {
            videos.binding.swipeRefreshSecondary.isEnabled = true
            videos.adapter?.selectionMode = false
            videos.adapter?.notifyDataSetChanged()
            StatusUtils.toolbarActionListener?.invoke("UnVisible")
        } else {
            // With 10 items, 10 selected sends "SelectAllDisable" and 4 selected sends
            // "SelectAllEnable".
            if (videos.adapter?.items?.count { it.isSelected } == videos.adapter?.items?.size) {
                StatusUtils.toolbarActionListener?.invoke("SelectAllDisable")
            } else if (videos.adapter?.items?.count { it.isSelected }!! < videos.adapter?.items?.size!!) {
                StatusUtils.toolbarActionListener?.invoke("SelectAllEnable")
            }

        }
    }


    /**
     * Selection is active here, so the toolbar gets "SelectAllDisableVisible" when every item is
     * selected and "Visible" otherwise.
     */
    override fun updateSelectedCount() {
        if (videos.adapter?.items?.count { it.isSelected } == videos.adapter?.items?.size) {
            StatusUtils.toolbarActionListener?.invoke("SelectAllDisableVisible")
        } else {
            StatusUtils.toolbarActionListener?.invoke("Visible")
        }
        // Swipe refresh stays off while items are selected, and updateSelectAll turns it back on
        // once none remain.
        videos.binding.swipeRefreshSecondary.isEnabled = false
        (activity as MainActivity).binding.selectedCountText.text =
            "${videos.adapter?.items?.count { it.isSelected }} ${videos.resources.getString(R.string.selectedNumber)}"
    }
}
