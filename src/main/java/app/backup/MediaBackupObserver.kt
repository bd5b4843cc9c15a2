/*
 * Watches one video folder, picked by SDK level, and keeps its files in the backup folder. A
 * deletion moves the same-named file from the backup folder into the recovered folder and posts a
 * notification. On API 30 and up a create or modify event walks the status root through
 * StatusUtils with VideoCopier, which copies the document named by the event. Older versions copy
 * straight from the watched directory with saveToDirectory. The observer is built during
 * construction but not started; events arrive only after startWatching is called on it.
 */
package app.backup

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import app.dialog.Prefs
import app.dialog.StatusUtils
import app.recovery.copyUriToFile
import app.recovery.moveFile
import app.recovery.saveToDirectory
import app.recovery.showRecoveredNotification
import app.statuses.MessageValidator
import app.storage.StoragePaths
import java.io.File

/**
 * Watches the WhatsApp Business video directory and copies new files to the backup folder.
 */
internal class MediaBackupObserver(private val context: Context, private val messageRepo: MessageValidator) {
    /**
     * Watched on API 30 and up; androidDir is the target on older versions.
     */
    private var primaryDir = File(StoragePaths.VideoFolder.path)
    private var androidDir = File(StoragePaths.AndroidVideoFolder.path)
    /**
     * Initialised after primaryDir and androidDir, which it reads, so those declarations must stay
     * above it.
     */
    var observer: FileObserver = run {
        if (Build.VERSION.SDK_INT > 29) {
            Log.d("myFileObserver", "Receiving Event 1 10 above")
            object : FileObserver(primaryDir) {
                override fun onEvent(event: Int, path: String?) {
                    Log.d("myFileObserver", "Receiving Event 1 $event, Path: $path")
                    if (event == MODIFY || event == MOVED_TO || event == CREATE || event == DELETE || event == DELETE_SELF)
                        handleEvent(event, path, primaryDir)
                }
            }
        } else {
            // If the Android-scoped folder is missing on older versions, the legacy folder is
            // watched instead. The swap happens before the observer is built on androidDir's path.
            if (!androidDir.exists()) {
                Log.d("myFileObserver", "android 10 or below, directory does not exist inside Android directory")
                androidDir = File(StoragePaths.LegacyVideoFolder.path)
            }
            object : FileObserver(androidDir.path) {
                override fun onEvent(event: Int, path: String?) {
                    Log.d("myFileObserver", "Receiving Event 1 $event")
                    if (event == MODIFY || event == MOVED_TO || event == CREATE || event == DELETE || event == DELETE_SELF)
                        handleEvent(event, path, androidDir)
                }
            }
        }
    }

    private fun handleEvent(event: Int, path: String?, file: File) {
        Log.d("myFileObserver", "Receiving Event $event")
        // Both the watched directory and a file name are needed below, so anything else is
        // ignored.
        if (!file.exists() || !file.isDirectory || path == null) return
        Log.d("myFileObserver", "copyFileToBackupFolder")
        if (event == FileObserver.DELETE || event == FileObserver.DELETE_SELF) {
            moveFile(File(StoragePaths.BackupFolder.path), path, StoragePaths.RecoveredFolder.path)
            showRecoveredNotification(context, messageRepo)
        } else {
            if (Build.VERSION.SDK_INT > 29) {
                // The event's name is passed on so the copier picks exactly that file out of the
                // business video folder.
                val callback = VideoCopier(path)
                StatusUtils.forEachBusinessMediaFile(StatusUtils.getStatusRootFile(context), callback)
            } else {
                saveToDirectory(file, path, StoragePaths.BackupFolder.path)
            }
        }
    }

    // Copies the newest WhatsApp Business video to the backup folder under the given file name
    fun VideoCopier(path: String): (DocumentFile) -> Unit = { params ->
        val mFiles = params.listFiles()
        Log.d(
            "myDocumentFilePath",
            "${Prefs.StatusPrefs.getPrefs(context).getString("keyWhatsAppRecovery", "")}, mFiles: ${mFiles?.size} Documents"
        )
        if (mFiles != null) {
            // Each top-level entry is checked by name, and only the one called "WhatsApp Business
            // Video" is searched.
            for (encrypted in mFiles) {
                Log.d("myDocumentFilePath", encrypted.toString())
                if (encrypted.name == "WhatsApp Business Video") {
                    // The listing is asserted non-null, so a failed listing throws out of the
                    // forEachBusinessMediaFile call in handleEvent.
                    val MFiles = encrypted.listFiles()!!
                    // Only the file the event names is copied on each event.
                    val selectedFile = MFiles.firstOrNull { it.name == path }
                    // Without an exactly same-named entry nothing is copied; for example, an event
                    // for clip.mp4 copies only a child named clip.mp4.
                    if (selectedFile != null) {
                        // The backup file takes the event's name inside the backup folder.
                        copyUriToFile(context, selectedFile.uri, path, StoragePaths.BackupFolder.path)
                    }
                }
            }
        }
    }
}
