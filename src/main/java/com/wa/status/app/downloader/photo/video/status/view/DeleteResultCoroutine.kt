/*
 * Reacts to the system delete-confirmation result by telling the toolbar listener first, then
 * toasting only when the user approved.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import app.dialog.StatusUtils

fun DeleteResultCoroutine(fragment: FragmentSaved, result: ActivityResult) {
    // Sent for every result code, before the check below. A null listener skips it.
    StatusUtils.toolbarActionListener?.invoke("UnVisibleDelete")
    // RESULT_CANCELED or any other code shows no toast.
    if (result.resultCode == Activity.RESULT_OK) {
        Toast.makeText(fragment.context, "Media deleted.", Toast.LENGTH_SHORT).show()

    }
}
