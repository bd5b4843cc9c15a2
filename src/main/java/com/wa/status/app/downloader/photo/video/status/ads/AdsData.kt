/*
 * Gson model for an ad-configuration JSON object. Each property maps the top-level key named in
 * its @SerializedName to a raw JsonObject, left unparsed so callers can read whatever fields each
 * placement holds. Because Gson fills the properties by reflection, a key missing from the JSON
 * leaves that property null at runtime, even though its Kotlin type is non-null.
 */
package com.wa.status.app.downloader.photo.video.status.ads

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class AdsData(
        @SerializedName("Splash_Interstitial")
        val Splash_Interstitial: JsonObject,
        @SerializedName("Home_Native")
        var Home_Native: JsonObject,
        @SerializedName("Media_Native_Bottom")
        var Media_Native_Bottom: JsonObject,
        @SerializedName("Media_backpress_interstitial")
        var Media_backpress_interstitial: JsonObject,
        @SerializedName("Open_Ad")
        var Open_Ad: JsonObject,
        @SerializedName("sticker_interstitial")
        var sticker_interstitial: JsonObject,
        @SerializedName("PlayerIntent_interstitial")
        var PlayerIntent_interstitial: JsonObject,
        @SerializedName("Media_banner")
        var Media_banner: JsonObject,
        @SerializedName("Exit_native")
        var Exit_native: JsonObject,
        @SerializedName("Onclick_interstitial")
        var Onclick_interstitial: JsonObject,
        @SerializedName("AppUpdate")
        var AppUpdate: JsonObject
)
