package model

import android.net.Uri

/** One page of the status viewer. */
data class StatusItem(val name: String, val uri: Uri)
