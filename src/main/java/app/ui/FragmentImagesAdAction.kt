/*
 * Receives whether an ad was shown and opens the status viewer with that flag through
 * OpenStatusViewerAction.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages

/** Opens the status-viewer screen from the fragment's lifecycle scope. */
internal class FragmentImagesAdAction(
    private val fragment: FragmentImages,
) : Function1<Boolean, Unit> {
    override fun invoke(adShown: Boolean) {
        // launchWhenResumed holds the block until the fragment is resumed, and then the opener is
        // passed to StatusUtils.runIfFragmentActive.
        fragment.lifecycleScope.launchWhenResumed {
            StatusUtils.runIfFragmentActive(fragment, OpenStatusViewerAction(fragment, adShown))
        }
    }
}
