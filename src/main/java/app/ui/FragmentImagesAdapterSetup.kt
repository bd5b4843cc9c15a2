/*
 * Attaches the images fragment's media list to a StatusImageAdapter in a one-column grid. The
 * adapter is stored back on the fragment as mediaSelection and starts outside selection mode.
 * Selection events go to a SelectionActionCallback built from the fragment and the activity.
 */
package app.ui

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.binding
import app.dialog.StatusUtils
import app.status.ui.StatusImageAdapter

internal class FragmentImagesAdapterSetup(private val fragmentImages: FragmentImages) :
    Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        val binds = fragmentImages.binding
        StatusUtils.statusLogger?.invoke("")
        val context = fragmentImages.requireContext()
        // mediaItems must be loaded before this runs; a null list throws here.
        val allItems = fragmentImages.mediaItems!!
        val callbacks = SelectionActionCallback(fragmentImages, activity)

        fragmentImages.mediaSelection =
            StatusImageAdapter(
                context,
                allItems,
                callbacks
            )

        binds.itemsList.apply {
            layoutManager = GridLayoutManager(fragmentImages.requireActivity(), 1)
            adapter = fragmentImages.mediaSelection
        }

        fragmentImages.mediaSelection?.selectionMode = false
    }
}
