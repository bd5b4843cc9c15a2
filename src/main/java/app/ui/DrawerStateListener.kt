/*
 * Keeps the fragment's ad timer paused while the navigation drawer is open. On close, it resumes
 * the timer only if the selected tab has something to show: tab 0 images, tab 1 videos, tab 2
 * saved items.
 */
package app.ui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.dialog.AppConstants
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.MainFragment

class DrawerStateListener(

    private val fragment: MainFragment,
    private val activity: MainActivity

) : DrawerLayout.DrawerListener {

    override fun onDrawerOpened(drawerView: View) {
        MainFragment.pauseAdTimer(fragment)
    }

    override fun onDrawerClosed(drawerView: View) {

        if (activity.selectedTab == 0) {
            // Relies on the child fragments being ordered images then videos; a different order
            // makes the cast throw.
            val frag =
                fragment.childFragmentManager.fragments[0] as FragmentImages

            // A null list makes this false and resumes the timer; only a non-null empty list
            // pauses it.
            if (frag.mediaItems?.isEmpty() == true) {
                MainFragment.pauseAdTimer(fragment)
            } else {
                MainFragment.resumeAdTimer(fragment)
            }

        }

        if (activity.selectedTab == 1) {
            val frag =
                fragment.childFragmentManager.fragments[1] as FragmentVideos

            if (frag.videos?.isEmpty() == true) {
                MainFragment.pauseAdTimer(fragment)
            } else {
                MainFragment.resumeAdTimer(fragment)
            }

        }

        // For any tab index other than 0 to 2, nothing changes here, so the timer stays as
        // onDrawerOpened left it.
        if (activity.selectedTab == 2) {
            if (AppConstants.savedItems.isEmpty()) {
                MainFragment.pauseAdTimer(fragment)
            } else {
                MainFragment.resumeAdTimer(fragment)
            }
        }

    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerStateChanged(newState: Int) {

    }
}
