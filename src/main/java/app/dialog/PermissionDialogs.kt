/*
 * Holds the top-level helpers that route a tap toward either the system folder picker or a
 * permission bottom sheet, plus small progress, help and info dialogs. handleStatusAccess and
 * handleDownloadClick read the selected app and stored keys from StatusPrefs and check which
 * target packages are installed. From that they either call requestTreeAccess, show a toast, or
 * call showPermissionSheet. The permission sheet is themed from getThemeKey and replaces the
 * shared StatusUtils.onDoneAction callback, so whatever invokes that callback later can close,
 * re-show or re-theme the same sheet instance. The progress dialog lives in a file-level variable,
 * so showProgressDialog has to run before dismissProgress has anything to close.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.provider.DocumentsContract
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.PermissionOverlayActivity
import paths.appendPath
import app.dialog.Prefs.StatusPrefs
import ui.binding.ProgressDialogBinding
import ui.binding.RecoveryInfoDialogBinding
import ui.binding.RecoveryPermBottomSheetBinding
import java.io.File

/**
 * Shared between showProgressDialog, which assigns it, and dismissProgress, which closes it; null
 * until the first showProgressDialog call.
 */
var progressDialog: Dialog? = null

@JvmField var pendingDialog: Dialog? = null

/**
 * Only the activity is used below; the helpers it calls supply their own request codes or use the
 * launcher themselves.
 */
fun handleStatusAccess(
    activity: Activity,
    requestCode: Int,
    resultLauncher: ActivityResultLauncher<Intent>
) {
    // Both branches have the same shape. New users are tested against getKeyWhats for either
    // label, while other users are tested against the per-app recovery values.
    if (StatusPrefs.isNewUser(activity)) {
        // Folder access is needed for the "WhatsApp" label only on API 30 and above, but for
        // "WsBusiness" on every API level. Example: API 30, label "WhatsApp", empty key leads to
        // the picker path; the same state on API 29 fails this test and opens the permission sheet
        // instead.
        if (
            (Build.VERSION.SDK_INT > 29 && StatusPrefs.getSelectedAppLabel(activity) == "WhatsApp" && StatusPrefs.getKeyWhats(
                activity
            ) == "")
            || (StatusPrefs.getSelectedAppLabel(activity) == "WsBusiness" && StatusPrefs.getKeyWhats(
                activity
            ) == "")
        ) {
            // Passing needs only one of the two packages. Each branch then re-checks its own
            // package, so a label whose package is absent does nothing, with no toast.
            if (StatusUtils.isPackageInstalled(activity, "com.whatsapp") || StatusUtils.isPackageInstalled(
                    activity,
                    "com.whatsapp.w4b"
                )
            ) {
                // Any label other than "WhatsApp" goes to the business branch below, even though
                // the outer test only admitted "WsBusiness".
                if ("WhatsApp" == StatusPrefs.getSelectedAppLabel(activity)) {
                    // equals("", false) is a case-sensitive comparison, so only an empty stored
                    // value counts as "no access yet".
                    if (StatusPrefs.getWhatsAppRecovery(activity).equals(
                            "", false
                        ) && StatusUtils.isPackageInstalled(activity, "com.whatsapp")
                    ) {
                        requestTreeAccess(activity)
                    }
                } else if (StatusPrefs.getWhatsAppBusinessRecovery(activity).equals(
                        "",
                        false
                    ) && StatusUtils.isPackageInstalled(activity, "com.whatsapp.w4b")) {
                    // The business media folder is tested before opening the picker; the full path
                    // depends on how appendPath builds it from the StringBuilder.
                    val file = File(
                        StringBuilder().appendPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/")
                    )

                    // If the folder is absent, a toast asks the user to view content in the
                    // business app first, so the picker is not opened on a folder that is not
                    // there.
                    if (file.exists()) {
                        requestTreeAccess(activity)
                    } else {
                        StatusUtils.showToast(activity, activity.resources.getString(R.string.please_view_first))
                    }
                }
            } else {
                // Shown only when neither target package is installed.
                StatusUtils.showToast(activity, activity.resources.getString(R.string.please_install_whatsapp))
            }
        } else {
            // Reached when the selected app already has a key, or on API 29 and below for the
            // "WhatsApp" label.
            showPermissionSheet(activity, resultLauncher)
        }
    }else{
        // The same gate as the new-user path, but keyed on the per-app recovery values rather than
        // getKeyWhats.
        if (
            (Build.VERSION.SDK_INT > 29 && StatusPrefs.getSelectedAppLabel(activity) == "WhatsApp" && StatusPrefs.getWhatsAppRecovery(
                activity
            ) == "")
            || (StatusPrefs.getSelectedAppLabel(activity) == "WsBusiness" && StatusPrefs.getWhatsAppBusinessRecovery(
                activity
            ) == "")
        ) {
            if (StatusUtils.isPackageInstalled(activity, "com.whatsapp") || StatusUtils.isPackageInstalled(
                    activity,
                    "com.whatsapp.w4b"
                )
            ) {
                // The picker and toast paths below repeat the new-user branch step for step.
                if ("WhatsApp" == StatusPrefs.getSelectedAppLabel(activity)) {
                    if (StatusPrefs.getWhatsAppRecovery(activity).equals(
                            "", false
                        ) && StatusUtils.isPackageInstalled(activity, "com.whatsapp")
                    ) {
                        requestTreeAccess(activity)
                    }
                } else if (StatusPrefs.getWhatsAppBusinessRecovery(activity).equals(
                        "",
                        false
                    ) && StatusUtils.isPackageInstalled(activity, "com.whatsapp.w4b")) {
                    // The same business media folder check as in the new-user branch.
                    val file = File(
                        StringBuilder().appendPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/")
                    )

                    if (file.exists()) {
                        requestTreeAccess(activity)
                    } else {
                        StatusUtils.showToast(activity, activity.resources.getString(R.string.please_view_first))
                    }
                }
            } else {
                // Neither target package is installed.
                StatusUtils.showToast(activity, activity.resources.getString(R.string.please_install_whatsapp))
            }
        } else {
            // Falls through to the permission sheet whenever the picker gate above is not met.
            showPermissionSheet(activity, resultLauncher)
        }
    }
}

/**
 * The activity parameter is not read; only the shared progressDialog is consulted.
 */
fun dismissProgress(activity: FragmentActivity) {
    // A null dialog counts as not showing, so calling this before any showProgressDialog is a
    // no-op.
    val isShowing = progressDialog?.isShowing ?: false
    if (isShowing) progressDialog?.dismiss()
}

/**
 * The analytics event is logged before the help dialog opens, with helpTag passed as both
 * arguments.
 */
fun showHelpDialog(activity: Activity) {
    // Whether this logs on every call or only once is decided inside
    // StatusUtils.logFirstTimeEvent.
    StatusUtils.logFirstTimeEvent(activity, AppConstants.helpTag, AppConstants.helpTag)
    HelpDialog(activity).showInfoDialog()
}

/**
 * Opens the storage-access folder picker and starts PermissionOverlayActivity right after it. The
 * picker result comes back through the activity's onActivityResult with request code 2233, not
 * through an ActivityResultLauncher.
 */
fun requestTreeAccess(activity: Activity) {
    // Any exception from logging or from either activity launch is caught here, so callers never
    // see a throw from this function.
    try {
        StatusUtils.logFirstTimeEvent(activity, AppConstants.openTreeTag, AppConstants.openTreeTag)

        // ACTION_OPEN_DOCUMENT_TREE lets the user grant access to a whole directory tree rather
        // than single files.
        Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            // Builds a document URI on the external storage documents provider for the
            // Android/media folder on the primary volume, to be used as the picker's starting
            // point.
            val uri = DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents",
                "primary:Android/media"
            )
            // EXTRA_INITIAL_URI asks the picker to open at that folder; it is honored from API 26.
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
        }.also {
            // The result is delivered to the activity's onActivityResult under code 2233, so that
            // handler must recognize this number.
            activity.startActivityForResult(it, 2233)
            // PermissionOverlayActivity is started in the same step, right after the picker
            // launch.
            activity.startActivity(Intent(activity, PermissionOverlayActivity::class.java))
        }
    } catch (e: Exception) {

    }
}


/**
 * Unlike handleStatusAccess, this reads getSelectedApp rather than getSelectedAppLabel and has no
 * API-level gate. It never opens the permission sheet: it either requests the picker, shows a
 * toast, or does nothing.
 */
fun handleDownloadClick(
    activity: Activity,
) {
    // As in handleStatusAccess, one installed target package is enough to pass, and each branch
    // re-checks its own package.
    if (StatusUtils.isPackageInstalled(activity, "com.whatsapp") || StatusUtils.isPackageInstalled(
            activity,
            "com.whatsapp.w4b"
        )
    ) {
        // Any other value of getSelectedApp is handled as the business app.
        if ("WhatsApp" == StatusPrefs.getSelectedApp(activity)) {
            if (StatusPrefs.getKeyWhats(activity).equals(
                    "", false
                ) && StatusUtils.isPackageInstalled(activity, "com.whatsapp")
            ) {
                requestTreeAccess(activity)
            }
        } else {
            // New users are checked against getKeyWhats, while existing users are checked against
            // getKeyWsBusiness.
            if (StatusPrefs.isNewUser(activity)){
                if (StatusPrefs.getKeyWhats(activity).equals(
                        "",
                        false
                    ) && StatusUtils.isPackageInstalled(activity, "com.whatsapp.w4b")
                ) {
                    // The business folder check here points at the .Statuses subfolder under
                    // Media, which is deeper than the Media folder checked in handleStatusAccess.
                    val file = File(
                        StringBuilder().appendPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/")
                    )

                    if (file.exists()) {
                        requestTreeAccess(activity)
                    } else {
                        StatusUtils.showToast(activity, activity.resources.getString(R.string.please_view_first))
                    }
                }
            }else{
                // Same folder check and toast as the new-user branch, gated on the business key
                // instead.
                if (StatusPrefs.getKeyWsBusiness(activity).equals(
                        "",
                        false
                    ) && StatusUtils.isPackageInstalled(activity, "com.whatsapp.w4b")
                ) {
                    val file = File(
                        StringBuilder().appendPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/")
                    )

                    if (file.exists()) {
                        requestTreeAccess(activity)
                    } else {
                        StatusUtils.showToast(activity, activity.resources.getString(R.string.please_view_first))
                    }
                }
            }
        }
    } else {
        // Neither target package is installed.
        StatusUtils.showToast(activity, activity.resources.getString(R.string.please_install_whatsapp))
    }
}

/**
 * Shows an informational bottom sheet that is themed to match the app and closed by its confirm
 * button.
 */
fun showRecoveryInfoDialog(activity: Activity) {
    val binding = RecoveryInfoDialogBinding.inflate(activity.layoutInflater)

    // R.style.bottomSheetDialog supplies the sheet's window styling.
    val dialog = BottomSheetDialog(activity, R.style.bottomSheetDialog).apply {
        setContentView(binding.root)
        // Sets a 2000-pixel peek height with animation, so the collapsed sheet can show up to that
        // much of its content.
        behavior.setPeekHeight(2000, true)
        // Order matters: the setCanceledOnTouchOutside(true) call below also turns cancelable back
        // on in the platform dialog, so back press and outside taps both cancel the sheet.
        setCancelable(false)
        setCanceledOnTouchOutside(true)

        // The sheet is shown before it is themed. Colors set afterwards still apply because the
        // views belong to the same binding.
        show()
    }

    // Theme key: "1" light, "2" follows the system dark mode, "10" dark
    when (getThemeKey(activity)) {
        "1" -> {
            // Light palette: the card keeps its inflated background; only text colors change.
            binding.title.setTextColor(ContextCompat.getColor(activity, R.color.black))
            binding.title1.setTextColor(ContextCompat.getColor(activity, R.color.title_color))
            binding.title2.setTextColor(ContextCompat.getColor(activity, R.color.title_color))
            binding.title3.setTextColor(ContextCompat.getColor(activity, R.color.title_color))
            binding.subtitle1.setTextColor(ContextCompat.getColor(activity, R.color.subtitle))
            binding.subtitle2.setTextColor(ContextCompat.getColor(activity, R.color.subtitle))
            binding.subtitle3.setTextColor(ContextCompat.getColor(activity, R.color.subtitle))
        }

        "2" -> {
            // For key "2", the system night mode picks between the dark and light palettes.
            if (StatusUtils.isDarkMode(activity)) {
                // The dark palettes also swap the card drawable, which the light palettes leave as
                // inflated.
                binding.cardBg.background = ContextCompat.getDrawable(activity, R.drawable.shape_bottom_popup_dark)
                binding.title.setTextColor(ContextCompat.getColor(activity, R.color.white))
                binding.title1.setTextColor(ContextCompat.getColor(activity, R.color.off_white))
                binding.title2.setTextColor(ContextCompat.getColor(activity, R.color.off_white))
                binding.title3.setTextColor(ContextCompat.getColor(activity, R.color.off_white))
                binding.subtitle1.setTextColor(ContextCompat.getColor(activity, R.color.subtitle_color_dark))
                binding.subtitle2.setTextColor(ContextCompat.getColor(activity, R.color.subtitle_color_dark))
                binding.subtitle3.setTextColor(ContextCompat.getColor(activity, R.color.subtitle_color_dark))
            } else {
                binding.title.setTextColor(ContextCompat.getColor(activity, R.color.black))
                binding.title1.setTextColor(ContextCompat.getColor(activity, R.color.title_color))
                binding.title2.setTextColor(ContextCompat.getColor(activity, R.color.title_color))
                binding.title3.setTextColor(ContextCompat.getColor(activity, R.color.title_color))
                binding.subtitle1.setTextColor(ContextCompat.getColor(activity, R.color.subtitle))
                binding.subtitle2.setTextColor(ContextCompat.getColor(activity, R.color.subtitle))
                binding.subtitle3.setTextColor(ContextCompat.getColor(activity, R.color.subtitle))
            }
        }
        "10" -> {
            // Forced dark: the same values as the dark half of key "2", applied without a system
            // check.
            binding.cardBg.background = ContextCompat.getDrawable(activity, R.drawable.shape_bottom_popup_dark)
            binding.title.setTextColor(ContextCompat.getColor(activity, R.color.white))
            binding.title1.setTextColor(ContextCompat.getColor(activity, R.color.off_white))
            binding.title2.setTextColor(ContextCompat.getColor(activity, R.color.off_white))
            binding.title3.setTextColor(ContextCompat.getColor(activity, R.color.off_white))
            binding.subtitle1.setTextColor(ContextCompat.getColor(activity, R.color.subtitle_color_dark))
            binding.subtitle2.setTextColor(ContextCompat.getColor(activity, R.color.subtitle_color_dark))
            binding.subtitle3.setTextColor(ContextCompat.getColor(activity, R.color.subtitle_color_dark))
        }
    }

    // The listener does nothing, so a cancel only closes the sheet.
    dialog.setOnCancelListener { dialog -> }

    // The confirm button is the explicit way to close; dismiss releases the dialog instead of
    // hiding it.
    binding.iUnderstandBtn.setOnClickListener { dialog.dismiss() }
}

/**
 * Builds a sheet with storage and notification rows and keeps it in step with later grant results
 * through StatusUtils.onDoneAction. Storage taps hide the sheet rather than dismiss it, so the
 * same dialog and binding can be shown again from that callback.
 */
fun showPermissionSheet(
    activity: Activity, resultLauncher: ActivityResultLauncher<Intent>
) {
    // The sheet opens only if something is missing. Example: media granted, trusted install, API
    // 34 with notifications denied leads to the sheet; the same state on API 32 skips it entirely,
    // because notification permission is only required from API 33 (TIRAMISU).
    if (!hasMediaPermissions(activity) || (!hasNotificationPermission(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) || !StatusUtils.isInstalledFromTrustedStore(
            activity
        )
    ) {
        // A new binding and dialog are created on each call, and the callback assigned below
        // captures this pair.
        val binding = RecoveryPermBottomSheetBinding.inflate(activity.layoutInflater)

        val dialog = BottomSheetDialog(activity, R.style.bottomSheetDialog).apply {
            setContentView(binding.root)
            behavior.setPeekHeight(2000, true)
            setCancelable(false)
            setCanceledOnTouchOutside(true)

            show()
        }

        when (getThemeKey(activity)) {
            "1" -> {
                binding.title.setTextColor(ContextCompat.getColor(activity, R.color.black))
                binding.storagePermissionTitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.title_color
                    )
                )
                binding.storagePermissionSubtitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.subtitle
                    )
                )
                binding.notificationPermissionTitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.title_color
                    )
                )
                binding.notificationPermissionSubtitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.subtitle
                    )
                )
            }

            "2" -> {
                if (StatusUtils.isDarkMode(activity)) {
                    binding.cardBg.background =
                        ContextCompat.getDrawable(activity, R.drawable.shape_bottom_popup_dark)
                    binding.title.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    binding.storagePermissionTitle.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.off_white
                        )
                    )
                    binding.storagePermissionSubtitle.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.subtitle_color_dark
                        )
                    )
                    binding.notificationPermissionTitle.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.off_white
                        )
                    )
                    binding.notificationPermissionSubtitle.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.subtitle_color_dark
                        )
                    )
                } else {
                    binding.title.setTextColor(ContextCompat.getColor(activity, R.color.black))
                    binding.storagePermissionTitle.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.title_color
                        )
                    )
                    binding.storagePermissionSubtitle.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.subtitle
                        )
                    )
                    binding.notificationPermissionTitle.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.title_color
                        )
                    )
                    binding.notificationPermissionSubtitle.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.subtitle
                        )
                    )
                }
            }

            "10" -> {
                binding.cardBg.background =
                    ContextCompat.getDrawable(activity, R.drawable.shape_bottom_popup_dark)
                binding.title.setTextColor(ContextCompat.getColor(activity, R.color.white))
                binding.storagePermissionTitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.off_white
                    )
                )
                binding.storagePermissionSubtitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.subtitle_color_dark
                    )
                )
                binding.notificationPermissionTitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.off_white
                    )
                )
                binding.notificationPermissionSubtitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.subtitle_color_dark
                    )
                )
            }
        }

        dialog.setOnCancelListener { dialog -> }

        // A row that is already granted is drawn as allowed and gets no click listener.
        if (hasMediaPermissions(activity)) {
            activity.markAllowed(binding.storagePermissionBtn)
        } else {
            // Requesting storage hides the sheet so the system prompt sits on top. The
            // onDoneAction callback later decides whether to show it again.
            binding.storagePermissionBtn.setOnClickListener {
                StatusUtils.requestStoragePermission(activity)
                // hide keeps the dialog and its views alive, which is what lets dialog.show() in
                // the callback restore this same sheet.
                dialog.hide()
            }
        }

        // The notification button is marked allowed from the trusted-store check and
        // hasNotificationPermission. Its click listener below is attached in both cases.
        if (StatusUtils.isInstalledFromTrustedStore(activity) && hasNotificationPermission(activity)) {
            activity.markAllowed(binding.notificationPermissionBtn)
        }

        // The request runs through resultLauncher, so its outcome arrives at that launcher's
        // callback, not here.
        binding.notificationPermissionBtn.setOnClickListener {
            StatusUtils.checkNotificationPermission(resultLauncher, activity)
        }

        // Assigning replaces any earlier callback, so only the most recently built sheet reacts.
        // All three states are re-read at call time, not captured from when the sheet opened.
        StatusUtils.onDoneAction = {
            val hasMedia = hasMediaPermissions(activity)
            val hasNotif = hasNotificationPermission(activity)
            val isTrusted = StatusUtils.isInstalledFromTrustedStore(activity)

            if (hasMedia) {
                // The close rule differs from the open rule. Example: media granted, untrusted,
                // API 32 fails both terms, so the sheet is shown again; media granted, untrusted,
                // API 33 with notifications granted dismisses it.
                if (isTrusted || (Build.VERSION.SDK_INT >= 33 && hasNotif)) {
                    // dismiss ends this dialog for good; a later call of this same callback would
                    // call show() on a dismissed dialog.
                    dialog.dismiss()
                } else {
                    // Brings back the sheet that the storage tap hid, for the remaining permission,
                    // and re-applies the same theme colors the sheet opened with.
                    dialog.show()
                    when (getThemeKey(activity)) {
                        "1" -> {
                            binding.title.setTextColor(ContextCompat.getColor(activity, R.color.black))
                            binding.storagePermissionTitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.title_color
                                )
                            )
                            binding.storagePermissionSubtitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.subtitle
                                )
                            )
                            binding.notificationPermissionTitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.title_color
                                )
                            )
                            binding.notificationPermissionSubtitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.subtitle
                                )
                            )
                        }

                        "2" -> {
                            if (StatusUtils.isDarkMode(activity)) {
                                binding.cardBg.background = ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.shape_bottom_popup_dark
                                )
                                binding.title.setTextColor(ContextCompat.getColor(activity, R.color.white))
                                binding.storagePermissionTitle.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.off_white
                                    )
                                )
                                binding.storagePermissionSubtitle.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.subtitle_color_dark
                                    )
                                )
                                binding.notificationPermissionTitle.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.off_white
                                    )
                                )
                                binding.notificationPermissionSubtitle.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.subtitle_color_dark
                                    )
                                )
                            } else {
                                binding.title.setTextColor(ContextCompat.getColor(activity, R.color.black))
                                binding.storagePermissionTitle.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.title_color
                                    )
                                )
                                binding.storagePermissionSubtitle.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.subtitle
                                    )
                                )
                                binding.notificationPermissionTitle.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.title_color
                                    )
                                )
                                binding.notificationPermissionSubtitle.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.subtitle
                                    )
                                )
                            }
                        }
                    }
                }
                // The storage row now shows its grant, as it does when the sheet opens with it.
                activity.markAllowed(binding.storagePermissionBtn)
                // Re-run on every callback so the button reflects the current trusted-store
                // result and notification grant.
                if (isTrusted && hasNotif) {
                    activity.markAllowed(binding.notificationPermissionBtn)
                }
            } else {
                // Media is still missing: show the sheet again, re-themed, for another storage request.
                dialog.show()
                when (getThemeKey(activity)) {
                    "1" -> {
                        binding.title.setTextColor(ContextCompat.getColor(activity, R.color.black))
                        binding.storagePermissionTitle.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.title_color
                            )
                        )
                        binding.storagePermissionSubtitle.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.subtitle
                            )
                        )
                        binding.notificationPermissionTitle.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.title_color
                            )
                        )
                        binding.notificationPermissionSubtitle.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.subtitle
                            )
                        )
                    }

                    "2" -> {
                        if (StatusUtils.isDarkMode(activity)) {
                            binding.cardBg.background =
                                ContextCompat.getDrawable(activity, R.drawable.shape_bottom_popup_dark)
                            binding.title.setTextColor(ContextCompat.getColor(activity, R.color.white))
                            binding.storagePermissionTitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.off_white
                                )
                            )
                            binding.storagePermissionSubtitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.subtitle_color_dark
                                )
                            )
                            binding.notificationPermissionTitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.off_white
                                )
                            )
                            binding.notificationPermissionSubtitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.subtitle_color_dark
                                )
                            )
                        } else {
                            binding.title.setTextColor(ContextCompat.getColor(activity, R.color.black))
                            binding.storagePermissionTitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.title_color
                                )
                            )
                            binding.storagePermissionSubtitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.subtitle
                                )
                            )
                            binding.notificationPermissionTitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.title_color
                                )
                            )
                            binding.notificationPermissionSubtitle.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.subtitle
                                )
                            )
                        }
                    }
                }
                // setOnClickListener replaces the earlier storage listener, with the same
                // request-then-hide behavior, so the user can retry after a denial.
                binding.storagePermissionBtn.setOnClickListener {
                    StatusUtils.requestStoragePermission(activity)
                    dialog.hide()
                }
            }
        }
    }
}

/**
 * Restyles a permission row to its granted look using btn_permission, the "allowed" string and
 * white text. It can be called more than once with the same result.
 */
fun Context.markAllowed(view: TextView) {
    view.background = ContextCompat.getDrawable(this, R.drawable.btn_permission)
    view.text = getString(R.string.allowed)
    view.setTextColor(ContextCompat.getColor(this, R.color.white))
}

/**
 * Creates a new blocking progress dialog and stores it in the shared progressDialog, replacing the
 * previous reference.
 */
fun showProgressDialog(activity: FragmentActivity) {
    val binding = ProgressDialogBinding.inflate(activity.layoutInflater)

    // Both cancel flags are off, so back press and outside taps cannot close it; only
    // dismissProgress or a direct dismiss can.
    progressDialog = Dialog(activity).apply {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The transparent window background lets the inflated layout provide the whole visible
        // shape.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        // create() builds the window before show(). show() would also do this, so the call changes
        // nothing about what is displayed.
        create()
        show()
    }
}
