/*
 * Keeps the main screen's chrome in step with the pager tab the user lands on. On each page
 * selection it records the tab on the host MainActivity and puts the select-all button back to its
 * "All" icon and tag. It also hides the selection bar and shows the default bar. For tabs 0, 1 and
 * 2 it then pauses the fragment's ad timer and hides the ad container when that tab has nothing to
 * show, and otherwise resumes the timer and shows the container.
 */
package app.ui

import app.dialog.runIfFragmentActive
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.dialog.AppConstants
import app.dialog.StatusUtils
import app.dialog.StatusUtils.runIfFragmentActive
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.MainFragment

class MainPageChangeListener(fragment: MainFragment) : ViewPager.OnPageChangeListener {
    private var fragment: MainFragment = fragment
    /**
     * Left empty: only the final selected page matters here, not scroll progress.
     */
    override fun onPageScrolled(pos: Int, offset: Float, offsetPixel: Int) {

    }

    /**
     * The work runs inside runIfFragmentActive, whose lambda receives the host activity as it. The
     * cast below throws if that activity is not a MainActivity.
     */
    override fun onPageSelected(pos: Int) {
        fragment.runIfFragmentActive {
            it as MainActivity
            // Stored first because the tab checks below read selectedTab back from the activity
            // rather than using pos.
            it.selectedTab = pos
            // Reset the select-all button and bars for the new tab
            it.apply {
                binding.apply {
                    btnSelectAll.let { chooseAll ->
                        chooseAll.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_baseline_select_all_24))
                        chooseAll.tag = "All"
                    }
                    selectionBar.visibility = android.view.View.GONE
                    defaultBar.visibility = android.view.View.VISIBLE
                }
            }
            // This assumes the child fragment at index 0 is FragmentImages. A different order
            // makes the cast throw.
            if (it.selectedTab == 0) {
                StatusUtils.debugLogger?.invoke("refresh")

                val activeFragment = fragment.childFragmentManager.fragments[0] as FragmentImages
                // The == true check treats a null list as not empty. For example, mediaItems ==
                // null gives null == true, which is false, so the else branch resumes the timer
                // and shows the ad.
                if (activeFragment.mediaItems?.isEmpty() == true) {
                    MainFragment.pauseAdTimer(fragment)
                    fragment.adContainer?.visibility = android.view.View.GONE
                } else {
                    MainFragment.resumeAdTimer(fragment)
                    fragment.adContainer?.visibility = android.view.View.VISIBLE
                }
            }
            if (it.selectedTab == 1) {
                StatusUtils.infoLogger?.invoke("refresh")

                // Index 1 must hold FragmentVideos, by the same ordering rule as tab 0.
                val activeFragment = fragment.childFragmentManager.fragments[1] as FragmentVideos
                if (activeFragment.videos?.isEmpty() == true) {
                    MainFragment.pauseAdTimer(fragment)
                    fragment.adContainer?.visibility = android.view.View.GONE
                } else {
                    MainFragment.resumeAdTimer(fragment)
                    fragment.adContainer?.visibility = android.view.View.VISIBLE
                }
            }
            if (it.selectedTab == 2) {
                StatusUtils.warningLogger?.invoke("refresh")

                // Tab 2 has no child-fragment lookup. Its emptiness comes from the shared
                // AppConstants.savedNames list.
                if (AppConstants.savedNames.isEmpty()) {

                    MainFragment.pauseAdTimer(fragment)
                    fragment.adContainer?.visibility = android.view.View.GONE
                } else {

                    MainFragment.resumeAdTimer(fragment)
                    fragment.adContainer?.visibility = android.view.View.VISIBLE
                }
            }
        }
    }

    /**
     * Left empty, like onPageScrolled, because nothing depends on the scroll state.
     */
    override fun onPageScrollStateChanged(offset: Int) {

    }
}
