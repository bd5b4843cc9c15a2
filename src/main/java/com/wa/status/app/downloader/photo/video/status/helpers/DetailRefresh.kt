/*
 * Holds one refresh setting, an on/off flag plus an interval, read by Gson from the ToRefresh and
 * RefreshTime keys.
 */
package com.wa.status.app.downloader.photo.video.status.helpers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DetailRefresh(
    @SerializedName("ToRefresh")
    val toRefresh: Boolean = true,
    @SerializedName("RefreshTime")
    val refreshTime: Int = 30
)
