/*
 * Click handler for the select-all button on tabs 0 and 1. It signals "download" through that
 * tab's StatusUtils logger, then resets the button to the select-all icon with tag "All". Other
 * tabs leave the button unchanged.
 */
package app.ui

import android.view.View
import androidx.core.content.ContextCompat
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import ui.binding.ActivityMainBinding

internal class SelectAllClickAction(
    private val activity: MainActivity,
    private val binding: ActivityMainBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.selectedTab == 0) {
            StatusUtils.debugLogger?.invoke("download")
            binding.selectAllButton.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_baseline_select_all_24
                )
            )

            // The "All" tag matches what ToolbarActionListener sets for "SelectAllEnable", keeping
            // icon and tag paired.
            binding.selectAllButton.setTag("All")
        }

        if (activity.selectedTab == 1) {
            // Tab 1 uses infoLogger where tab 0 uses debugLogger. A null logger skips the signal,
            // but the button still resets.
            StatusUtils.infoLogger?.invoke("download")
            binding.selectAllButton.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_baseline_select_all_24
                )
            )

            binding.selectAllButton.setTag("All")
        }
    }
}
