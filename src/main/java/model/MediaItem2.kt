package model

import android.net.Uri

/** A status image: its file name, where it is read from, and when it was last modified. */
data class MediaItem2(val name: String, val uri: Uri, val date: Long) {
    var isSelected: Boolean = false
}
