/*
 * Builds an anchored adaptive banner sized to the home ad frame and puts it into the frame. It
 * destroys the fragment's previous banner first. Nothing is done if the frame is null.
 */
package app.ui

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainFragment

/**
 * Loads an adaptive banner into the home ad frame, the fallback when the home native ad is not
 * shown. A frame not yet laid out takes the screen width.
 */
class AdaptiveBannerLoader(val fragment: MainFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val frame = fragment.adFrameHome ?: return
        val metrics = activity.resources.displayMetrics
        // An unmeasured frame has width 0, so the screen width is used.
        val width = if (frame.width == 0) metrics.widthPixels else frame.width
        val adView = AdView(activity)
        // The ad size takes dp. For example, 1080 px at density 2.75 gives 392 dp after
        // truncation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (width / metrics.density).toInt()))
        adView.adUnitId = activity.getString(R.string.home_BannerID)
        // The old banner is destroyed before the reference is replaced, so it does not keep
        // loading after it leaves the frame.
        fragment.adView?.destroy()
        fragment.adView = adView
        frame.removeAllViews()
        frame.addView(adView)
        frame.visibility = View.VISIBLE
        adView.loadAd(AdRequest.Builder().build())
    }
}
