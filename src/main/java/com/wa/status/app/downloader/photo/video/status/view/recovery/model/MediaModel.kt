/*
 * Immutable record of a media file with its type and timestamp.
 */
package com.wa.status.app.downloader.photo.video.status.view.recovery.model

import androidx.annotation.Keep
import java.io.File

@Keep
data class MediaModel(
    val mediaType: Int,
    val file: File,
    val timestamp: Long,
)
