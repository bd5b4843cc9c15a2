/*
 * Prints a tagged line when a native banner result arrives, then hands that result, possibly null,
 * to the activity's activityHelper.
 */
package com.wa.status.app.downloader.photo.video.status.view

class BannerResultLogger(
    private val activity: ViewStatusActivity
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        println("${activity.tag} HomeNativeBannerExperiment" +
            " refreshRequestAd requestLoadNativeBanner result called")
        activity.activityHelper.invoke(result)
    }
}
