/*
 * Click handler that opens the item selection dialog when either of the two AppConstants packages
 * is installed. Otherwise it shows a toast asking the user to install the app.
 */
package app.ui

import android.view.View
import app.dialog.AppConstants
import app.dialog.StatusUtils.isPackageInstalled
import app.dialog.StatusUtils.showToast
import crash.CrashLogger
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity

internal class OpenSelectionDialogAction(
    private val activity: MainActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        try {
            // The second package is checked only when the first is absent, because ||
            // short-circuits.
            if (activity.isPackageInstalled(
                    AppConstants.WHATSAPP_PACKAGE
                ) || activity.isPackageInstalled(AppConstants.WHATSAPP_BUSINESS_PACKAGE)
            ) {
                MainActivity.showItemSelectionDialog(activity)
            } else {
                activity.showToast(
                    activity.resources.getString(R.string.please_install_whatsapp)
                )

            }
        } catch (e: Exception) {
            // An Exception from any step is logged with this fixed prefix and not rethrown, so the
            // click simply ends.
            CrashLogger.logException(e, StringBuilder("MainFragment : Action Open Selection Dialog : "))
        }
    }
}
