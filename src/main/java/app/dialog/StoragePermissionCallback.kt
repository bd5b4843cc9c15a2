/*
 * Permission-result callback: a grant marks the storage button allowed, and the bottom sheet is
 * cancelled only if StatusUtils.isInstalledFromTrustedStore is also true. A denial changes
 * nothing.
 */
package app.dialog

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.binding.RecoveryPermBottomSheetBinding

class StoragePermissionCallback(
    private val activity: Activity,
    private val binding: RecoveryPermBottomSheetBinding,
    private val bottomSheet: BottomSheetDialog,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            activity.markAllowed(binding.storagePermissionBtn)
            if (StatusUtils.isInstalledFromTrustedStore(activity)) {
                bottomSheet.cancel()
            }
        }
    }

}
