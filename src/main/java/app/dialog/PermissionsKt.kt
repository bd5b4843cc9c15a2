package app.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.Permissions
import permission.PermissionHandler

internal fun Context.hasNotificationPermission(): Boolean {
    val result = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.POST_NOTIFICATIONS
    ) == PackageManager.PERMISSION_GRANTED
    return result
}

/**
 * True only when both read and write storage are granted.
 */
internal fun Context.hasStoragePermissions(): Boolean {
    val result = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    val result1 = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    return result && result1
}

internal fun Activity.hasMediaPermissions(): Boolean {
    // From TIRAMISU on, storage access is split into three media permissions, and all three are
    // required.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val result = checkSelfPermission(
            Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED

        val result1 = checkSelfPermission(
            Manifest.permission.READ_MEDIA_VIDEO
        ) == PackageManager.PERMISSION_GRANTED

        val result2 = checkSelfPermission(
            Manifest.permission.READ_MEDIA_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        result && result1 && result2
    } else {
        // Before TIRAMISU the read and write storage pair is checked instead.
        val result1 = checkSelfPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val result = checkSelfPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        result && result1
    }
}

internal fun requestPermissions(
    activity: Activity,
    permissions1: Array<String>,
    onBlocked: SuccessCallback<Boolean>,
    onDenied: SuccessCallback<Boolean>
) {
    try {
        // Exceptions from the check are printed and swallowed, and then no callback fires.
        Permissions.check(activity,permissions1,"Permission",Permissions.Options(),object :PermissionHandler{
            // Blocked and just-blocked both call onBlocked(false), while granted calls
            // onBlocked(true), so onBlocked reports the granted state.
            override fun onBlocked(context: Context, list: ArrayList<String>) {
                logStatus("requestPermissions, onBlocked:  ");
                onBlocked.invoke(false)
            }

            override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
                logStatus("requestPermissions, onDenied:  ");
                // A plain denial goes to onDenied with true.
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


internal fun Activity.requestStoragePermissions() {
    logFirstTimeEvent(this,"perm_10_show", "perm_10_show")

    val readExternalStorage = Manifest.permission.READ_EXTERNAL_STORAGE
    val writeExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE
    // The result arrives in the activity's onRequestPermissionsResult under
    // STORAGE_PERMISSION_REQUEST_CODE.
    ActivityCompat.requestPermissions(
        this,
        arrayOf(readExternalStorage, writeExternalStorage),
        Constants.STORAGE_PERMISSION_REQUEST_CODE
    )
}
