/*
 * Selection lives in the body, so equals, hashCode and copy ignore it and a copy starts
 * unselected; fileName and path mirror name and uri.
 */
package model

import android.net.Uri

/** A status video: its file name, where it is read from, and when it was last modified. */
data class VideoItem(val name: String, val uri: Uri, val date: Long) {
    @JvmField var isSelected: Boolean = false

    /** The selection flag, under the name the grid's callers use. */
    var selected: Boolean
        get() = isSelected
        set(value) { isSelected = value }
    val fileName: String get() = name
    @JvmField val path: Uri = uri
}
