/*
 * Handles a swipe-to-refresh by casting page to the fragment its kind names and asking that
 * fragment's view model to reload.
 */
package listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos

/**
 * Pull-to-refresh of the status pages: kind 14 reloads the images, 15 the videos; the spinner
 * stops once the reload is asked for.
 */
class RefreshListener(private val page: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Any kind other than 14 takes the video branch, and a page of the wrong class throws
        // ClassCastException at the cast.
        if (kind == 14) {
            val images = page as FragmentImages
            images.viewmodel.loadMedia()
            images.getBinding().swipeRefreshPrimary.isRefreshing = false
        } else {
            val videos = page as FragmentVideos
            videos.viewmodel.loadStatuses()
            videos.binding.swipeRefreshSecondary.isRefreshing = false
        }
    }
}
