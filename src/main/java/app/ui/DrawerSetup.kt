/*
 * Fills MainActivity's custom drawer from stored preferences and wires its row click handlers; any
 * other activity is left untouched. All reads go through one SharedPreferences instance that is
 * cached in Prefs.statusPrefs.
 */
package app.ui

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import app.dialog.Prefs
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.MainFragment
import app.dialog.Prefs.StatusPrefs
import app.dialog.StatusUtils
import app.dialog.MultiClickListener

class DrawerSetup(val f: MainFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        (activity as? MainActivity)?.let { mainActivity ->

            val drawer = mainActivity.binding.customDrawer
            // The fragment keeps the drawer's notification switch in its autosaveSwitch field.
            f.autosaveSwitch = drawer.notificationSwitch


            // Checked only when the stored string is exactly "Yes", case-sensitive; a missing key
            // falls back to "No", so the switch is unchecked.
            f.autosaveSwitch?.isChecked = prefs(activity)
                .getString("Notification", "No")?.equals("Yes", ignoreCase = false) ?: false
            drawer.notificationRow.setOnClickListener(MultiClickListener(activity, f, mainActivity, 4))
            drawer.autosaveSwitch.isChecked =
                prefs(activity).getBoolean("autoSaveStatus", false)

            drawer.autosaveRow.setOnClickListener(AutoSaveClickListener(mainActivity, f))

            // The feedback row stays visible until the boolean "feedback" preference is true.
            drawer.feedbackForm.visibility = if (prefs(activity).getBoolean(
                    "feedback",
                    false
                )
            ) View.GONE else View.VISIBLE
            StatusUtils.setDebouncedClickListener(drawer.feedbackForm, FeedbackClickListener(mainActivity))


        }
    }
    /**
     * Creates the "STATUS_DATA" preferences in mode 0 on first use and returns the cached instance
     * after that.
     */
    private fun prefs(activity: Activity): SharedPreferences {
        if (Prefs.statusPrefs == null) {
            Prefs.statusPrefs = activity.getApplicationContext().getSharedPreferences("STATUS_DATA", 0)
        }
        return Prefs.statusPrefs!!
    }
}
