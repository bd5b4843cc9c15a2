/*
 * Gson model whose Refresh field nests per-format settings; every parameter has a default, so
 * Kotlin generates a no-arg constructor and missing keys keep these defaults.
 */
package com.wa.status.app.downloader.photo.video.status.helpers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NativeBannerRemote(
    @SerializedName("Strategy")
    val strategy: Int = 2,

    @SerializedName("Ad_Sequence")
    val adSequence: Int = 0,

    @SerializedName("Position")
    val position: Int = 1,

    @SerializedName("Refresh")
    val refresh: RefreshDetail = RefreshDetail()
)
