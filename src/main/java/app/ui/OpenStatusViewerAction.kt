/*
 * Starts ViewStatusActivity with the given ad flag stored under the "IsAdShow" extra.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity

/** Opens the status-viewer screen. */
internal class OpenStatusViewerAction(
    private val fragment: FragmentImages,
    private val adShown: Boolean,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val intent = Intent(activity, ViewStatusActivity::class.java)
        intent.putExtra("IsAdShow", adShown)
        // The passed activity serves only as the Intent context. The launch goes through the
        // fragment's startActivity.
        fragment.startActivity(intent)
    }
}
