/*
 * Keeps a backup of document files and restores it when the original is deleted. The init block
 * picks a directory by API level, wraps it in a FileObserver and routes create, modify, move-in
 * and delete events to copyEventToBackup. For non-delete events, API 29 and below saves the file
 * from the watched directory into BackupFolder. Newer versions open the document tree whose URI is
 * stored in shared preferences and copy by URI. Delete events move the file with the same name
 * from BackupFolder to RecoveredFolder when that folder exists, then show a notification.
 */
package app.backup

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.FileObserver
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import app.dialog.Prefs
import app.dialog.forEachBusinessMediaFile
import app.recovery.copyUriToFile
import app.recovery.moveFile
import app.recovery.saveToDirectory
import app.recovery.showRecoveredNotification
import app.statuses.MessageValidator
import java.io.File
import app.storage.StoragePaths

class WhatsAppDocumentsObserver(val context: Context, val repository : MessageValidator) {
    var watchedDir = File(StoragePaths.DocumentsDir.dir.path)
    /**
     * Preferred directory at API 29 and below. init replaces it with DocumentsDir when it does not
     * exist.
     */
    var backupDir = File(StoragePaths.DocumentsAndroidDir.dir.path)
    var fileObserver: FileObserver

    // Copies a changed file to the backup folder; on deletion moves the backup copy to the recovered folder
    fun copyEventToBackup(event: Int, path: String?, filePath:File) {
        Log.d("myFileObserver", "Receiving Event " + event)

        // filePath is the watched directory, not the changed file. A null path, as on events about
        // the directory itself, ends the call.
        if (filePath.exists() && filePath.isDirectory && path != null) {
            Log.d("myFileObserver", "copyFileToBackupFolder")
            if(event!=FileObserver.DELETE && event!=FileObserver.DELETE_SELF){
                // Above API 29 the copy does not come from filePath. For each "WhatsApp Business
                // Documents" folder under the tree stored at "keywhats", the item with the event's
                // file name is copied under that name.
                if(Build.VERSION.SDK_INT>29){
                    // Creates the shared preferences on first use, since the !! on the next line
                    // needs them.
                    if (Prefs.statusPrefs == null) {
                        Prefs.statusPrefs = context.applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
                    }
                    val statusFile = DocumentFile.fromTreeUri(context, Uri.parse(Prefs.statusPrefs!!.getString("keywhats", "").toString()))
                    statusFile.forEachBusinessMediaFile { businessDocumentFile ->
                        val filesMessagesStore = businessDocumentFile.listFiles()
                        if (Prefs.statusPrefs == null) {
                            Prefs.statusPrefs = context.applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
                        }
                        Log.d("myDocumentFilePath", "${Prefs.statusPrefs!!.getString("keyWhatsAppRecovery", "")}, mFiles: ${filesMessagesStore?.size} Documents")
                        if (filesMessagesStore != null) {
                            for (record in filesMessagesStore) {
                                Log.d("myDocumentFilePath", record.toString())
                                // Only subfolders are searched. Within each matching folder,
                                // firstOrNull takes the first entry named like the event, so a
                                // second entry with the same name is never copied.
                                if(record.isDirectory){
                                    if(record.name== "WhatsApp Business Documents"){
                                        val messageFiles = record.listFiles()
                                        val file = messageFiles.firstOrNull { it.name == path }
                                        if (file != null) {
                                            context.copyUriToFile(file.uri, path, StoragePaths.BackupFolder.path)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else{
                    filePath.saveToDirectory(path, StoragePaths.BackupFolder.path)
                }
            }else{
                // A missing BackupFolder is checked for and logged here instead of being passed to
                // moveFile. The notification below is shown in both cases.
                val backupFolder = File(StoragePaths.BackupFolder.path)
                if (backupFolder.exists()) {
                    Log.d("myFileObserver", "copyFileToBackupFolder path exists")
                    backupFolder.moveFile(path.toString(), StoragePaths.RecoveredFolder.path)
                } else {
                    Log.d("myFileObserver", "copyFileToBackupFolder path not exist")
                }
                context.showRecoveredNotification(repository)
            }
        }
    }

    init {
        fileObserver  = if(Build.VERSION.SDK_INT>29){
            Log.d("myFileObserver", "Receiving Event Documents 1 10 above ")
            // FileObserver(File) exists only from API 29, which this branch keeps to.
            object : FileObserver(watchedDir) {
                override fun onEvent(event: Int, path: String?) {
                    Log.d("myFileObserver", "Receiving Event Documents 1 " + event + ", Path: "+ path)
                    // Events are compared with ==, so a value carrying any extra flag bit matches
                    // none of these tests and is dropped.
                    if(event== MODIFY || event== MOVED_TO || event== CREATE || event== DELETE || event== DELETE_SELF){
                        copyEventToBackup(event, path,watchedDir)
                    }
                }
            }
        }else{
            if(!backupDir.exists()){
                Log.d("myFileObserver", "android 10 or below, directory does not exist inside Android directory")
                backupDir = File(StoragePaths.DocumentsDir.dir.path)
            }
            object : FileObserver(backupDir.path) {
                override fun onEvent(event: Int, path: String?) {
                    Log.d("myFileObserver", "Receiving Event 1 " + event+" Documents")
                    if(event== MODIFY || event== MOVED_TO || event== CREATE || event== DELETE || event== DELETE_SELF){
                        copyEventToBackup(event, path,backupDir)
                    }
                }
            }
        }
    }
}
