/*
 * Toggles the stored auto-save setting, shows the new value on the drawer switch, and starts or
 * stops the status monitor to match.
 */
package app.ui

import android.view.View
import app.dialog.Prefs
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.MainFragment

/**
 * The drawer's auto-save row: it flips the stored setting and the switch. Turning it on starts the
 * status monitor; turning it off stops the monitor unless notifications still need it.
 */
class AutoSaveClickListener(private val activity: MainActivity, private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The new value comes from the stored setting, not from the switch, so the two always end
        // up the same.
        val autoSave = !Prefs.StatusPrefs.isAutoSaveStatus(activity)
        Prefs.StatusPrefs.setAutoSaveStatus(activity, autoSave)
        activity.binding.customDrawer.autosaveSwitchToggle.isChecked = autoSave
        // Stopping is handed to MainFragment.stopMonitorService, which gets the fragment too.
        if (autoSave) fragment.startMonitorService(activity) else MainFragment.stopMonitorService(activity, fragment)
    }
}
