/*
 * Wraps up a save run on the main thread: it closes the progress dialog, reports whether anything
 * new was written, and ends selection mode.
 */
package com.wa.status.app.downloader.photo.video.status.view

import com.wa.status.app.downloader.photo.video.status.R
import app.dialog.StatusUtils
import app.dialog.dismissProgress

fun finishSaving(fragment: FragmentVideos) {


    // Nothing is left to update once the page has left its activity.
    val host = fragment.activity ?: return
    dismissProgress(host)
    // saveSelectedVideos sets scanPending only for a selected file not already in the saved names,
    // so false means every selected file was skipped.
    if (fragment.scanPending) {
        StatusUtils.showToast(host, host.resources.getString(R.string.status_saved))
    } else {
        StatusUtils.showToast(host, host.resources.getString(R.string.already_saved))
    }
    // Reset so the next run starts with no pending save.
    fragment.scanPending = false



    val adapter = fragment.adapter
    if (adapter != null && adapter.items.isNotEmpty() && adapter.selectionMode) {
        adapter.selectionMode = false
        adapter.items.forEach { it.selected = false }
        adapter.notifyDataSetChanged()
        fragment.viewModel.refreshVideos()

    }
    StatusUtils.toolbarActionListener?.invoke("UnVisible")
}
