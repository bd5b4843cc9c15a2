/*
 * Restarts the status-watching service from a broadcast when it is not running and the
 * "Notification" pref is "Yes"; otherwise it only logs.
 */
package com.wa.status.app.downloader.photo.video.status.data.dirobserver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import app.dialog.StatusUtils
import app.dialog.Prefs

class MyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val isServiceRunning = context?.let { StatusUtils.isMyServiceRunning(it) }
        // Both start paths return early, so the final log is reached when the service runs or
        // alerts are off.
        if (!isServiceRunning!!) {
            checkNotNull(context)
            if (Prefs.statusPrefs == null) Prefs.statusPrefs = context.applicationContext
                .getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)

            if (Prefs.statusPrefs!!.getString(
                    "Notification",
                    "No"
                ).equals("Yes", false)
            ) {
                StatusUtils.logStatus("Service is not running")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The started service must then call startForeground, which
                    // MyForegroundService.onCreate does on O and later.
                    ContextCompat.startForegroundService(context, Intent(context, MyForegroundService::class.java))
                    return
                }
                Log.d("StatusSaverInfo", "createTab: Below Service start")
                context.startService(Intent(context, MyService::class.java))
                return
            }
        }
        StatusUtils.logStatus("Service is running")
    }
}
