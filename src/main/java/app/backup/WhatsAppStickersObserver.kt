/*
 * Mirrors sticker files into BackupFolder and restores them on deletion, with both the folder and
 * the copy method chosen by API level. The init block builds one FileObserver whose create,
 * modify, move-in and delete events go to copyEventToBackup, passing the watched directory and the
 * event's file name. At API 29 and below, a changed file is saved straight from that directory;
 * above 29 it is copied by URI from the document tree. A delete moves the file with the same name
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

class WhatsAppStickersObserver(val context: Context, val repository : MessageValidator) {
    var watchedDir = File(StoragePaths.StickersDir.dir.path)
    /**
     * Preferred at API 29 and below. init reassigns it to StickersDir when it does not exist, and
     * later events then carry the fallback.
     */
    var backupDir = File(StoragePaths.StickersAndroidDir.dir.path)
    var fileObserver: FileObserver

    // Copies a changed file to the backup folder; on deletion moves the backup copy to the recovered folder
    fun copyEventToBackup(event: Int, path: String?, filePath:File) {
        Log.d("myFileObserver", "Receiving Event " + event)

        // The guard checks the watched directory, not the changed file. A null path does nothing.
        if (filePath.exists() && filePath.isDirectory && path != null) {
            Log.d("myFileObserver", "copyFileToBackupFolder")
            if(event!=FileObserver.DELETE && event!=FileObserver.DELETE_SELF){
                if(Build.VERSION.SDK_INT>29){
                    // Above API 29 the item with the event's file name in each "WhatsApp Business
                    // Stickers" entry under getStatusRootFile is copied under that name, not taken
                    // from filePath.
                    context.getStatusRootFile().forEachBusinessMediaFile { businessDocumentFile ->
                        val filesMessagesStore = businessDocumentFile.listFiles()
                        // Creates the shared preferences on first use so the !! read below cannot
                        // fail. The value read there only goes into the log.
                        if (Prefs.statusPrefs == null) {
                            Prefs.statusPrefs = context.applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
                        }
                        Log.d("myDocumentFilePath", "${Prefs.statusPrefs!!.getString("keyWhatsAppRecovery", "")}, mFiles: ${filesMessagesStore?.size} Documents")
                        if (filesMessagesStore != null) {
                            for (record in filesMessagesStore) {
                                Log.d("myDocumentFilePath", record.toString())
                                if(record.name== "WhatsApp Business Stickers"){
                                    val messageFiles = record.listFiles()
                                    // If several entries share the event's name, only the first is
                                    // copied. If none matches, nothing is copied from that folder.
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
                // path is non-null here because of the guard, so toString yields the file name
                // itself. The notification follows every handled delete event, whatever moveFile
                // found.
                File(StoragePaths.BackupFolder.path).moveFile(path.toString(), StoragePaths.RecoveredFolder.path)
                context.showRecoveredNotification(repository)
            }
        }
    }

    init {
        // FileObserver(File) needs API 29, which this branch ensures. The other branch uses the
        // string-path constructor.
        fileObserver  = if(Build.VERSION.SDK_INT>29){
            Log.d("myFileObserver", "Receiving Event 1 10 above")
            object : FileObserver(watchedDir) {
                override fun onEvent(event: Int, path: String?) {
                    Log.d("myFileObserver", "Receiving Event 1 " + event + ", Path: "+ path)
                    // A file moved in is backed up as the older branch does.
                    if(event== MODIFY || event== MOVED_TO || event== CREATE || event== DELETE || event== DELETE_SELF){
                        copyEventToBackup(event, path,watchedDir)
                    }
                }
            }
        }else{
            if(!backupDir.exists()){
                Log.d("myFileObserver", "android 10 or below, directory does not exist inside Android directory")
                backupDir = File(StoragePaths.StickersDir.dir.path)
            }
            object : FileObserver(backupDir.path) {
                override fun onEvent(event: Int, path: String?) {
                    Log.d("myFileObserver", "Receiving Event 1 " + event )
                    if(event== MODIFY || event== MOVED_TO || event== CREATE || event== DELETE || event== DELETE_SELF){
                        copyEventToBackup(event, path,backupDir)
                    }
                }
            }
        }
    }
}
