/*
 * Reacts to filesystem events on one directory: deletions move the same-named file from the backup
 * folder into the recovered folder and post a notification, while other accepted events copy into
 * the backup folder. On API 30 and up a DirectoryEventObserver forwards events and VoiceNoteCopier
 * does the copy; older versions use an anonymous path-based observer and saveToDirectory. The
 * observer is built in init but never started here.
 */
package app.backup

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log
import app.dialog.StatusUtils
import app.recovery.moveFile
import app.recovery.saveToDirectory
import app.recovery.showRecoveredNotification
import app.statuses.MessageValidator
import app.storage.StoragePaths
import java.io.File

/**
 * Watches a single directory and copies new files to the backup folder.
 */
internal class BackupWatcher(val context: Context, file: File, private val messageRepo: MessageValidator) {
    var observer: FileObserver?

    init {
        Log.d("myFileObserver", "Observer set on directory: $file")
        observer = if (Build.VERSION.SDK_INT > 29) {
            Log.d("myFileObserver", "Receiving Event 1 10 above")
            DirectoryEventObserver(file, this)
        } else object : FileObserver(file.path) {
            override fun onEvent(event: Int, path: String?) {
                Log.d("myFileObserver", "Receiving Event 1 VN $event, path: $path")
                // 1073741825: ACCESS reported for a directory
                if (event == MODIFY || event == MOVED_TO || event == CREATE || event == DELETE || event == DELETE_SELF || event == 1073741825) {
                    handleEvent(event, path, file)
                }
            }
        }
    }

    private fun handleEvent(event: Int, path: String?, file: File) {
        Log.d("myFileObserver", ("Receiving Event VN $event, file: ${file}, fileName:${path}, fileExist: ${file.exists()}, isDirectory: ${file.isDirectory}"))
        // Stops when the watched directory has vanished or the event carries no file name, because
        // every branch below needs both.
        if (!file.exists() || !file.isDirectory || path == null) return
        Log.d("myFileObserver", "copyFileToBackupFolder VN")
        if (event == FileObserver.DELETE || event == FileObserver.DELETE_SELF) {
            // The event's name is resolved against the backup folder, not the watched directory,
            // because the watched copy is already gone.
            moveFile(File(StoragePaths.BackupFolder.path), path, StoragePaths.RecoveredFolder.path)
            showRecoveredNotification(context, messageRepo)
        } else {
            try {
                if (Build.VERSION.SDK_INT > 29) {
                    // The event's name is unused here: VoiceNoteCopier searches the status root
                    // itself and copies what it selects.
                    StatusUtils.forEachBusinessMediaFile(StatusUtils.getStatusRootFile(context), VoiceNoteCopier(this))
                } else {
                    saveToDirectory(file, path, StoragePaths.BackupFolder.path)
                }
            } catch (e: Exception) {
                Log.d("mySrcFile", "exception: ${e.message}")
            }
        }
    }

    /**
     * Uses the File-based FileObserver constructor, which exists from API 29, so it is only
     * created in the SDK > 29 branch.
     */
    class DirectoryEventObserver
    (
        private val directory: File,
        private val watcher: BackupWatcher
    ) :
        FileObserver(directory) {
        // Unlike the older observer, MOVED_TO is not forwarded here.
        override fun onEvent(event: Int, path: String?) {
            Log.d("myFileObserver", "Receiving Event 1 $event, Path: $path")
            // 1073741840: CLOSE_NOWRITE reported for a directory
            if (event == MODIFY || event == CREATE || event == DELETE || event == DELETE_SELF || event == 1073741840) watcher.handleEvent(
                event,
                path,
                directory
            )
        }
    }
}
