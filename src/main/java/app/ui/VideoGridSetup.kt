/*
 * Builds the VideosAdapter over the fragment's video list and installs it in a three-column grid.
 * Item selection events are passed through a VideoSelectionCallback.
 */
package app.ui

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import app.status.ui.VideosAdapter
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos

class VideoGridSetup(private val videos: FragmentVideos) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val binding = videos.binding
        // The fragment's videos list must already be set, or this throws.
        val videoList = videos.videos!! // Adapter`s videos.

        val activityCallback = VideoSelectionCallback(videos, activity)

        videos.adapter = VideosAdapter(activity, videoList, activityCallback)
        binding.itemsList.layoutManager = GridLayoutManager(activity, 3)
        // With no item animator, rebinding after notifyDataSetChanged does not animate.
        binding.itemsList.itemAnimator = null
        binding.itemsList.setHasFixedSize(true)
        binding.itemsList.adapter = videos.adapter
    }
}
