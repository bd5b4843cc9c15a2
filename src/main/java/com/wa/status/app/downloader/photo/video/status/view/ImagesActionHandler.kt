/*
 * Carries out a string command from the main activity on the images page. The commands select or
 * clear items in its selection adapter, show the permission button, reapply theme icons, leave
 * selection mode, or save the selected images. The handler is a function object that takes the
 * Activity, and it must be a MainActivity because it is cast at once. Selection changes repaint
 * the whole list and rewrite the toolbar's count text. A download runs on the IO dispatcher. When
 * it completes, control moves to the main thread to close the progress dialog, show a toast chosen
 * by the page's isFirstLoad flag, and leave selection mode.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.app.Activity
import android.os.Build
import android.view.View
import app.dialog.dismissProgress
import app.dialog.StatusUtils.toolbarActionListener
import app.dialog.showProgressDialog
import app.dialog.StatusUtils.showToast
import com.wa.status.app.downloader.photo.video.status.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

// Handles the actions sent from the main activity to the images fragment.
class ImagesActionHandler(
    private val action: String,
    private val images: FragmentImages
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // This cast is unchecked, so any other Activity throws a ClassCastException before any
        // action runs.
        val mainActivity = activity as MainActivity
        when (action) {
            "selectAll" -> {
                val adapter = images.mediaSelection
                // Skipped when the adapter is null or has no items; with 5 items, all 5 are marked
                // and the text reads "5 " followed by the selected-number string.
                if (!adapter?.statusItems.isNullOrEmpty()) {
                    adapter?.statusItems?.forEach {
                        it.selected = true
                    }
                    adapter?.notifyDataSetChanged()
                    // The count is taken from the flags just set, not from the list size, so it
                    // stays right if the two ever differ.
                    mainActivity.binding.selectedCountText.setText(images.mediaSelection?.statusItems?.count { it.selected }
                        .toString() + " " + mainActivity.resources.getString(R.string.selectedNumber))

                }
            }

            "uiAllowPermission" -> { // ALL PERMISSION
                // Only on Android 11 (API 30) and up; on older versions this action does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    images.binding.allPermissionButton.visibility =
                        View.VISIBLE        // all permission button
                    images.binding.recyclerView.visibility = View.GONE  //  recyclerView
                }
            }

            "UnselectAll" -> {
                val adapter = images.mediaSelection
                // Runs only while selection mode is on, and the mode stays on, so the toolbar
                // count then reads 0.
                if (!adapter?.statusItems.isNullOrEmpty() && adapter?.selectionMode == true) {
                    adapter.selectionMode = true
                    adapter.statusItems.forEach {
                        it.selected = false
                    }
                    adapter.notifyDataSetChanged()
                    mainActivity.binding.selectedCountText.setText(images.mediaSelection?.statusItems?.count { it.selected }
                        .toString() + " " + mainActivity.resources.getString(R.string.selectedNumber))
                }
            }

            "theme" -> {   // Theme Change
                images.applyThemeIcons()

            }

            "refresh" -> {
                val array = images.mediaSelection?.statusItems
                // With items shown in selection mode, this leaves the mode and clears every flag;
                // with no items, or outside selection mode, it only reapplies the theme icons.
                if (array.isNullOrEmpty().not() && images.mediaSelection?.selectionMode == true) {
                    images.mediaSelection?.selectionMode = false
                    images.mediaSelection?.statusItems?.forEach {
                        it.selected = false
                    }
                    images.mediaSelection?.notifyDataSetChanged()
                }
                else {
                    images.applyThemeIcons()
                }
            }

            "download" -> {
                // A null adapter gives null here, not 0, so control goes to the else branch, where
                // the inner check stops it without a toast.
                if (images.mediaSelection?.statusItems?.count { it.selected } == 0) {
                    val taost = mainActivity.resources.getString(R.string.please_select_item)
                    showToast(activity, taost)

                } else {
                    // The flag and the dialog come with a download, which only a selection starts.
                    if (!images.mediaSelection?.statusItems.isNullOrEmpty() && images.mediaSelection?.selectionMode == true) {
                        // The flag is set before the dialog opens and cleared only in the
                        // completion handler, so it stays true for the whole background save,
                        // including when downloadImages throws.
                        images.isDownloading = true
                        showProgressDialog(images.requireActivity())
                        // A new standalone scope, so leaving the page does not cancel this job.
                        CoroutineScope(IO).launch {
                            images.downloadImages()
                        }.invokeOnCompletion {
                            images.isDownloading =
                                false
                            CoroutineScope(Dispatchers.Main).launch {
                                // Update UI on main thread, unless the page has left its
                                // activity meanwhile.
                                val host = images.activity ?: return@launch
                                dismissProgress(host)

                                // isFirstLoad says whether this download saved anything new; it is
                                // cleared right after.
                                if (images.isFirstLoad) {
                                    showToast(
                                        host,
                                        mainActivity.resources.getString(
                                            R.string.status_saved
                                        )
                                    )
                                } else {
                                    showToast(
                                        host,
                                        mainActivity.resources.getString(
                                            R.string.already_saved
                                        )
                                    )
                                }
                                images.isFirstLoad = false

                                // Selection mode is checked again because it may have changed
                                // while the save ran; unlike "refresh", this branch also resets
                                // the view model.
                                if (!images.mediaSelection?.statusItems.isNullOrEmpty() && images.mediaSelection?.selectionMode == true) {
                                    images.mediaSelection?.selectionMode = false
                                    images.mediaSelection?.statusItems?.forEach {
                                        it.selected = false
                                    }
                                    images.mediaSelection?.notifyDataSetChanged()
                                    images.viewmodel.reset()
                                }
                                // Sent whether or not a reset happened; if no listener is set,
                                // nothing is sent.
                                toolbarActionListener?.invoke("UnVisible")

                            }
                        }
                    }
                }
            }
        }
    }
}
