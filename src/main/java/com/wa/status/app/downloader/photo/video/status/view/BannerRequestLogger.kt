/*
 * Prints a line tagged with the ViewStatusActivity's tag and the refresh type's name whenever a
 * native banner request is reported.
 */
package com.wa.status.app.downloader.photo.video.status.view

import ads.banner.RefreshType

class BannerRequestLogger(
    private val activity: ViewStatusActivity
) : (RefreshType) -> Unit {
    override fun invoke(adType: RefreshType) {
        println("${activity.tag} HomeNativeBannerExperiment" +
            " requestLoadNativeBanner request called AdType:${adType.name}")
    }
}
