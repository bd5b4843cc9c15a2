/*
 * Helpers that copy or move files into recovery folders, pick the newest document, filter
 * notification text and announce recovered data. The three File-based copy and move helpers skip a
 * destination that already exists and swallow their exceptions, so callers get no failure signal.
 * copyUriToFile instead overwrites its target and catches only IOException. The notification path
 * posts true to the validator first, builds a pending intent back to MainActivity, ensures a
 * channel on API 26+ and then posts under a fixed id.
 */
package app.recovery

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.format.DateFormat
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import app.statuses.MessageValidator
import logging.AppLogger
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/**
 * Renders epoch milliseconds as 12-hour clock time with an AM/PM marker, using the device's
 * default time zone and locale.
 */
fun formatTime(time: Long): String {
    return DateFormat.format("hh:mm a", time).toString()
}

/**
 * The receiver is the source directory; the file named fileName inside it is copied into a fixed
 * Download/Data Recovery/.All Files folder under external storage.
 */
fun File.saveToRecoveryDir(
    fileName: String,
) {

    try {
        val SDCARD = Environment.getExternalStorageDirectory().path
        val sdcardDir = SDCARD + "/Download/Data Recovery/.All Files/"
        val dstFilePath = File(sdcardDir)
        if (!dstFilePath.exists()) {
            // The mkdirs result is ignored; if creation fails, the copy below throws and the error
            // is only logged.
            dstFilePath.mkdirs()
        }
        val srcFile = File(this, fileName)
        val dstFile = File(dstFilePath, fileName)
        try {
            // An existing destination is never overwritten, so a name that was saved once keeps
            // its first copy.
            if (!dstFile.exists()) {
                Log.d("fileSave", "file not exist, creating new, srcFile: $srcFile, dstFilePath: $dstFilePath, fileName: $fileName, dstFile: $dstFile")
                // Directories are skipped without a log line; copyTo runs with overwrite off and
                // an 8192-byte buffer.
                if (!srcFile.isDirectory) srcFile.copyTo(dstFile, false, 8192)
            } else {
                Log.d("fileSave", "file exist")
            }
        } catch (e: Exception) {
            Log.d("fileSave", "${e.message}")
            e.printStackTrace()
        }
    } catch (e: Exception) {
        Log.d("fileSave", "${e.message}")
    }
}

/**
 * Works like saveToRecoveryDir, but the destination directory path is chosen by the caller.
 */
fun File.saveToDirectory(
    fileName: String,
    dstDirectoryPath: String
) {
    val dstFilePath = File(dstDirectoryPath)
    try {
        if (!dstFilePath.exists()) {
            dstFilePath.mkdirs()
        }
        val srcFile = File(this, fileName)
        val dstFile = File(dstFilePath, fileName)
        try {
            if (!dstFile.exists()) {
                Log.d("fileSave", "file not exist, creating new, srcFile: $srcFile, dstFilePath: $dstFilePath, fileName: $fileName, dstFile: $dstFile")
                if (!srcFile.isDirectory) srcFile.copyTo(dstFile, false, 8192)
            } else {
                Log.d("fileSave", "file exist")
            }
        } catch (e: Exception) {
            Log.d("fileSave", "${e.message}")
            e.printStackTrace()
        }
    } catch (e: Exception) {
        Log.d("fileSave", "${e.message}")
    }
}

/**
 * Null for an empty folder. The comparison is strict, so on equal times the earlier item wins.
 */
fun newestItem(items: Array<DocumentFile>): DocumentFile? {
    // Seeding with the first item means it is compared against itself and is replaced only by a
    // strictly later time; for times 5, 9, 9, 3 the result is the second item.
    var maxTime: DocumentFile? = items.getOrNull(0)
    for (item in items) {
        // The !! cannot fire for a non-empty array, since maxTime is non-null once seeded; an
        // empty array skips the loop entirely.
        if (item.lastModified() > maxTime?.lastModified()!!) maxTime = item
    }
    return maxTime
}

/**
 * Returns true only for text that is non-empty, matches none of the listed phrases exactly
 * (case-sensitive) and contains no "new messages". For example, "3 new messages" and "Calling…"
 * give false, while "Hi" gives true.
 */
fun String.isRecoverableText(): Boolean {
    return this != ""
            && this != "WhatsApp"
            && this != "Checking for messages…"
            && this != "Calling…"
            && this != "Ringing…"
            && this != "Deleting messages…"
            && this != "Ongoing voice call"
            && this != "WhatsApp Web"
            && this != "Finished backup"
            && this != "Backup in progress"
            && this != "Backup paused"
            && this != "Restoring media"
            && this != "Checking for new messages"
            && this != "WhatsApp Web is currently active"
            && this != "Tap for more info"
            && this != "Waiting for Wi-Fi"
            && this != "This message was deleted"
            && this != "This message was deleted."
            && !this.contains("new messages")
}

/**
 * Moves fileName from srcFilePath into dstDirectoryPath and does nothing when the destination file
 * already exists.
 */
fun moveFile(
    srcFilePath: File,
    fileName: String,
    dstDirectoryPath: String
) {

    val dstFilePath = File(dstDirectoryPath)
    try {
        if (!dstFilePath.exists()) {
            dstFilePath.mkdirs()
        }
        val srcFile = File(srcFilePath, fileName)
        val dstFile = File(dstFilePath, fileName)
        try {
            if (!dstFile.exists()) {
                Log.d("fileSave", "file not exist, creating new")
                // file move
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26+ the move is a single NIO call; REPLACE_EXISTING only matters if a
                    // file appears between the exists check and the move.
                    Files.move(srcFile.toPath(), dstFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
                } else {
                    // Older APIs copy and then delete; if the delete fails, the source stays in
                    // place and only a log line records it.
                    srcFile.copyTo(dstFile, false, 8192)
                    if (srcFile.exists()) {
                        if (srcFile.delete()) {
                            Log.d("deleteFileCheck", "isDeleted")
                        } else {
                            Log.d("deleteFileCheck", "not deleted")
                        }
                    }
                }
            } else {
                Log.d("fileSave", "file exist")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
    }
}

/** The same helpers in the other call forms the observers use. */
@JvmName("saveFileToDirectory")
fun saveToDirectory(directory: File, fileName: String, dstDirectoryPath: String) = directory.saveToDirectory(fileName, dstDirectoryPath)

/**
 * Each JvmName is required because a top-level function that takes the receiver as its first
 * parameter has the same JVM signature as the matching extension, and the two would otherwise
 * clash.
 */
@JvmName("moveFileFrom")
fun File.moveFile(fileName: String, dstDirectoryPath: String) = moveFile(this, fileName, dstDirectoryPath)

@JvmName("showRecoveredNotificationIn")
fun showRecoveredNotification(context: Context, messageRepo: MessageValidator) = context.showRecoveredNotification(messageRepo)

@JvmName("copyUriToFileIn")
fun copyUriToFile(context: Context, sourceUri: Uri?, fileName: String, hiddenDirPath: String) =
    context.copyUriToFile(sourceUri, fileName, hiddenDirPath)

/**
 * Posts true to messageValid before any notification work, so observers are told of the recovery
 * even if building the notification fails later.
 */
fun Context.showRecoveredNotification(messageRepo: MessageValidator) {
    messageRepo.messageValid.postValue(true)

    val launchIntent = Intent(this, MainActivity::class.java)
    launchIntent.putExtra("status_notification_id", "move_to_recovery")

    // The millisecond clock truncated to Int gives a fresh request code on each call, so each
    // notification gets its own PendingIntent instead of reusing an earlier one.
    val uniqueInt = System.currentTimeMillis().toInt()
    val pendingIntent = PendingIntent.getActivity(
        this,
        uniqueInt,
        launchIntent,
        when {
            // API 31+ requires an explicit mutability flag; on older versions FLAG_UPDATE_CURRENT
            // refreshes the extras of a matching existing intent.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                PendingIntent.FLAG_MUTABLE
            else ->
                PendingIntent.FLAG_UPDATE_CURRENT
        }
    )
    val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    try {
        // The same id is used to create the channel and to build the notification, so both refer
        // to one channel.
        val channelId = "25"
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .apply {
                    setSmallIcon(R.drawable.ic_drawer_icon)
                    setContentIntent(pendingIntent)
                    color = Color.parseColor("#FBB308")
                    color = ContextCompat.getColor(this@showRecoveredNotification, R.color.teal_700)
                    setTicker("Deleted Data Recovered")
                    setAutoCancel(true)
                    priority = NotificationCompat.PRIORITY_LOW
                }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    channelId,
                    "Data Recovery",
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationChannel.enableVibration(true)
            // Creating a channel that already exists under this id does not change its importance,
            // so calls after the first add nothing.
            notificationManager.createNotificationChannel(
                notificationChannel
            )
            notificationBuilder.setChannelId(channelId)
        }
        notificationBuilder.setContentTitle("Whatsapp")
        notificationBuilder.setContentText("Whatsapp data recovered")
        val notification: Notification = notificationBuilder.build()
        // The fixed id means each new recovery notice replaces the previous one instead of
        // stacking.
        notificationManager.notify(3, notification)
    } catch (e: Exception) {
    }
}

/**
 * Copies the content at sourceUri into hiddenDirPath/fileName, and FileOutputStream replaces any
 * existing file with that name.
 */
fun Context.copyUriToFile(sourceUri: Uri?, fileName: String, hiddenDirPath: String) {
    try {
        AppLogger.log("autoSaveStatus status 6 uri: $sourceUri and path: $hiddenDirPath")
        // A null sourceUri or a null stream throws NullPointerException, which the IOException
        // handler does not catch, so it reaches the caller.
        val inputStream: InputStream = getContentResolver().openInputStream(sourceUri!!)!!


        // Create the destination directory if it doesn't exist
        val destinationDirectory = File(hiddenDirPath)
        if (!destinationDirectory.exists()) {
            AppLogger.log("autoSaveStatus status 7 create new directory")
            destinationDirectory.mkdirs()
        }

        // Create the destination file within the directory
        val destinationFile = File(destinationDirectory, fileName)
        AppLogger.log("autoSaveStatus status 8 uri: $sourceUri and destinationFile: $destinationFile")
        // Both streams are closed however the copy ends.
        inputStream.use {
            FileOutputStream(destinationFile).use { outputStream ->
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the bytes actually read.
                while ((inputStream.read(buffer).also { length = it }) > 0) {
                    outputStream.write(buffer, 0, length)
                }
            }
        }

    } catch (e: IOException) {
        e.printStackTrace()
        Log.d("checkException","error: ${e.message}")
    }
}
