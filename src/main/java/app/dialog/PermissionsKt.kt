/*
 * Checks and requests runtime permissions for notifications, legacy storage and media, choosing
 * the permission set by API level. requestPermissions wraps a permission helper library and maps
 * its outcomes onto two boolean callbacks. requestStoragePermissions logs an analytics event, then
 * goes straight to the platform request with a fixed request code, so its result arrives in the
 * activity's own permission-result handler.
 */
@file:JvmName("PermissionsKt")

package app.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.StatusUtils.logFirstTimeEvent
import app.dialog.StatusUtils.logStatus
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

/** Below API 33 notifications need no runtime grant, so they count as allowed there. */
internal fun hasNotificationPermission(context: Context): Boolean {
    val result = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.POST_NOTIFICATIONS
    ) == PackageManager.PERMISSION_GRANTED
    return result
}

/**
 * True only when both legacy read and write storage permissions are granted, with no check of the
 * API level.
 */
internal fun hasStoragePermissions(context: Context): Boolean {
    val result = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    val result1 = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    return result && result1
}

internal fun hasMediaPermissions(activity: Activity): Boolean {
    // From API 33 all three media read permissions (images, video, audio) must be granted; below
    // it the legacy read and write storage pair decides the result.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val result = activity.checkSelfPermission(
            Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED

        val result1 = activity.checkSelfPermission(
            Manifest.permission.READ_MEDIA_VIDEO
        ) == PackageManager.PERMISSION_GRANTED

        val result2 = activity.checkSelfPermission(
            Manifest.permission.READ_MEDIA_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        result && result1 && result2
    } else {
        val result1 = activity.checkSelfPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val result = activity.checkSelfPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        result && result1
    }
}

/**
 * Outcome mapping: onGranted calls onBlocked(true), blocked and just-blocked call
 * onBlocked(false), and denied calls onDenied(true), so callers must read onBlocked's argument as
 * the granted flag. An exception thrown by the check is only printed.
 */
internal fun requestPermissions(
    activity: Activity,
    permissions1: Array<String>,
    onBlocked: (Boolean) -> Unit,
    onDenied: (Boolean) -> Unit
) {
    try {
        Permissions.check(activity,permissions1,"Permission",Permissions.Options(),object :PermissionHandler{
            override fun onBlocked(context: Context, list: ArrayList<String>) {
                logStatus("requestPermissions, onBlocked:  ");
                onBlocked.invoke(false)
            }

            override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
                logStatus("requestPermissions, onDenied:  ");
                onDenied.invoke(true)
            }

            override fun onGranted() {
                onBlocked.invoke(true)
            }

            override fun onJustBlocked(
                context: Context,
                justBlockedList: ArrayList<String>,
                justDeniedList: ArrayList<String>
            ) {
                onBlocked.invoke(false)
                logStatus("requestPermissions, onJustBlocked:  ");

            }
        })
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


internal fun requestStoragePermissions(activity: Activity) {
    logFirstTimeEvent(activity,"perm_10_show", "perm_10_show")

    val readExternalStorage = Manifest.permission.READ_EXTERNAL_STORAGE
    val writeExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE
    // The request code lets the activity recognise this result in its permission-result callback.
    ActivityCompat.requestPermissions(
        activity,
        arrayOf(readExternalStorage, writeExternalStorage),
        AppConstants.STORAGE_PERMISSION_REQUEST_CODE
    )
}
