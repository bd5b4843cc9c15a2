/*
 * Watches a media folder, chosen by API level, and mirrors its files into
 * StoragePaths.BackupFolder. Create, modify, move-in and delete events go to copyEventToBackup
 * with the event's file name. Other events save that file from the watched directory. Deletes move
 * the backup copy with the same name to the recovered folder and show a notification. Events
 * arrive only after startWatching is called on fileObserver.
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

class WhatsAppMediaObserver(val context: Context, val repository : MessageValidator) {
    var watchedDir = File(StoragePaths.MediaDir.dir.path)
    var backupDir = File(StoragePaths.MediaAndroidDir.dir.path)
    var fileObserver: FileObserver

    // Copies a changed file to the backup folder; on deletion moves the backup copy to the recovered folder
    fun copyEventToBackup(event: Int, path: String?, filePath:File) {
        Log.d("myFileObserver", "Receiving Event " + event)

        if (filePath.exists() && filePath.isDirectory && path != null) {
            Log.d("myFileObserver", "copyFileToBackupFolder")
            if(event!=FileObserver.DELETE && event!=FileObserver.DELETE_SELF){
                filePath.saveToDirectory(path, StoragePaths.BackupFolder.path)
            }else{
                // Runs only for DELETE or DELETE_SELF. The notification follows whatever moveFile
                // did.
                File(StoragePaths.BackupFolder.path).moveFile(path.toString(), StoragePaths.RecoveredFolder.path)
                context.showRecoveredNotification(repository)
            }
        }
    }

    init {
        // FileObserver(File) needs API 29, which this branch ensures. The older branch uses the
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
                backupDir = File(StoragePaths.MediaDir.dir.path)
            }
            object : FileObserver(backupDir.path) {
                override fun onEvent(event: Int, path: String?) {
                    Log.d("myFileObserver", "Receiving Event 1 " + event )
                    // Each test compares the whole event mask with ==, so an event carrying an
                    // extra flag bit is ignored.
                    if(event== MODIFY || event== MOVED_TO || event== CREATE || event== DELETE || event== DELETE_SELF){
                        copyEventToBackup(event, path,backupDir)
                    }
                }
            }
        }
    }
}
