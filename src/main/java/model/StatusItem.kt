package model

import android.net.Uri

/** One page of the status viewer. */
data class StatusItem(val name: String, @JvmField val uri: Uri) {
    /** The location, under the name the delete and scan steps use. */
    @JvmField val path: Uri = uri
}
