package com.wa.status.app.downloader.photo.video.status.data.database.entities

import androidx.annotation.Keep

/**
 * Keep stops shrinkers renaming these fields; id is 0 unless supplied.
 */
@Keep
data class MessageData(
    val id: Long = 0,
    val messageType: String,
    val message: String,
    val userName: String,
    val appPackageName: String, // Reference to which app this message belongs to
    val timestamp: Long,
    val isDeleted: Boolean,
)
