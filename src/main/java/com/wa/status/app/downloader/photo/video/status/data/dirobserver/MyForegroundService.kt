/*
 * Runs a foreground service that watches the status folders of the installed messaging apps and,
 * for each finished file, posts an alert and copies the file when auto-save is on. onCreate
 * applies the saved locale, goes foreground on O and later, then picks folder paths and observer
 * classes by SDK level and by which of AppConstants.WHATSAPP_PACKAGE and WHATSAPP_BUSINESS_PACKAGE
 * is installed. The observers call back into the companion's showNotification and saveNewStatus,
 * or into observeDirectory's own handler. Prefs.statusPrefs is filled lazily wherever it is read,
 * and its "Notification" value gates the new-status alerts; onDestroy writes it back to "No".
 */
package com.wa.status.app.downloader.photo.video.status.data.dirobserver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import app.dialog.AppConstants
import app.dialog.StatusUtils
import app.dialog.Prefs
import app.dialog.StatusStorage
import observer.LegacyDirObserver
import logging.AppLogger
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.Locale

class MyForegroundService : Service() {

    /**
     * Holds the main app's observer so onDestroy and the stop action can end it; it stays null
     * when the package is missing or setup threw before it was made.
     */
    var whatsAppObserver: FileObserver? = null
    /**
     * Holds the business app's observer, set either directly in onCreate or by observeDirectory;
     * null under the same conditions.
     */
    var businessObserver: FileObserver? = null

     companion object {
        /**
         * Copies one new status out of the watched folder when auto-save is on. The source URI
         * depends on SDK level: up to Q it is a file URI of statusPath/fileName, after Q it is the
         * document prefix from getStatusUri with fileName appended. The extension then picks the
         * save call.
         */
        fun saveNewStatus(
            mContext: MyForegroundService,
            statusPath: File,
            fileName: String
        ) {
            try {
                AppLogger.log("file_created status 3 ${Prefs.StatusPrefs.isAutoSaveStatus(mContext)}")
                if (Prefs.StatusPrefs.isAutoSaveStatus(mContext)) {
                    AppLogger.log("file_created status 4 $statusPath : $fileName")
                    // For fileName "a.jpg" on Q the URI is the file URI of statusPath/a.jpg; on R
                    // it is the getStatusUri prefix plus "a.jpg". statusFile only matters on Q and
                    // below.
                    val statusFile = File(statusPath, fileName)
                    val statusUri =
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            Uri.fromFile(statusFile)
                        } else {
                            Uri.parse(mContext.getStatusUri() + fileName)
                        }
                    // Only the exact lowercase ".mp4" suffix counts as video; any other name,
                    // ".MP4" included, takes the image path.
                    if (fileName.endsWith(".mp4")) {
                        // R and later save through MediaStore, below R the other video call is
                        // used; since the URI split is at Q, the R branch always receives a
                        // document URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            StatusStorage.saveVideoToMediaStore(mContext, statusUri, fileName)
                            AppLogger.log("file_created status 3")
                        } else {
                            StatusStorage.saveVideo(mContext, statusUri, fileName)
                            AppLogger.log("autoSaveStatus status 4")
                        }
                    } else {
                        AppLogger.log("autoSaveStatus status 5 $statusUri")
                        StatusStorage.saveStatusImage(mContext, statusUri, fileName)
                    }
                    // Reached only when the save call returned without throwing, so a failed copy
                    // is not recorded.
                    AppConstants.savedNames.add(fileName)
                }
            } catch (e: java.lang.Exception) {
                // Any failure, including from the pref read or URI parsing, is logged and the file
                // is skipped, so the exception never reaches the calling observer's onEvent.
                AppLogger.log("Media Save exception: " + e.message)
            }
        }

        /**
         * Posts the new-status alert when the "Notification" pref is exactly "Yes". Both
         * parameters receive the service; mContext is used for the channel, intent and posting,
         * context only for the prefs. Below O nothing is posted.
         */
        fun showNotification(
            mContext: MyForegroundService,
            context: MyForegroundService
        ) {
            // Prefs.statusPrefs is a shared cache that may still be null here; onDestroy,
            // observeDirectory and MyReceiver repeat the same fallback.
            if (Prefs.statusPrefs == null) {
                Prefs.statusPrefs = context.applicationContext.getSharedPreferences(
                    "STATUS_DATA",
                    Context.MODE_PRIVATE
                )
            }
            // Case-sensitive match: only "Yes" enables the alert, and a missing key reads as "No".
            if (Prefs.statusPrefs!!.getString("Notification", "No").equals("Yes", false)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating the channel on each call is harmless because an existing
                        // channel with this id is kept rather than duplicated.
                        val channel = NotificationChannel(
                            "channelID",
                            "channelName",
                            NotificationManager.IMPORTANCE_HIGH
                        )

                        channel.setLightColor(Color.BLUE)
                        channel.enableLights(true)
                        val manager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // Clears the app's previously posted alerts, including id 100 ones from
                        // observeDirectory, before posting the new one.
                        manager.cancelAll()
                        manager.createNotificationChannel(channel)
                        val intent2 = Intent(mContext, MainActivity::class.java)
                        intent2.putExtra("IntentFrom", "Notification")
                        // From API 31 a PendingIntent must state its mutability; below that
                        // FLAG_UPDATE_CURRENT refreshes extras of an existing intent with request
                        // code 0.
                        val flag = if (Build.VERSION.SDK_INT >= 31) {
                            PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        val activity = PendingIntent.getActivity(mContext, 0, intent2, flag)
                        val mBuilder = NotificationCompat.Builder(mContext, "channelID")
                        mBuilder.setContentTitle(mContext.getString(R.string.status_avilable))
                        mBuilder.setContentText(mContext.getString(R.string.new_status_ready))
                        mBuilder.setShowWhen(true)
                        mBuilder.setSmallIcon(
                            com.wa.status.app.downloader.photo.video.status.R.drawable.ic_notification_icon
                        )
                        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                        // The alert disappears once tapped, which opens MainActivity with
                        // IntentFrom set to "Notification".
                        mBuilder.setAutoCancel(true)
                        mBuilder.setContentIntent(activity)
                        val notification = mBuilder.build()
                        // Fixed id 101, so a later alert replaces this one instead of stacking.
                        NotificationManagerCompat.from(mContext).notify(101, notification)
                    }
                } catch (e: Exception) {
                    Log.d("StatusSaverInfo", "Exception Generate Notification:" + e.message)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("StatusSaverInfo", "onCreate: Service foreground ")
        // Every step, including observer setup, is inside one catch-all: a failure anywhere here,
        // such as an empty saved language, is logged and leaves the service running with no
        // observers.
        try {
            val res = resources
            val config = res.configuration
            // The device language is only the fallback when nothing was saved under the LocalePref
            // key.
            val lang = Locale.getDefault().language
            val sharedPreferences = getSharedPreferences("LocalePref", MODE_PRIVATE)
            val currentLanguage = sharedPreferences.getString("Locale.Helper.Selected.Language", lang)
            config.setLocale(Locale(currentLanguage!!))
            // Updates this service's resources so the notification strings built below use the
            // chosen language.
            res.updateConfiguration(config, res.displayMetrics)
            // startForeground is reached only on O and later; below O the service runs as a plain
            // started service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent2 = Intent(this, MainActivity::class.java)
                intent2.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent2.putExtra("IntentFrom", "Notification")
                val flag = if (Build.VERSION.SDK_INT >= 31) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val activity = PendingIntent.getActivity(this, 0, intent2, flag)
                // The ongoing notification uses a channel named after the package, kept apart from
                // the "channelID" channel used by the alerts.
                val NOTIFICATION_CHANNEL_ID = getPackageName().toString()
                val channelName = "Background Service"
                // Low importance keeps the persistent notification quiet; on O and later the
                // channel importance, not setPriority, decides how it shows.
                val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )
                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(channel)
                val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                val notification = notificationBuilder.setOngoing(true)
                    .setShowWhen(true)
                    .setContentTitle(getString(com.wa.status.app.downloader.photo.video.status.R.string.notify_new_status))
                    .setContentText(getString(com.wa.status.app.downloader.photo.video.status.R.string.you_will_be_notified))
                    .setContentIntent(activity)
                    .setSmallIcon(com.wa.status.app.downloader.photo.video.status.R.drawable.ic_notification_icon)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build()
                // From API 34 a foreground service type is passed, and it has to match the type
                // declared for this service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Id 2 differs from the alert ids 100 and 101, so those alerts never replace
                    // this notification.
                    startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else {
                    startForeground(2, notification)
                }
            }

            // Above Q both observers watch the Android/media paths directly, without checking that
            // the folders exist.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (StatusUtils.isPackageInstalled(this,AppConstants.WHATSAPP_PACKAGE)) {
                    // The observer classes take a Ref.ObjectRef and read ref.element both as the
                    // folder to watch and as the parent when building the saved file's path.
                    val statusPath = Ref.ObjectRef<File>()
                    statusPath.element = File(
                        Environment.getExternalStorageDirectory().path +
                                "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                    )
                    Log.e("StatusSaverInfo", "file_created observeWhatsApp 1 ${statusPath.element} ")

                    // StatusDirObserver and BusinessDirObserver react only to CLOSE_WRITE and call
                    // showNotification before saveNewStatus.
                    whatsAppObserver = StatusDirObserver(statusPath, this)
                    whatsAppObserver!!.startWatching()
                }
                if (StatusUtils.isPackageInstalled(this@MyForegroundService,AppConstants.WHATSAPP_BUSINESS_PACKAGE)) {
                    val statusPath = Ref.ObjectRef<File>()
                    statusPath.element = File(
                        Environment.getExternalStorageDirectory().path +
                                "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
                    )
                    Log.d("StatusSaverInfo", "onStartCommand observe WsBusiness:${statusPath.element} ")

                    businessObserver = BusinessDirObserver(statusPath, this@MyForegroundService)
                    businessObserver!!.startWatching()
                }
            } else {
                // Q and below: the older folder under the storage root is preferred, and only if
                // it is missing is the Android/media folder watched, without checking that it
                // exists.
                if (StatusUtils.isPackageInstalled(this@MyForegroundService,AppConstants.WHATSAPP_PACKAGE)) {
                    var waStatusFile = File(
                        Environment.getExternalStorageDirectory()
                            .toString() + "/WhatsApp/Media/.Statuses/"
                    )
                    if (waStatusFile.exists()) {
                        whatsAppObserver = LegacyDirObserver(
                            this@MyForegroundService,
                            waStatusFile,
                            waStatusFile.path
                        )
                        whatsAppObserver!!.startWatching()
                    } else {
                        Log.d("StatusSaverInfo", "android 10 but behaviour 11")
                        waStatusFile = File(
                            Environment.getExternalStorageDirectory()
                                .toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                        )
                        whatsAppObserver = LegacyDirObserver(
                            this@MyForegroundService,
                            waStatusFile,
                            waStatusFile.path
                        )
                        whatsAppObserver!!.startWatching()
                    }
                    // Logs whichever of the two paths ended up in waStatusFile.
                    Log.d("StatusSaverInfo", "onStartCommand below observeWhatsApp:${waStatusFile} ")
                }
                // Here the business folder goes through observeDirectory, which also reacts to
                // files moved in, unlike BusinessDirObserver used above Q.
                if (StatusUtils.isPackageInstalled(this@MyForegroundService,AppConstants.WHATSAPP_BUSINESS_PACKAGE)) {
                    var statusFileW4B = File(
                        Environment.getExternalStorageDirectory()
                            .toString() + "/WhatsApp Business/Media/.Statuses/"
                    )
                    if (statusFileW4B.exists()) {
                        observeDirectory(statusFileW4B)
                    } else {
                        Log.d("StatusSaverInfo", "android 10 but behaviour 11")
                        statusFileW4B = File(
                            Environment.getExternalStorageDirectory()
                                .toString() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
                        )
                        observeDirectory(statusFileW4B)
                    }
                    Log.d("StatusSaverInfo", "onStartCommand below observe WsBusiness:${statusFileW4B.path} ")
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("StatusSaverInfo", "onCreate: the folders are not watched", e)
        }
    }

    /**
     * Turning the "Notification" pref off here also keeps MyReceiver from restarting the service.
     * The folders stop being watched with the service, however it is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Either observer may be null when its app is missing or onCreate threw before setting it.
        whatsAppObserver?.stopWatching()
        businessObserver?.stopWatching()
        if (Prefs.statusPrefs == null) {
            Prefs.statusPrefs = applicationContext.getSharedPreferences(
                "STATUS_DATA",
                Context.MODE_PRIVATE
            )
        }
        // apply writes to disk in the background, but the in-memory value reads "No" at once for
        // any later check.
        Prefs.statusPrefs!!.edit().putString("Notification", "No").apply()
        Log.d("StatusSaverInfo", "onDestroy() Service")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("StatusSaverInfo", "onStartCommand: Service")
        try {
            // Only an intent whose action equals the stop action, ignoring case, stops the
            // service; any other start, including the null intent of a sticky restart, leaves it
            // running.
            if (intent != null && intent.action != null && intent.action.equals(
                    "com.wa.status.app.downloader.photo.video.status.stop",
                    true
                )
            ) {
                if (whatsAppObserver != null) {
                    whatsAppObserver!!.stopWatching()
                }
                if (businessObserver != null) {
                    businessObserver!!.stopWatching()
                }
                // Removes the ongoing notification and then ends the service, which leads to
                // onDestroy.
                stopForeground(true)
                stopSelf()
            }
        } catch (ignored: java.lang.Exception) {
        }
        // 1 is Service.START_STICKY: if the system kills the service it recreates it later with a
        // null intent, running onCreate again.
        return 1
    }

    /**
     * Replaces businessObserver. It notifies and saves on CLOSE_WRITE and MOVED_TO, so a file
     * moved into the folder is caught here but not by the two observer classes.
     */
    fun observeDirectory(statusPath: File) {
        try {
            // The anonymous observer captures statusPath, so each save uses the folder this
            // observer watches.
            businessObserver = object : FileObserver(statusPath.path) {
                override fun onEvent(event: Int, path: String?) {
                    // The event is compared with ==, so an event value carrying any extra flag
                    // bits matches none of these. A file counts once it is fully written or moved in.
                    if (event == CLOSE_WRITE || event == MOVED_TO) {
                        Log.d("StatusSaverInfo", "File created $path")
                        val context = this@MyForegroundService
                        if (Prefs.statusPrefs == null) {
                            Prefs.statusPrefs = context.applicationContext.getSharedPreferences(
                                "STATUS_DATA",
                                Context.MODE_PRIVATE
                            )
                        }
                        if (Prefs.statusPrefs!!.getString("Notification", "No").equals("Yes", false)) {
                            try {
                                // Builds the same alert as showNotification but posts it under id
                                // 100 and does not clear other notifications first.
                                val builder = NotificationCompat.Builder(context, "channelID")
                                builder.setSmallIcon(R.drawable.ic_notification_icon)
                                builder.setContentTitle(context.getString(R.string.status_avilable))
                                builder.setContentText(context.getString(R.string.new_status_ready))
                                builder.setShowWhen(true)
                                builder.setAutoCancel(true)
                                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                                val intent = Intent(context, MainActivity::class.java)
                                intent.putExtra("IntentFrom", "Notification")
                                val flag = if (Build.VERSION.SDK_INT >= 31) {
                                    PendingIntent.FLAG_IMMUTABLE
                                } else {
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                }
                                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, flag))
                                val manager =
                                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                // From O a notification needs a channel: the alerts' own one.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    manager.createNotificationChannel(NotificationChannel("channelID", "channelName", NotificationManager.IMPORTANCE_HIGH))
                                }
                                // Id 100, so repeated events replace one alert rather than
                                // stacking.
                                manager.notify(100, builder.build())
                            } catch (e: Exception) {
                                Log.d("StatusSaverInfo", "Exception Generate Notification:" + e.message)
                            }
                        }
                        // path is the file name relative to the watched folder, which
                        // saveNewStatus joins to statusPath.
                        if (path != null) {
                            saveNewStatus(this@MyForegroundService, statusPath, path)
                        }
                    }
                }
            }
            businessObserver!!.startWatching()
        } catch (e: java.lang.Exception) {
            // A failure in creating or starting the observer is only logged; the service keeps
            // running.
            Log.d("StatusSaverInfo", "Exception Business file observer:" + e.message)
        }
    }

    /** Document URI prefix of the status folder of the selected app. */
    fun getStatusUri(): String {
        // Two sets of prefixes, by isNewUser: within a set the selected app picks the string. The
        // sets differ only in the tree segment; the document segment for a given app is the same
        // in both.
        return if (!Prefs.StatusPrefs.isNewUser(this)) {
            AppLogger.log("checkNotificationAuto: 0")
            // Any selection matching neither string, including none, gets the same prefix as the
            // first match. Each prefix ends in an encoded slash, so saveNewStatus can append a
            // bare name, e.g. prefix + "x.jpg".
            if ("WhatsApp" == Prefs.StatusPrefs.getSelectedApp(this)) {
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2F"
            } else if ("WsBusiness" == Prefs.StatusPrefs.getSelectedApp(this)) {
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses%2F"
            } else {
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2F"
            }
        } else {
            if ("WhatsApp" == Prefs.StatusPrefs.getSelectedApp(this)) {
                AppLogger.log("checkNotificationAuto: 1")
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2F"
            } else if ("WsBusiness" == Prefs.StatusPrefs.getSelectedApp(this)) {
                AppLogger.log("checkNotificationAuto: 2")
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses%2F"
            } else {
                AppLogger.log("checkNotificationAuto: 3")
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2F"
            }
        }
    }
}
