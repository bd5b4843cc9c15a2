/*
 * Places one ad, either a native ad or a banner AdView, into a caller's FrameLayout and keeps a
 * countdown that the caller uses to refresh it. loadAdForLayout first reuses whatever
 * AdConfig.cachedAd holds. Otherwise it starts a load through the banner helpers, with placements
 * picked from remote config, and hands them this model so results come back to showNativeAd. The
 * timer fields are shared by the start, stop and restart methods. isActive turns false when the
 * ViewModel is cleared, so late results stop touching views.
 */
package com.wa.status.app.downloader.photo.video.status.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import app.statuses.RemoteConfigFetcher
import config.AdConfig
import ads.banner.AdPlacement
import ads.banner.AdViewLoadedForwarder
import ads.banner.BannerLoadAction
import ads.banner.BannerRefreshHandler
import ads.banner.BannerResultHandler
import ads.banner.BannerSequenceLoader
import ads.banner.ForwardingHandler
import ads.banner.NativeBannerTimer
import ads.banner.NativeRefreshLoader
import ads.banner.loadBannerAd
import ads.banner.loadNativeAd
import ads.banner.showShimmer as shimmerContainerNative
import ads.banner.RefreshType
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.helpers.NativeBannerRemote

class NativeBannerModel(
    val utilsRepo: RemoteConfigFetcher
) : ViewModel() {
    /**
     * Only one timer runs at a time, because every start cancels the previous one.
     */
    var timer: NativeBannerTimer? = null
    /**
     * Milliseconds left on the countdown, passed to each new NativeBannerTimer.
     */
    var timerMillis = 0L
    /**
     * Once true, startCountDownTimer returns without creating a timer.
     */
    var isTimerFinished = false
    /**
     * Checked both before and inside the posted view work in showNativeAd.
     */
    var isActive = true

    /** The time left on the refresh timer, under the name the status viewer uses. */
    var refreshInterval: Long by this::timerMillis

    /** Loads the ad into frameLayout; an empty frame shows the shimmer first, a refresh reloads. */
    fun loadNativeBanner(
        remote: NativeBannerRemote,
        frameLayout: FrameLayout?,
        isEmpty: Boolean,
        isRefreshAd: Boolean,
        onResultLogger: (Any?) -> Unit,
        onRequestLogger: (RefreshType) -> Unit
    ) = loadAdForLayout(this, remote, frameLayout, isEmpty, isRefreshAd, onResultLogger, onRequestLogger)

    /**
     * Same as startCountDownTimer, under a shorter name.
     */
    fun startCountDown(callBackTimerFinish: () -> Unit) = startCountDownTimer(callBackTimerFinish)

    /** Stops the refresh timer; the time left stays in timerMillis. */
    fun stopCountDownTimer() {
        timer?.cancel()
        timer = null
    }

    /** Starts the refresh timer again for the time left, when one was counting. */
    fun restartCountDownTimer(callBackTimerFinish: () -> Unit) {
        // A value of 0 means nothing is left to count, so no timer is created; e.g. stopped with
        // 12,000 ms left, a restart counts down the remaining 12,000 ms.
        if (timerMillis > 0) startCountDownTimer(callBackTimerFinish)
    }

    companion object {
        /**
         * Shows the AdView held in AdConfig.cachedAd, not the nativeAd argument, which only goes
         * to callbackBlock; cachedAd must hold an AdView or the cast throws. The view is detached
         * from any old parent first, because Android throws when a View that already has a parent
         * is added to another ViewGroup.
         */
        fun addAdViewToLayout(
            frameLayout: FrameLayout?,
            nativeAd: AdView,
            callbackBlock: (AdView) -> Unit
        ) {
            val gmAdView = AdConfig.cachedAd as AdView
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            frameLayout?.removeAllViews()
            (gmAdView.parent as? ViewGroup)?.removeView(gmAdView)
            frameLayout?.addView(gmAdView, layoutParams)
                frameLayout?.visibility = View.VISIBLE
            callbackBlock.invoke(nativeAd)
        }

        /**
         * Chooses how to fill frameLayout. If ads are blocked, only the shimmer helper runs. A
         * cached native ad or AdView is shown at once. Otherwise loading starts only when
         * frameLayout is non-null, since its context is needed. A reload always starts with the
         * native request. A first load starts with native when adSequence is 0 and with a banner
         * for any other value, each request handed a loader for the other format.
         */
        fun loadAdForLayout(
            viewModel: NativeBannerModel,
            bannerRemote: NativeBannerRemote,
            frameLayout: FrameLayout?,
            showShimmer: Boolean,
            isReload: Boolean = false,
            callBackAdLoaded: (Any?) -> Unit,
            callBackTimerFinish: (RefreshType) -> Unit,
            layoutRes: Int = R.layout.media_ad_unified
        ) {
            if (AdConfig.isAdBlocked) {
                frameLayout?.let {
                    shimmerContainerNative(
                        it,
                        showShimmer,
                        layoutRes
                    )
                }
                return
            }
            // The remote toRefresh flags pick the refresh or non-refresh placement for each
            // format.
            val nativeAdRefreshPlacement = if (bannerRemote.refresh.nativeRefresh.toRefresh)
                AdPlacement.NativeAdRefresh else AdPlacement.NativeAdNotRefresh
            val bannerRefreshPlacement = if (bannerRemote.refresh.bannerRefresh.toRefresh)
                AdPlacement.BannerAdRefresh else AdPlacement.BannerAdNotRefresh
            val callbackAdLoad = callBackAdLoaded
            val callbackTimerFinish = callBackTimerFinish

            val cachedAd = AdConfig.cachedAd
            if (cachedAd is NativeAd) {
                // Ad is cached, so show it directly.
                viewModel.showNativeAd(
                    cachedAd, frameLayout, showShimmer, layoutRes,
                    ForwardingHandler(callbackAdLoad)
                )
            } else if (cachedAd is AdView) {
                // Ad is cached, so show it directly.
                addAdViewToLayout(
                    frameLayout, cachedAd,
                    AdViewLoadedForwarder(
                        callbackAdLoad,
                        nativeAdRefreshPlacement
                    )
                )
            } else {
                // Ad is not cached, so load it.
                frameLayout?.context?.let { ctx ->
                    val onLoadedWrapper = BannerResultHandler(
                        viewModel,
                        frameLayout, showShimmer, layoutRes,
                        nativeAdRefreshPlacement,
                        callbackAdLoad
                    )
                    // onLoadedWrapper and onCallback are shared by whichever request chain runs
                    // below.
                    val onCallback = BannerRefreshHandler(
                        viewModel,
                        callbackTimerFinish, showShimmer,
                        frameLayout, layoutRes
                    )

                    if (isReload) {

                        loadNativeAd(
                            ctx,
                            bannerRemote,
                            nativeAdRefreshPlacement,
                            onLoadedWrapper, onCallback,
                            BannerSequenceLoader(
                                ctx, frameLayout,
                                bannerRefreshPlacement, bannerRemote,
                                onLoadedWrapper, onCallback
                            ),
                            fromRefresh = true
                        )
                    } else {
                        // E.g. adSequence 0 sends a native request with a BannerLoadAction
                        // carrying the banner placement, while adSequence 1 sends a banner request
                        // with a NativeRefreshLoader carrying the native placement.
                        if (bannerRemote.adSequence == 0) {
                            loadNativeAd(
                                ctx,
                                bannerRemote,
                                nativeAdRefreshPlacement,
                                onLoadedWrapper, onCallback,
                                BannerLoadAction(
                                    ctx, frameLayout,
                                    bannerRefreshPlacement, bannerRemote,
                                    onLoadedWrapper, onCallback
                                ),
                                fromRefresh = false
                            )
                        } else {

                            loadBannerAd(
                                ctx, bannerRemote,
                                bannerRefreshPlacement,
                                frameLayout, onLoadedWrapper, onCallback,
                                NativeRefreshLoader(
                                    ctx, bannerRemote,
                                    nativeAdRefreshPlacement, onLoadedWrapper,
                                    onCallback
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the model inactive so pending posted work in showNativeAd does nothing.
     */
    override fun onCleared() {
        isActive = false
    }

    /**
     * Shows a native ad in frameLayout. A null ad hides and empties the frame and reports null.
     * Otherwise the ad becomes AdConfig.cachedAd, so the next loadAdForLayout reuses it. The
     * shimmer helper runs, and the real view is inflated on the frame's message queue.
     * callbackBlock receives the ad before that posted work has run.
     */
    fun showNativeAd(
        nativeAd: NativeAd?,
        frameLayout: FrameLayout?,
        showShimmer: Boolean,
        layoutRes: Int,
        callbackBlock: (Any?) -> Unit
    ) {
        if (!isActive) return
        if (nativeAd == null) {
            frameLayout?.visibility = View.GONE
            frameLayout?.removeAllViews()
            callbackBlock.invoke(null)
            return
        }
        AdConfig.cachedAd = nativeAd
        frameLayout?.let { container ->
            shimmerContainerNative(container, showShimmer, layoutRes)
        }
        synchronized(this) {
            frameLayout?.post {
                // Checked again here because the model can be cleared between posting and running.
                if (!isActive) {
                    return@post
                }
                // Clears whatever the shimmer helper put in the frame before the ad view is added.
                frameLayout.removeAllViews()
                val adView = LayoutInflater.from(frameLayout.context)
                    .inflate(layoutRes, null) as NativeAdView
                NativeAdChecker.populateNativeAdViewWithCheck(nativeAd, adView)
                frameLayout.addView(adView)
            }
        }
        callbackBlock.invoke(nativeAd)
    }


    /**
     * Cancels any running timer, then starts a NativeBannerTimer for timerMillis unless the
     * countdown already finished; callBackTimerFinish is handed to that timer.
     */
    fun startCountDownTimer(callBackTimerFinish: () -> Unit) {
        println("HomeNativeBannerExperiment startCountDownTimer called")

        timer?.cancel()
        if (isTimerFinished) return
        timer = null
        timer = NativeBannerTimer(
            this, callBackTimerFinish, timerMillis
        )
        timer?.start()
    }

}
