/*
 * Prints one line to standard output for each native banner load request, tagged with the
 * activity's tag and the RefreshType name.
 */
package app.ui

import ads.banner.RefreshType
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity

class NativeBannerLoadLogger(
    private val activity: ViewStatusActivity
) : Function1<RefreshType, Unit> {

    override fun invoke(type: RefreshType) {
        println(
            "${activity.tag} HomeNativeBannerExperiment requestLoadNativeBanner request called AdType:${type.name}"
        )
    }
}
