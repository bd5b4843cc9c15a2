/*
 * A WorkManager task that restarts the status-watching service when that service is not running
 * and the user has turned notifications on. doWork checks StatusUtils.isMyServiceRunning, then
 * reads the "Notification" preference. From O on it starts MyForegroundService as a foreground
 * service, and before O it starts MyService directly. Every branch returns success, so the work is
 * never retried.
 */
package com.wa.status.app.downloader.photo.video.status.data.dirobserver

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dialog.Prefs
import app.dialog.StatusUtils

class MyWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {

        StatusUtils.logStatus("Do work using work  ")
        if (!StatusUtils.isMyServiceRunning(this.applicationContext)) {
            val sharedPreference = Prefs.StatusPrefs.getPrefs(this.applicationContext)

            // The check is case-sensitive, so only the exact stored value "Yes" enables it; a
            // missing key reads as "No".
            val notificationOn =
                sharedPreference.getString("Notification", "No").equals("Yes", false)
            if (notificationOn) {
                StatusUtils.logStatus("Service is not running")
                // From O on, a background app may not call startService, so a foreground start is
                // used; the platform then requires the started service to call startForeground
                // within a few seconds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(this.applicationContext, MyForegroundService::class.java)
                    ContextCompat.startForegroundService(this.applicationContext, intent)

                } else {
                    Log.d("StatusSaverInfo", "createTab: Below Service start")
                    this.applicationContext.startService(
                        Intent(
                            this.applicationContext,
                            MyService::class.java
                        )
                    )
                }
            } else {
                // Reached when notifications are off; nothing is started.
                StatusUtils.logStatus("Service is running")

            }
        } else {
            StatusUtils.logStatus("Service is running")

        }

        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }
}
