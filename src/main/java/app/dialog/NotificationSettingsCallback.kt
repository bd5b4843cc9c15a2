/*
 * Permission-result callback: when granted is true it opens the system notification listener
 * settings through the launcher; otherwise it does nothing.
 */
package app.dialog

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class NotificationSettingsCallback(private val launcher: ActivityResultLauncher<Intent>) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            launcher.launch(intent)
        }
    }
}
