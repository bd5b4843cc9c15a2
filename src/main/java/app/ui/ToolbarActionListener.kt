/*
 * Applies toolbar commands received as strings. Each known command sets the visibility of the
 * delete, download and select-all buttons, the selection bar and the title bar, or it swaps the
 * select-all icon and its "All"/"None" tag. A string that matches no command is only logged.
 */
package app.ui

import android.view.View
import androidx.core.content.ContextCompat
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity

internal class ToolbarActionListener(
    private val activity: MainActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        StatusUtils.logStatus("Listener toolbar :$it")
        val b = activity.binding
        // The tag mirrors the icon: the deselect icon goes with "None", and the select-all icon
        // with "All". SelectAllClickAction sets the same "All" pairing.
        when(it) {
            "SelectAllDisable" -> {
                b.selectAllButton.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_baseline_deselect_24)
                )
                b.selectAllButton.setTag("None")
            }
            "RefreshCounter" -> {
                // Sets the counter text to the selectedNumber resource as it is, with no format
                // arguments.
                activity.binding.selectedCountText.setText(activity.resources.getString(R.string.selectedNumber))
            }
            "UnVisibleDelete" -> {
                // UnVisibleDelete and UnVisible hide the same four controls and show the title.
                // They differ only in call order.
                b.deleteButton.setVisibility(View.GONE)
                b.downloadButton.setVisibility(View.GONE)
                b.selectAllButton.setVisibility(View.GONE)
                b.selectionLayout.setVisibility(View.GONE)
                b.titleLayout.setVisibility(View.VISIBLE)
            }
            "SelectAllDisableVisible" -> {
                // Selection mode with download: download and select-all are shown, delete is
                // hidden, and select-all switches to the deselect icon with "None".
                b.downloadButton.setVisibility(View.VISIBLE)
                b.selectAllButton.setVisibility(View.VISIBLE)
                b.deleteButton.setVisibility(View.GONE)
                b.selectionLayout.setVisibility(View.VISIBLE)
                b.titleLayout.setVisibility(View.GONE)
                b.selectAllButton.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_baseline_deselect_24)
                )
                b.selectAllButton.setTag("None")
            }
            "VisibleDelete" -> {
                // Selection mode with delete in place of download. Icon and tag keep their current
                // state, unlike SelectAllDisableDelete.
                b.deleteButton.setVisibility(View.VISIBLE)
                b.downloadButton.setVisibility(View.GONE)
                b.selectAllButton.setVisibility(View.VISIBLE)
                b.selectionLayout.setVisibility(View.VISIBLE)
                b.titleLayout.setVisibility(View.GONE)
            }
            "UnVisible" -> {
                b.downloadButton.setVisibility(View.GONE)
                b.selectAllButton.setVisibility(View.GONE)
                b.selectionLayout.setVisibility(View.GONE)
                b.deleteButton.setVisibility(View.GONE)
                b.titleLayout.setVisibility(View.VISIBLE)
            }
            "SelectAllDisableDelete" -> {
                // Same layout as VisibleDelete, plus the deselect icon and the "None" tag.
                b.deleteButton.setVisibility(View.VISIBLE)
                b.downloadButton.setVisibility(View.GONE)
                b.selectAllButton.setVisibility(View.VISIBLE)
                b.selectionLayout.setVisibility(View.VISIBLE)
                b.titleLayout.setVisibility(View.GONE)
                b.selectAllButton.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_baseline_deselect_24)
                )
                b.selectAllButton.setTag("None")
            }
            "SelectAllEnable" -> {
                b.selectAllButton.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_baseline_select_all_24)
                )
                b.selectAllButton.setTag("All")
            }
            "Visible" -> {
                // Same layout as SelectAllDisableVisible, but the current icon and tag are kept.
                b.downloadButton.setVisibility(View.VISIBLE)
                b.selectAllButton.setVisibility(View.VISIBLE)
                b.deleteButton.setVisibility(View.GONE)
                b.selectionLayout.setVisibility(View.VISIBLE)
                b.titleLayout.setVisibility(View.GONE)
            }
        }
    }
}
