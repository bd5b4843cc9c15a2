/*
 * Gives typed access to the app's status settings, which live in one SharedPreferences file that
 * is opened on first use and cached in a shared field. Getters supply defaults for missing keys.
 * When "selects" is unset, the selected-app getters fall back to "WhatsApp" if that package is
 * installed and to "WsBusiness" otherwise. getStatusUri uses that choice to decide which stored
 * folder key to return.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity

object Prefs {
    /**
     * Filled by getPrefs on first use with preferences opened from the application context rather
     * than from the caller.
     */
    @JvmField var statusPrefs: SharedPreferences? = null


    object StatusPrefs {
        @JvmStatic
        fun getPrefs(context: Context): SharedPreferences {
            // Every method below goes through here, so any Context, including an activity, works
            // as the argument.
            if (statusPrefs == null) {
                statusPrefs =
                    context.applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
            }
            return statusPrefs!!
        }

        @JvmStatic
        fun isNewUser(context: Context): Boolean {
            return getPrefs(context).getBoolean("newUser", false)
        }
        @JvmStatic
        fun getSelectedApp(context: Context): String? {
            return getPrefs(context).getString(
                "selects",
                if (StatusUtils.isPackageInstalled(
                        context,
                        "com.whatsapp"
                    )
                ) "WhatsApp" else "WsBusiness"
            )
        }
        @JvmStatic
        fun getNumber(activity: ViewStatusActivity): Int {
            // Returns 0 until a number has been stored.
            return getPrefs(activity).getInt("number",0)
        }

        @JvmStatic
        fun getSelectedAppLabel(context: Context): String? {
            // Reads the same key with the same fallback as getSelectedApp, so the two return the
            // same value.
            return getPrefs(context).getString("selects",
                if (StatusUtils.isPackageInstalled(context, "com.whatsapp")) "WhatsApp" else "WsBusiness")
        }

        @JvmStatic
        fun setRated(context: Activity) {
            // Writes the same "israte" flag that the rating callbacks set directly.
            getPrefs(context).edit().putBoolean("israte", true).apply()
        }
        @JvmStatic
        fun setAutoSaveStatus(context: Context, autoSave: Boolean) {
            getPrefs(context).edit().putBoolean("autoSaveStatus", autoSave).apply()
        }

        @JvmStatic
        fun isAutoSaveStatus(context: Context): Boolean {
            return getPrefs(context).getBoolean("autoSaveStatus", false)

        }

        @JvmStatic
        fun getKeyWhats(context: Context): String {
            // The folder-key getters turn a missing value into an empty string, so callers test
            // for emptiness rather than null.
            return getPrefs(context).getString("keywhats", "") ?: ""
        }

        @JvmStatic
        fun getWhatsAppRecovery(context: Context): String {
            return getPrefs(context).getString("keyWhatsAppRecovery","") ?: ""
        }

        @JvmStatic
        fun getKeyWsBusiness(context: Context): String {
            return getPrefs(context).getString("keywsbusiness","") ?: ""
        }

        @JvmStatic
        fun getWhatsAppBusinessRecovery(context: Context): String {
            return getPrefs(context).getString("keyWhatsAppBusinessRecovery","") ?: ""
        }

        @JvmStatic
        fun hasConsent(context: Context): Boolean {
            return getPrefs(context).getBoolean("Consent", false)

        }

        @JvmStatic
        fun getNotificationSetting(context: Context): String {
            // Yields "No" when the setting has never been written.
            return getPrefs(context).getString("Notification", "No") ?: "No"
        }
        @JvmStatic
        fun setNotificationSetting(context: Context, it: String) {
            getPrefs(context).edit().putString("Notification",it).apply()

        }
        @JvmStatic
        fun getCurrentDate(context: Activity): String? {
            // Returns "1" until setCurrentDate has stored a value.
            return getPrefs(context).getString("currentDate", "1")
        }
        @JvmStatic
        fun setCurrentDate(context: Activity, currentDate: String) {
            getPrefs(context).edit().putString("currentDate",currentDate).apply()
        }
        @JvmStatic
        fun getLangFirst(context: Context): String? {
            return getPrefs(context).getString("LangFirst", "No")
        }

        /** The folder URI granted for the selected app's statuses, empty when none was granted. */
        @JvmStatic
        fun getStatusUri(context: Context): String? {
            // Example: with "selects" unset and the WhatsApp package absent, getSelectedApp yields
            // "WsBusiness", so the business folder key is returned.
            return if (getSelectedApp(context) == "WsBusiness") getKeyWsBusiness(context) else getKeyWhats(context)
        }

    }
}
