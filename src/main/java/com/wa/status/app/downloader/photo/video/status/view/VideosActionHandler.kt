/*
 * Carries out one toolbar action on the videos page, chosen by the string given at construction.
 * Download is the longest path: it checks the selection, sets fragment.loaded, shows a progress
 * dialog and runs saveSelectedVideos on an IO coroutine, whose completion goes to
 * OnDownloadFinished and then to finishSaving on the main thread. The other branches toggle
 * selection flags, update the empty icon or swap containers.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.app.Activity
import android.os.Build
import android.view.View
import com.wa.status.app.downloader.photo.video.status.R
import app.dialog.StatusUtils
import app.dialog.showProgressDialog
import app.ui.VideosEmptyIconUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideosActionHandler(
    private val action: String,
    private val fragment: FragmentVideos
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        when (action) {

            "refresh" -> {
                // While selecting, refresh only clears the selection and returns, leaving the
                // empty icon as it is.
                val adapter = fragment.adapter
                if (adapter != null && adapter.items.isNotEmpty()) {
                    if (adapter.selectionMode) {
                        adapter.selectionMode = false
                        adapter.items.forEach { it.selected = false }
                        adapter.notifyDataSetChanged()
                        return
                    }
                }
                StatusUtils.runIfFragmentActive(fragment, VideosEmptyIconUpdater(fragment))


            }

            "theme" -> {
                StatusUtils.runIfFragmentActive(fragment, VideosEmptyIconUpdater(fragment))


            }

            "uiAllowPermission" -> {


                // Below Android 11 this action changes nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    fragment.binding.primaryContainer.visibility = View.VISIBLE
                    fragment.binding.secondaryContainer.visibility = View.GONE

                }
            }


            "selectAll" -> {
                // Unlike the saved page, the activity is cast with as, so the host must be a
                // MainActivity or the label update throws.
                val adapter = fragment.adapter
                if (adapter != null && adapter.items.isNotEmpty()) {
                    adapter.items.forEach { it.selected = true }
                    adapter.notifyDataSetChanged()
                    (activity as MainActivity).binding.selectedCount.text =
                        "${adapter.items.count { it.selected }} ${
                            fragment.resources.getString(R.string.selectedNumber)
                        }"

                }
            }

            "UnselectAll" -> {
                val adapter = fragment.adapter
                if (adapter != null && adapter.items.isNotEmpty() && adapter.selectionMode) {
                    adapter.selectionMode = true
                    adapter.items.forEach { it.selected = false }
                    adapter.notifyDataSetChanged()
                    (activity as MainActivity).binding.selectedCount.text =
                        "${adapter.items.count { it.selected }} ${
                            fragment.resources.getString(R.string.selectedNumber)
                        }"

                }
            }


            "download" -> {
                val adapter = fragment.adapter
                // A null adapter yields false here, so it passes this check but fails the one
                // below and nothing happens; an empty list yields true and shows the toast.
                val isSelectedEmpty = adapter?.items?.none { it.selected } ?: false

                if (!isSelectedEmpty) {
                    // Saving needs selection mode; loaded stays true until OnDownloadFinished
                    // clears it.
                    if (adapter != null && adapter.items.isNotEmpty() && adapter.selectionMode) {
                        fragment.loaded = true
                        showProgressDialog(fragment.requireActivity())
                        // The completion handler runs whether the save finished or threw, so the
                        // progress dialog is closed either way.
                        CoroutineScope(Dispatchers.IO).launch {
                            saveSelectedVideos(fragment)
                        }.invokeOnCompletion(OnDownloadFinished(fragment))
                    }

                } else {
                    StatusUtils.showToast(
                        activity,
                        activity.resources.getString(R.string.please_select_item)
                    )
                }

            }
        }
    }
}
