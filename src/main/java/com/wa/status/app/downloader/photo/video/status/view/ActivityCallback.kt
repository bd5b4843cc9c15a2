/*
 * Builds a callback that opens the help dialog over the given activity.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.app.Activity
import app.dialog.showHelpDialog

private fun ActivityCallback(): (Activity) -> Unit = { showHelpDialog(it) }
