/*
 * Immutable record of a message's text, time string and type code.
 */
package com.wa.status.app.downloader.photo.video.status.view.recovery.model

import androidx.annotation.Keep

@Keep
data class MessageModel(
    val text: String,
    val time: String,
    val type: Int,
)
