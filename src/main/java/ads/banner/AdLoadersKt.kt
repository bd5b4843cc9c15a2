/*
 * Starts ad requests for one placement and reports progress through three callbacks. The first is
 * a result handler (named onFailure) that receives the loaded ad or null. The second is a
 * refresh-state callback that gets true when a request goes out and false when it ends. The third
 * is a fallback. loadBannerAd builds an adaptive AdView and attaches listener objects for its
 * outcomes, while loadNativeAd builds an AdLoader for one native ad. The remote's adSequence
 * decides which failure triggers the fallback: 1 for banners, 0 for native ads.
 */
package ads.banner

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.helpers.NativeBannerRemote
import logging.AppLogger

fun loadBannerAd(
    context: Context,
    remote: NativeBannerRemote,
    placement: AdPlacement,
    layout: FrameLayout?,
    onFailure: (Any?) -> Unit,
    onRefresh: (Boolean, RefreshType) -> Unit,
    onFallback: () -> Unit
) {
    val bannerRefresh: RefreshType = RefreshType.BannerRefresh
    // Without a container the banner cannot be sized or shown, so no request is made. With
    // adSequence 1 the fallback runs instead; otherwise the caller gets a null result and the
    // refresh state ends.
    if (layout == null) {
        if (remote.adSequence == 1) {
            onFallback()
            return
        } else {
            onFailure(null)
            onRefresh(false, bannerRefresh)
            return
        }
    }
    val adView = AdView(context)
    val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
    val density: Float = displayMetrics.density
    // An unmeasured layout reports width 0, so the screen width stands in. The pixel width is
    // divided by density to get dp, e.g. 1080 px at density 2.75 gives 392 after truncation.
    val width: Float = layout.width.toFloat()
    var adSize: AdSize =
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            layout.context,
            (
                (
                    if (width == 0.0f) {
                        displayMetrics.widthPixels.toFloat()
                    } else {
                        width
                    }
                ) / density
            ).toInt()
        )
    adView.setAdSize(adSize)
    adView.adUnitId = context.getString(placement.adUnitResId)
    adView.loadAd(AdRequest.Builder().build())
    StatusUtils.noOpContextLog(layout.context, placement.name + "Requested")
    // The refresh state starts only after the request is issued. The AdView is not added to the
    // layout here; the loaded action hands it to the result handler instead.
    onRefresh(true, bannerRefresh)
    val nativeAdListener = NativeAdListener()
    nativeAdListener._onAdLoad = BannerLoadedAction(onFailure, adView, onRefresh, layout, placement)
    nativeAdListener._onFailed = BannerLoadFailedHandler(context, remote, onFallback, onFailure, onRefresh)
    adView.adListener = nativeAdListener
}

fun loadNativeAd(
    context: Context,
    remote: NativeBannerRemote,
    placement: AdPlacement,
    onFailure: (Any?) -> Unit,
    onRefresh: (Boolean, RefreshType) -> Unit,
    onFallback: () -> Unit,
    fromRefresh: Boolean
) {
    val loader: AdLoader = AdLoader.Builder(context, context.getString(placement.adUnitResId))
        .forNativeAd { nativeAd ->
            // The loaded ad goes to onFailure, which acts as the result handler here, then the
            // refresh state ends.
            onFailure(nativeAd)
            onRefresh(false, RefreshType.NativeRefresh)
            StatusUtils.noOpContextLog(context, placement.name + if (fromRefresh) "Loaded From Refresh" else "Loaded")
        }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                StatusUtils.noOpContextLog(context, "NativeAd, Loading Failed")
                AppLogger.log("onFailed AM native errorCode : " + adError.message)
                // Native failures fall back when adSequence is 0, the opposite of the banner rule.
                if (remote.adSequence == 0) {
                    onFallback()
                } else {
                    onFailure(null)
                    onRefresh(false, RefreshType.NativeRefresh)
                }
                super.onAdFailedToLoad(adError)
            }
        })
        .withNativeAdOptions(
            NativeAdOptions.Builder()
                .setMediaAspectRatio(placement.mediaAspectRatio)
                .setAdChoicesPlacement(placement.adChoicesPlacement)
                .build()
        )
        .build()
    if (fromRefresh) {
        StatusUtils.noOpContextLog(context, placement.name + "Requested From Refresh")
    } else {
        StatusUtils.noOpContextLog(context, placement.name + "Requested")
    }
    onRefresh(true, RefreshType.NativeRefresh)
    loader.loadAds(AdRequest.Builder().build(), 1)
}
