/*
 * Holds a MessageValidator repository and a mutable, initially empty list of MessageModel entries
 * for callers to fill.
 */
package com.wa.status.app.downloader.photo.video.status.view.recovery.view_model

import androidx.lifecycle.ViewModel
import com.wa.status.app.downloader.photo.video.status.view.recovery.model.MessageModel
import app.statuses.MessageValidator

class MessagesViewModel(val repository: MessageValidator) : ViewModel() {
    var messages = arrayListOf<MessageModel>()
}
