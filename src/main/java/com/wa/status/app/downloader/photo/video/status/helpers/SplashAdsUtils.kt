/*
 * Gson model for splash settings read from snake_case keys; when a key is absent, both Long fields
 * default to 0 and the Boolean to false.
 */
package com.wa.status.app.downloader.photo.video.status.helpers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SplashAdsUtils(
    @SerializedName("splash_ad_type")
    val splashAdType: Long = 0,

    @SerializedName("show_language_interstitial")
    val showLanguageInterstitial: Boolean = false,

    @SerializedName("user_type")
    val userType: Long = 0
)
