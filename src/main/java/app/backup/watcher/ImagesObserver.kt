package app.backup.watcher

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log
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
 * Same scheme as the media watcher, except that names ending in ".jpeg" are neither backed up nor
 * restored.
 */
class ImagesObserver(val context: Context, val messageRepo: MessageValidator) {

    var primaryDir = File(StoragePaths.imagesRoot.dir.path)
    var secondaryDir = File(StoragePaths.androidImagesRoot.dir.path)

    /**
     * API 30 and up watches primaryDir via the File constructor (API 29+). Older releases use the
     * path string. The observer is not started in this class.
     */
    var observer: FileObserver = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        //android 11 and above
        Log.d("myFileObserver", "Receiving Event 1 10 above")
        object : FileObserver(primaryDir) {
            override fun onEvent(i: Int, str: String?) {
                // Equality against single constants means flagged events, such as directory
                // events, never reach handleEvent.
                Log.d("myFileObserver", "Receiving Event 1 $i, Path: $str")
                //2	FileObserver.MODIFY	Data was written to a file
                // 128	FileObserver.MOVED_TO	A file or subdirectory was moved to the watched directory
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
            // Runs before the observer is built because secondaryDir is declared first. onEvent
            // then reports the reassigned directory.
            secondaryDir = File(StoragePaths.imagesRoot.dir.path)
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
     * Called on the FileObserver thread. A null str or a missing watched directory ends the call.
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
                    val filePath1 = StoragePaths.BackupPaths.backup.value

                    // The suffix test is case-sensitive. "a.jpeg" is skipped, but "a.JPEG" and
                    // "a.jpg" are still restored.
                    if (!str.endsWith(".jpeg")) {
                        moveFile(
                            File(filePath1),
                            str,
                            StoragePaths.WhatsAppPaths.target.value
                        )
                        // The notification sits inside the suffix check, so deleting "x.jpeg"
                        // posts nothing.
                        context.showRecoveredNotification(messageRepo)
                    }

                } else {
                    // On API 30 and up the copy comes from the status root instead of filePath.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        val recoverRootFile = StatusUtils.getStatusRootFile(context)
                        StatusUtils.forEachWhatsAppMediaFile(recoverRootFile) { url ->
                            val mFiles = url.listFiles()
                            Log.d(
                                "myDocumentFilePath",
                                "${Prefs.StatusPrefs.getPrefs(context)
                                    .getString("keyWhatsAppRecovery", "")}, mFiles: ${mFiles.size} Documents"
                            )
                            mFiles.iterator().forEach {
                                Log.d("myDocumentFilePath", "$it")
                                // Only the WhatsApp Images folder is searched for the item
                                if (it.name == "WhatsApp Images") {

                                    val selectedFile = it.listFiles().firstOrNull { file -> file.name == str }
                                    // The content copied is the entry named str in that folder,
                                    // saved under the same name, and the same ".jpeg" rule applies.
                                    if (selectedFile != null && !str.endsWith(".jpeg")) {

                                        context.copyUriToFile(
                                            selectedFile.uri,
                                            str,
                                            StoragePaths.BackupPaths.backup.value
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        if (!str.endsWith(".jpeg")) {
                            saveToDirectory(filePath, str, StoragePaths.BackupPaths.backup.value)
                        }
                    }
                }
            }
        }
    }

}
