/*
 * Given whether an ad was shown, opens ViewStatusActivity with that result under the "IsAdShow"
 * extra.
 */
package app.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity

class VideosResultHandler(private val videos: FragmentVideos) : (Boolean) -> Unit {
    override fun invoke(isAdShow: Boolean) {
        // Waits until the fragment is resumed, then starts the activity only if the fragment is
        // still active.
        videos.lifecycleScope.launchWhenResumed {

            StatusUtils.runIfFragmentActive(videos) {

                val i = Intent(it, ViewStatusActivity::class.java)

                i.putExtra("IsAdShow", isAdShow)

                videos.startActivity(i)
            }

        }
    }
}
