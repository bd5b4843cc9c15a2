/*
 * Watches the WhatsApp and WhatsApp Business status folders. For each new file it posts a
 * notification and, when auto-save is on, saves a copy. onCreate first applies the saved language
 * to this service's resources. It then builds a FileObserver on the .Statuses folder of each
 * installed app and starts it, and onDestroy stops both observers. A file that is closed after
 * writing or moved into the folder triggers showStatusNotification and then the companion's
 * saveStatus, which passes the folder and the relative file name. saveStatus builds a URI, hands
 * the file to StatusStorage by media type, and records the name in AppConstants.savedNames.
 */
package com.wa.status.app.downloader.photo.video.status.data.dirobserver

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import app.dialog.AppConstants
import app.dialog.Prefs
import app.dialog.StatusStorage
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import logging.AppLogger
import java.io.File
import java.util.Locale

class MyService : Service() {

    /** The folder observers, kept so that they go on watching and onDestroy can stop them. */
    var whatsAppObserver: FileObserver? = null
    /**
     * Stays null when WhatsApp Business is not installed, and onDestroy's safe call then skips it;
     * the same holds for whatsAppObserver and WhatsApp.
     */
    var whatsAppBusinessObserver: FileObserver? = null

    /**
     * Every call posts under the fixed id 100, so a new status replaces any such notification
     * still showing instead of adding another; tapping it opens MainActivity.
     */
    fun showStatusNotification() {

        var builder =
            NotificationCompat.Builder(this).apply {
                setSmallIcon(R.drawable.ic_splash_icon)
                setContentTitle(getString(R.string.status_avilable))
                setContentText(getString(R.string.new_status_ready))
                setShowWhen(true)
                setAutoCancel(true)

                // Add intent or extras here
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                val intent = Intent(this@MyService, MainActivity::class.java)
                // If MainActivity is already in the task, the activities above it are cleared
                // instead of a second copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("message", "This is a notification message")
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its extras on each post; FLAG_IMMUTABLE is required for PendingIntents from
                // Android 12 on.
                setContentIntent(PendingIntent.getActivity(this@MyService, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(100, builder.build())
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("StatusSaverInfo", "onCreate: Service ")

        // Applies the language stored under "Locale.Helper.Selected.Language" so the notification
        // strings use it; with no stored value the device language is used, and any exception
        // leaves the resources unchanged.
        try {
            val config = resources.configuration
            val lang =Locale.getDefault().language // your language code
            val locale = this.getSharedPreferences("LocalePref", MODE_PRIVATE).getString("Locale.Helper.Selected.Language",lang)
            config.setLocale(Locale( locale))
            resources.updateConfiguration(config, resources.displayMetrics)
        }catch (e:Exception){

        }



        // An observer is created only for an installed app; if neither app is installed, the
        // service keeps running with no observer.
        if (StatusUtils.isPackageInstalled(this, AppConstants.WHATSAPP_PACKAGE)) {
            val wsDir: File =
                File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses/")
            Log.d("StatusSaverInfo", "onStartCommand below test observeWhatsApp:${wsDir} ")

            // FileObserver watches only this one directory, not its subfolders, and calls onEvent
            // on its own background thread, so the notification and the save both run off the main
            // thread.
            whatsAppObserver = object : FileObserver(wsDir.path) {
                override fun onEvent(
                    event: Int,
                    path: String?
                ) {
                    Log.d("StatusSaverInfo", "onEvent ${event}")

                    // A file written or moved in posts the notification. FileObserver passes path
                    // relative to the watched directory, and it can be null.
                    if (event == FileObserver.CLOSE_WRITE || event == FileObserver.MOVED_TO) {
                        // A file was detected
                        Log.d("StatusSaverInfo", "File created $path")
                        // The notification is posted for every new file before saveStatus checks
                        // the auto-save setting, so it appears even when nothing gets saved.
                        showStatusNotification()
                        if (path != null) {
                            saveStatus(this@MyService, wsDir, path)
                        }
                    }
                }
            }
            // The field was assigned just above, so it is non-null here; events start arriving
            // only after startWatching.
            whatsAppObserver!!.startWatching()
        }
        if (StatusUtils.isPackageInstalled(this, AppConstants.WHATSAPP_BUSINESS_PACKAGE)) {
            val wsbDir: File =
                File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses/")
            Log.d("StatusSaverInfo", "onStartCommand below observe WsBusiness:${wsbDir.path} ")

            whatsAppBusinessObserver = object : FileObserver(wsbDir.path) {
                override fun onEvent(
                    event: Int,
                    path: String?
                ) {
                    Log.d("StatusSaverInfo", "onEvent ${event}")
                    // Same handling as the WhatsApp observer, except saveStatus gets the Business
                    // folder; on R and later the URI still depends on the selected app, not on
                    // which folder fired.
                    if (event == FileObserver.CLOSE_WRITE || event == FileObserver.MOVED_TO) {
                        // A file was detected
                        Log.d("StatusSaverInfo", "File created $path")
                        showStatusNotification()
                        if (path != null) {
                            saveStatus(this@MyService, wsbDir, path)
                        }
                    }
                }
            }
            whatsAppBusinessObserver!!.startWatching()
        }
    }

    /**
     * Returning null means the service can be started but not bound.
     */
    override fun onBind(p0: Intent?): IBinder? {
        return null
    }


    companion object {
        /**
         * Does nothing unless auto-save is enabled. Any exception, from parsing or from
         * StatusStorage, is logged and dropped, so one failed file does not stop later events.
         * Example: "a.mp4" on R goes to saveVideoToMediaStore with the selected app's document URI
         * plus "a.mp4", on P it goes to saveVideo with the file URI of wsDir/a.mp4, and "a.jpg"
         * goes to saveStatusImage on any version.
         */
        fun saveStatus(service: MyService, wsDir: File, path: String) {
            try {
                AppLogger.log("autoSaveStatus status 1 "+Prefs.StatusPrefs.isAutoSaveStatus(service))
                if (Prefs.StatusPrefs.isAutoSaveStatus(service)) {
                    AppLogger.log("autoSaveStatus status 2")
                    // This is the new file's full path inside the watched folder; only the
                    // Q-and-earlier branch reads it.
                    val destinationFile = File(wsDir, path)
                    val uri: Uri
                    // Up to Q the file is read directly. From R the source is a document URI
                    // picked by Prefs.StatusPrefs.getSelectedApp, so wsDir is not used there; any other
                    // selection falls back to the first URI.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        uri = Uri.fromFile(destinationFile)
                    } else {

                        uri = if (Prefs.StatusPrefs.getSelectedApp(service) == "WhatsApp") {
                            Uri.parse(
                                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2F" + path
                            )
                        } else if (Prefs.StatusPrefs.getSelectedApp(service) == "WsBusiness") {
                            Uri.parse(
                                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses%2F" + path
                            )
                        } else {
                            Uri.parse(
                                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2F" + path
                            )
                        }
                    }

                    // Only a name ending in lower-case ".mp4" counts as video; every other name,
                    // including ".MP4", takes the image path.
                    if (path.endsWith(".mp4")) {
                        // This split uses the same version boundary as the URI choice, so a
                        // document URI always reaches saveVideoToMediaStore and a file URI always
                        // reaches saveVideo.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            StatusStorage.saveVideoToMediaStore(service, uri, path)
                            AppLogger.log("autoSaveStatus status 3")
                        } else {
                            StatusStorage.saveVideo(service, uri, path)
                            AppLogger.log("autoSaveStatus status 4")
                        }
                    } else {
                        AppLogger.log("autoSaveStatus status 5 " + uri)
                        StatusStorage.saveStatusImage(service, uri, path)
                    }
                    // Reached only when the save call returned without throwing, so a failed save
                    // leaves the name out of savedNames.
                    AppConstants.savedNames.add(path)

                }
            } catch (exceptionial: java.lang.Exception) {
                AppLogger.log("Media Save exception: " + exceptionial.message)
            }
        }
    }

    /**
     * Stops whichever observers were created; a field still null is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("StatusSaverInfo", "onDestroy() Service")
        whatsAppObserver?.stopWatching()
        whatsAppBusinessObserver?.stopWatching()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("StatusSaverInfo", "onStartCommand: Service")
        // START_STICKY asks the system to recreate the service after killing it, and onCreate then
        // builds fresh observers.
        return START_STICKY
    }

}
