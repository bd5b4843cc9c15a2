/*
 * Watches one backup folder with an Android FileObserver, chosen by API level, and mirrors its
 * files into StoragePaths.BackupFolder. Create, modify, move-in and delete events go to
 * copyEventToBackup with the event's file name. A non-delete event saves that file from the
 * watched directory into the backup folder. A delete moves the backup copy with the same name into
 * the recovered folder and shows a notification. Nothing is reported until startWatching is called
 * on fileObserver.
 */
package app.backup

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log
import app.recovery.moveFile
import app.recovery.saveToDirectory
import app.recovery.showRecoveredNotification
import app.statuses.MessageValidator
import java.io.File
import app.storage.StoragePaths

class WhatsAppBackupObserver(val context: Context, val repository : MessageValidator) {
    var watchedDir = File(StoragePaths.BackupsDir.dir.path)
    var backupDir = File(StoragePaths.BackupsAndroidDir.dir.path)
    var fileObserver: FileObserver

    // Copies a changed file to the backup folder; on deletion moves the backup copy to the recovered folder
    fun copyEventToBackup(event: Int, path: String?, filePath:File) {
        Log.d("myFileObserver", "Receiving Event " + event)

        // path is the file name relative to the watched directory. The guard checks that
        // directory, not the file, so a null path, as on events about the directory itself, does
        // nothing.
        if (filePath.exists() && filePath.isDirectory && path != null) {
            Log.d("myFileObserver", "copyFileToBackupFolder")
            if(event!=FileObserver.DELETE && event!=FileObserver.DELETE_SELF){
                filePath.saveToDirectory(path, StoragePaths.BackupFolder.path)
            }else{
                File(StoragePaths.BackupFolder.path).moveFile(path.toString(), StoragePaths.RecoveredFolder.path)
                context.showRecoveredNotification(repository)
            }
        }
    }

    init {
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
            // When the preferred folder is missing, the field itself is reassigned, so both the
            // observer and every later copyEventToBackup call use the fallback directory.
            if(!backupDir.exists()){
                Log.d("myFileObserver", "android 10 or below, directory does not exist inside Android directory")
                backupDir = File(StoragePaths.BackupsDir.dir.path)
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
