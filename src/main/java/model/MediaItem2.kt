/*
 * Properties declared in the body sit outside the data-class fields, so equals and copy ignore
 * selection; path mirrors uri and duration is always 0.
 */
package model

import android.net.Uri

/** A status image: its file name, where it is read from, and when it was last modified. */
data class MediaItem2(val name: String, val uri: Uri, val date: Long) {
    @JvmField var isSelected: Boolean = false

    /** The selection flag and the location, under the names the grid's callers use. */
    var selected: Boolean
        get() = isSelected
        set(value) { isSelected = value }
    @JvmField val path: Uri = uri
    @JvmField val duration: Long = 0
}
