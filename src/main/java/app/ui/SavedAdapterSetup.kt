/*
 * Builds the saved grid. It gives SavedGridAdapter callbacks that keep the toolbar's selection
 * actions and the selected count in step with the items' isSelected flags. The adapter is stored
 * in the fragment before it is attached, so the callbacks can reach it through saved.adapter. The
 * grid uses three columns.
 */
package app.ui

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.SelectionCallbacks
import app.dialog.StatusUtils
import app.status.ui.SavedGridAdapter
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.FragmentSaved
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import model.SavedItem

/**
 * Builds the saved grid on the saved list. Its selection bar works as the videos page's does, with
 * delete in place of download: the count and the select-all state follow the selection, and
 * deselecting the last item ends it.
 */
class SavedAdapterSetup(private val items: ArrayList<SavedItem>, private val saved: FragmentSaved) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val callbacks = object : SelectionCallbacks {
            override fun moveToNextActivity() {}

            // Called as the selection grows. For example, with 3 items all 3 selected it sends
            // "SelectAllDisableDelete", and with 2 selected it sends "VisibleDelete".
            override fun updateSelectedCount() {
                val adapter = saved.adapter ?: return
                val count = adapter.items.count { it.isSelected }
                // The toolbar listener may be null; then no action is sent.
                StatusUtils.toolbarActionListener?.invoke(if (count == adapter.items.size) "SelectAllDisableDelete" else "VisibleDelete")
                showCount(activity, count)
            }

            // Counts the selected items again after a toggle and picks one toolbar action from the
            // count.
            override fun updateSelectionState() {
                val adapter = saved.adapter ?: return
                val count = adapter.items.count { it.isSelected }
                showCount(activity, count)
                when {
                    // Zero is checked first, so an empty list leaves selection mode rather than
                    // counting as all selected.
                    count == 0 -> {
                        adapter.selectionMode = false
                        // A full rebind is needed so that every cell hides its check overlay and
                        // taps open items again.
                        adapter.notifyDataSetChanged()
                        StatusUtils.toolbarActionListener?.invoke("UnVisibleDelete")
                    }
                    count == adapter.items.size -> StatusUtils.toolbarActionListener?.invoke("SelectAllDisable")
                    else -> StatusUtils.toolbarActionListener?.invoke("SelectAllEnable")
                }
            }
        }
        // Assigned to the fragment before the callbacks can run, since they read saved.adapter and
        // return early while it is null.
        saved.adapter = SavedGridAdapter(activity, items, callbacks)
        saved.binding.itemsList.layoutManager = GridLayoutManager(activity, 3)
        saved.binding.itemsList.adapter = saved.adapter
    }

    /**
     * Outside MainActivity the safe cast gives null, so no text is set.
     */
    private fun showCount(activity: Activity, count: Int) {
        (activity as? MainActivity)?.binding?.selectedCountText?.text =
            "$count ${activity.getString(R.string.selectedNumber)}"
    }
}
