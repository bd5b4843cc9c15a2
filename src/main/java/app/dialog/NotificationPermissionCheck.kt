package app.dialog

import android.app.Activity
import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.binding.RecoveryPermBottomSheetBinding

class NotificationPermissionCheck(
    private val activity: Activity,
    private val binding: RecoveryPermBottomSheetBinding,
    private val bottomSheet: BottomSheetDialog,
) :
    () -> Unit {

    /**
     * The notification button is marked only when isInstalledFromTrustedStore is true and the
     * notification permission is granted. The sheet closes only if media permissions are also held.
     */
    override fun invoke() {
        Log.d("notificationPermissionCheck", "check 2")
        if (StatusUtils.isInstalledFromTrustedStore(activity) && hasNotificationPermission(activity)) {
            Log.d("notificationPermissionCheck", "check 3")
            activity.markAllowed(binding.notificationPermissionBtn)
            if (hasMediaPermissions(activity)) {
                bottomSheet.cancel()
            }
        }
    }
}
