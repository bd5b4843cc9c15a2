/*
 * Backs up images in a business images folder as they change and restores them to the recovered
 * folder when they are deleted. The init block builds a FileObserver for the current API level and
 * routes create, modify, move-in and delete events to copyEventToBackup. Above API 29, a
 * non-delete event copies by URI the entry with the same name from each "WhatsApp Business Images"
 * folder reached through getStatusRootFile and forEachBusinessMediaFile. At API 29 and below, it
 * saves the file straight from the watched directory. A delete moves the file with the same name
 * from BackupFolder to RecoveredFolder and shows a notification.
 */
package app.backup

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log
import app.dialog.Prefs
import app.dialog.forEachBusinessMediaFile
import app.dialog.getStatusRootFile
import app.recovery.copyUriToFile
import app.recovery.moveFile
import app.recovery.saveToDirectory
import app.recovery.showRecoveredNotification
import app.statuses.MessageValidator
import java.io.File
import app.storage.StoragePaths

class WhatsAppBusinessObserver(val context: Context, val repository : MessageValidator) {
    /**
     * Watched only at API 29 and below. Above 29, init watches BusinessImagesDir instead, and at
     * 29 and below it falls back to BusinessImagesDir when this folder is missing.
     */
    var watchedDir = File(StoragePaths.BusinessImagesAndroidDir.path)
    var fileObserver: FileObserver

    // Copies a changed file to the backup folder; on deletion moves the backup copy to the recovered folder
    fun copyEventToBackup(event: Int, path: String?, filePath:File) {
        Log.d("myFileObserver", "Receiving Event " + event)

        if (filePath.exists() && filePath.isDirectory && path != null) {
            Log.d("myFileObserver", "copyFileToBackupFolder")
            if(event!=FileObserver.DELETE && event!=FileObserver.DELETE_SELF){
                if(Build.VERSION.SDK_INT>29){
                    context.getStatusRootFile().forEachBusinessMediaFile { businessDocumentFile ->
                        val filesMessagesStore = businessDocumentFile.listFiles()
                        // Creates the shared preferences on first use so the !! read below cannot
                        // fail. The value read there only feeds the log line.
                        if (Prefs.statusPrefs == null) {
                            Prefs.statusPrefs = context.applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
                        }
                        Log.d("myDocumentFilePath", "${Prefs.statusPrefs!!.getString("keyWhatsAppBusinessRecovery", "")}, mFiles: ${filesMessagesStore?.size} Documents")
                        if (filesMessagesStore != null) {
                            for (record in filesMessagesStore) {
                                Log.d("myDocumentFilePath", record.toString())
                                if(record.name== "WhatsApp Business Images"){
                                    val messageFiles = record.listFiles()
                                    // firstOrNull keeps the first entry whose name equals the
                                    // event's file name. For example, path "a.jpg" copies only the
                                    // first entry named "a.jpg" into BackupFolder, as "a.jpg".
                                    val file = messageFiles.firstOrNull { it.name == path }
                                    if (file != null) {
                                        context.copyUriToFile(file.uri, path, StoragePaths.BackupFolder.path)
                                    }
                                }
                            }
                        }
                    }
                }else{
                    filePath.saveToDirectory(path, StoragePaths.BackupFolder.path)
                }
            }else{
                File(StoragePaths.BackupFolder.path).moveFile(path.toString(), StoragePaths.RecoveredFolder.path)
                context.showRecoveredNotification(repository)
            }
        }
    }

    init {
        fileObserver  = if(Build.VERSION.SDK_INT>29){
            Log.d("myFileObserver", "Receiving Event 1 10 above")
            // This local shadows the field, so the field keeps the Android-folder path while the
            // observer and each event use BusinessImagesDir.
            val watchedDir = File(StoragePaths.BusinessImagesDir.path)
            object : FileObserver(watchedDir) {
                override fun onEvent(event: Int, path: String?) {
                    Log.d("myFileObserver", "Receiving Event 1 " + event + ", Path: "+ path)
                    if(event== MODIFY || event== MOVED_TO || event== CREATE || event== DELETE || event== DELETE_SELF){
                        copyEventToBackup(event, path, File(StoragePaths.BusinessImagesDir.path))
                    }
                }
            }
        }else{
            if(!watchedDir.exists()){
                Log.d("myFileObserver", "android 10 or below, directory does not exist inside Android directory")
                watchedDir = File(StoragePaths.BusinessImagesDir.path)
            }
            object : FileObserver(watchedDir.path) {
                override fun onEvent(event: Int, path: String?) {
                    Log.d("myFileObserver", "Receiving Event 1 " + event )
                    if(event== MODIFY || event== MOVED_TO || event== CREATE || event== DELETE || event== DELETE_SELF){
                        copyEventToBackup(event, path,watchedDir)
                    }
                }
            }
        }
    }
}
