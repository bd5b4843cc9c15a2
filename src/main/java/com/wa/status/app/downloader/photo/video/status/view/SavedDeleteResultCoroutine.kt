/*
 * After saved statuses are deleted, this closes the progress dialog and leaves selection mode on
 * the saved page, clearing every item's flag.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.os.Build
import app.dialog.dismissProgress
import app.dialog.StatusUtils.toolbarActionListener
import app.dialog.StatusUtils.showToast
import com.wa.status.app.downloader.photo.video.status.R

// Clears the selection after saved statuses were deleted.

class SavedDeleteResultCoroutine(
    private val saved: FragmentSaved
) {
    fun run() {
        // Nothing is left to update once the page has left its activity.
        val host = saved.activity ?: return
        dismissProgress(host)
        if (!saved.adapter?.statusItems.isNullOrEmpty() && saved.adapter?.selectionMode == true) {
            saved.adapter?.selectionMode = false
            saved.adapter?.statusItems?.forEach {
                it.selected = false
            }
            saved.adapter?.notifyDataSetChanged()
            // The view model reset, toolbar notice and toast happen only below Android 11 (API
            // 30); on newer versions the method stops after repainting.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                saved.viewModel.reset()
                toolbarActionListener?.invoke("UnVisibleDelete")
                // scanPending decides whether the toast appears, and it is cleared afterwards so a
                // later run stays silent unless the flag is set again.
                if (saved.scanPending ) {
                    showToast(
                        host,
                        host.resources.getString(
                            R.string.deleted_successfully
                        )
                    )
                }
                saved.scanPending = false
            }
        }
    }
}
