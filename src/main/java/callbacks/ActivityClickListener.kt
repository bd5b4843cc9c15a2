/*
 * Opens the recovery info sheet with the given activity on click. The page value is stored but
 * does not change what is shown.
 */
package callbacks

import android.app.Activity
import android.view.View
import app.dialog.showRecoveryInfoDialog

/**
 * The how-to-use button of the recovery pages (page 0 Media, 1 Users): both open the recovery
 * info sheet.
 */
class ActivityClickListener(val activity: Activity, val page: Int) : View.OnClickListener {
    /**
     * Nothing on the clicked view is read.
     */
    override fun onClick(view: View) {
        showRecoveryInfoDialog(activity)
    }
}
