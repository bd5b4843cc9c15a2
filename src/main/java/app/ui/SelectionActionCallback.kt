/*
 * Handles selection callbacks for the images fragment. moveToNextActivity marks the view model and
 * shows a click interstitial through InterstitialAdManager. updateSelectedCount and
 * updateSelectionState each write "<selected count> <selectedNumber string>" into MainActivity's
 * txtSelectedCount. They also send string commands to StatusUtils.toolbarActionListener and toggle
 * the images refresh layout: it is disabled while items are selected and re-enabled once none are.
 */
package app.ui

import android.app.Activity
import ads.banner.InterstitialAdManager
import app.callbacks.SelectionCallbacks
import app.dialog.StatusUtils
import app.dialog.runIfFragmentActive
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.binding
import com.wa.status.app.downloader.photo.video.status.view.MainActivity

class SelectionActionCallback(
    images: FragmentImages,
    activity: Activity
) : SelectionCallbacks {

    private val images: FragmentImages = images
    private val activity: Activity = activity

    override fun moveToNextActivity() {
        StatusUtils.logStatus("Event moveToNextActivity Fragment images")

        images.runIfFragmentActive { mAct ->
            images.viewmodel.movedToNextActivity = true

            val billingProcessor = images.billingViewModel

            // Purchased users get no click ad
            if ((billingProcessor as BillingProcessorViewModel).f()) {
                InterstitialAdManager.onClickAd = null
            }

            InterstitialAdManager.showOnClickAd(
                mAct,
                FragmentImagesAdAction(images)
            )
        }
    }

    override fun updateSelectionState() {
        // This cast throws if the activity passed in is not a MainActivity.
        val txtSelectedCount = (activity as MainActivity).binding.txtSelectedCount

        txtSelectedCount.text = StringBuilder()
            .append(images.mediaSelection?.statusItems?.count { it.isSelected })
            .append(" ")
            .append(images.resources.getString(R.string.selectedNumber))
            .toString()

        // Nothing selected any more: leave selection mode
        if (images.mediaSelection?.statusItems?.all { !it.isSelected } == true) {
            images.binding.refreshLayout.isEnabled = true

            images.mediaSelection?.let {
                it.selectionMode = false
                it.notifyDataSetChanged()
            }

            StatusUtils.toolbarActionListener?.invoke("UnVisible")
            StatusUtils.logStatus("remove event : firt")

        } else {

            // A null statusItems matches here too, because null == null.
            if (images.mediaSelection?.statusItems?.count { it.isSelected } ==
                images.mediaSelection?.statusItems?.size
            ) {
                StatusUtils.logStatus("remove event : second")
                StatusUtils.toolbarActionListener?.invoke("SelectAllDisable")

            } else {

                // statusItems is non-null here, since a null list was caught by the equality
                // above, so these !! do not throw.
                val selectedCount =
                    images.mediaSelection?.statusItems?.count { it.isSelected }!!
                val totalCount =
                    images.mediaSelection?.statusItems?.size!!

                // The count can never exceed the size and equality is ruled out, so this test
                // always holds. For example, 3 of 10 sends SelectAllEnable.
                if (selectedCount < totalCount) {
                    StatusUtils.logStatus("remove event : third")
                    StatusUtils.toolbarActionListener?.invoke("SelectAllEnable")
                }
            }
        }
    }

    override fun updateSelectedCount() {

        val selectedCount =
            images.mediaSelection?.statusItems?.count { it.isSelected }

        val totalCount =
            images.mediaSelection?.statusItems?.size

        // For example, 5 of 5 selected sends SelectAllDisableVisible, and 2 of 5 sends Visible.
        if (selectedCount == totalCount) {
            StatusUtils.toolbarActionListener?.invoke("SelectAllDisableVisible")
        } else {
            StatusUtils.toolbarActionListener?.invoke("Visible")
        }

        // Pull-to-refresh stays off during selection. updateSelectionState turns it back on once
        // nothing is selected.
        images.binding.refreshLayout.isEnabled = false

        val txtSelectedCount = (activity as MainActivity).binding.txtSelectedCount

        txtSelectedCount.text = StringBuilder()
            .append(images.mediaSelection?.statusItems?.count { it.isSelected })
            .append(" ")
            .append(images.resources.getString(R.string.selectedNumber))
            .toString()
    }
}
