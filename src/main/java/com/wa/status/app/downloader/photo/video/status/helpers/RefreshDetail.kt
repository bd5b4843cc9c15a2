/*
 * Pairs two DetailRefresh settings: NativeRefresh defaults to enabled with interval 8, while
 * BannerRefresh takes DetailRefresh's own defaults of true and 30.
 */
package com.wa.status.app.downloader.photo.video.status.helpers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshDetail(
    @SerializedName("NativeRefresh")
    val nativeRefresh: DetailRefresh = DetailRefresh(true, 8),

    @SerializedName("BannerRefresh")
    val bannerRefresh: DetailRefresh = DetailRefresh()
)
