/*
 * Adapts the saved page's delete-confirmation result into an ActivityResultCallback that passes
 * each result to DeleteResultCoroutine on the main thread.
 */
package com.wa.status.app.downloader.photo.video.status.view

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun DeleteResultCallback(fragment: FragmentSaved): ActivityResultCallback<ActivityResult> = ActivityResultCallback { result ->
    CoroutineScope(Dispatchers.Main).launch {
        DeleteResultCoroutine(fragment, result)
    }
}
