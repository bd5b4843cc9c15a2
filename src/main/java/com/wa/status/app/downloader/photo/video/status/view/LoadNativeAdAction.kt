/*
 * Starts a home native ad request, but only while the MainActivity's selected tab is 0. It sets
 * homeAdLoading and builds an AdLoader that sends the native ad to a DispatchWrapper and its
 * events to HomeNativeAdListener. It then sets shimmer state 2 while the request is in flight.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.app.Activity
import app.billing.DispatchWrapper
import app.dialog.StatusUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions

class LoadNativeAdAction(
    private val fragment: MainFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // A host that is not a MainActivity, or a null tabLayout, gives null here, which also
        // differs from 0, so the request is skipped.
        if ((activity as? MainActivity)?.tabLayout?.selectedTabPosition != 0) return
        else {

            fragment.homeAdLoading=true
            val builder = AdLoader.Builder(activity, fragment.homeAdUnitId).apply {
                forNativeAd (
                    DispatchWrapper(
                        priority = 12,
                        activity = activity,
                        fragment = fragment
                    ))

                StatusUtils.noOpContextLog(
                    context = activity,
                    msg = "Home Native Ad Requested"
                )

                withAdListener(HomeNativeAdListener(activity=activity, fragment=fragment))

                withNativeAdOptions(
                    NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build()
                )
            }.build()
            builder.loadAd(AdRequest.Builder().build())
            fragment.setShimmerState(2)
        }
    }

}
