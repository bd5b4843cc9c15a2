package app.backup.watcher

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log
import app.recovery.moveFile
import app.recovery.saveToDirectory
import app.recovery.showRecoveredNotification
import app.statuses.MessageValidator
import app.storage.StoragePaths
import java.io.File

/**
 * Keeps a backup copy of each file written to one media folder. When a name is deleted it calls
 * moveFile from the backup folder and posts a notification.
 */
class MediaObserver(val context: Context, val messageRepo: MessageValidator) {
    var primaryDir = File(StoragePaths.mediaRoot.dir.path)
    var secondaryDir = File(StoragePaths.androidMediaRoot.dir.path)
    /**
     * SDK_INT above Q means API 30 and up. That branch watches primaryDir through the File
     * constructor, which needs API 29; older releases use the path-string form. The observer is
     * built here but never started in this class.
     */
    var observer: FileObserver = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        Log.d("myFileObserver", "Receiving Event 1 10 above")
        //android 11 and above
        object : FileObserver(primaryDir) {
            override fun onEvent(i: Int, str: String?) {
                // The mask is compared by equality, so an event with any extra bit set is dropped,
                // such as the directory flag on a deleted subfolder. MOVED_TO is accepted as on
                // the older branch.
                Log.d("myFileObserver", "Receiving Event 1 $i, Path: $str")
                //2	FileObserver.MODIFY	Data was written to a file
                //256	FileObserver.CREATE	A file or subdirectory was created in the watched directory
                //512	FileObserver.DELETE	A file or subdirectory was deleted from the watched directory
                //1024	FileObserver.DELETE_SELF	The watched directory itself was deleted
                if (i == FileObserver.MODIFY || i == FileObserver.MOVED_TO || i == FileObserver.CREATE || i == FileObserver.DELETE || i == FileObserver.DELETE_SELF) {
                    handleEvent(i, str, primaryDir)
                }
            }
        }
    } else {
        //android 10 and below
        if (!secondaryDir.exists()) {
            Log.d(
                "myFileObserver",
                "android 10 or below, directory does not exist inside Android directory"
            )
            // secondaryDir is declared above observer, so this reassignment runs before the
            // observer is built, and onEvent passes the reassigned directory.
            secondaryDir = File(StoragePaths.mediaRoot.dir.path)
        }
        object : FileObserver(secondaryDir.path) {
            override fun onEvent(i: Int, str: String?) {
                Log.d("myFileObserver", "Receiving Event 1 $i")
                //2	FileObserver.MODIFY	Data was written to a file
                // 128	FileObserver.MOVED_TO	A file or subdirectory was moved to the watched directory
                //256	FileObserver.CREATE	A file or subdirectory was created in the watched directory
                //512	FileObserver.DELETE	A file or subdirectory was deleted from the watched directory
                //1024	FileObserver.DELETE_SELF	The watched directory itself was deleted
                if (i == FileObserver.MODIFY || i == FileObserver.MOVED_TO || i == FileObserver.CREATE || i == FileObserver.DELETE || i == FileObserver.DELETE_SELF) {
                    handleEvent(i, str, secondaryDir)
                }
            }
        }
    }

    /**
     * Runs on the FileObserver event thread, so work here delays later events. Nothing happens
     * when str is null or the watched directory no longer exists, which is normally the case for
     * DELETE_SELF.
     */
    fun handleEvent(i: Int, str: String?, filePath: File) {
        Log.d("myFileObserver", "Receiving Event $i")
        //2	FileObserver.MODIFY	Data was written to a file
        //256	FileObserver.CREATE	A file or subdirectory was created in the watched directory
        // 512	FileObserver.DELETE	A file or subdirectory was deleted from the watched directory
        //1024	FileObserver.DELETE_SELF	The watched directory itself was deleted
        if (filePath.exists() && filePath.isDirectory) {
            if (str != null) {
                Log.d("myFileObserver", "copyFileToBackupFolder")
                if (i == FileObserver.DELETE || i == FileObserver.DELETE_SELF) {
                    // Restores by name str from the backup folder without checking that the backup
                    // folder exists.
                    moveFile(
                        File(StoragePaths.BackupPaths.backup.value),
                        str,
                        StoragePaths.WhatsAppPaths.target.value
                    )
                    context.showRecoveredNotification(messageRepo)
                } else {
                    saveToDirectory(filePath, str, StoragePaths.BackupPaths.backup.value)
                }
            }
        }
    }
}
