package com.wa.status.app.downloader.photo.video.status.data.database.entities

import androidx.annotation.Keep

/**
 * Keep stops shrinkers renaming these fields; id is 0 unless supplied.
 */
@Keep
data class User(
    val id: Long = 0,
    val userName: String,
    val profileImage: String,
    val appPackageName: String, // Reference to which app this user belongs to
    val lastMessage: String,
    val lastMessageTime: Long
)
