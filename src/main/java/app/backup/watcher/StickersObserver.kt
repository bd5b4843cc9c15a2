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
 * Same scheme as the media watcher, for the stickers folders.
 */
class StickersObserver(val context: Context, val messageRepo: MessageValidator) {

    var primaryDir = File(StoragePaths.stickersRoot.dir.path)
    var secondaryDir = File(StoragePaths.androidStickersRoot.dir.path)
    /**
     * API 30 and up uses the File constructor (API 29+), and older releases use the path string.
     * The observer is not started in this class.
     */
    var observer: FileObserver = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        //android 11 and above
        Log.d("myFileObserver", "Receiving Event 1 10 above")
        object : FileObserver(primaryDir) {
            override fun onEvent(i: Int, str: String?) {
                // MOVED_TO is accepted as on the older branch. Any event with extra high bits fails
                // the equality checks.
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
            // secondaryDir is declared before observer, so this fallback is in place when the
            // object below takes its path.
            secondaryDir = File(StoragePaths.stickersRoot.dir.path)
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
     * Called on the FileObserver thread. Events without a name, or after the watched directory is
     * gone, are ignored.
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
                    val destinationPath = StoragePaths.WhatsAppPaths.target.value
                    // The move is attempted without checking that the backup folder exists. The
                    // notification follows unconditionally.
                    moveFile(File(filePath1), str, destinationPath)
                    context.showRecoveredNotification(messageRepo)
                } else {
                    // On API 30 and up filePath is unused, and the source comes from the status
                    // root.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                        val recoverRootFile = StatusUtils.getStatusRootFile(context)
                        StatusUtils.forEachWhatsAppMediaFile(recoverRootFile) { url ->
                            val mFiles = url.listFiles()
                            Log.d(
                                "myDocumentFilePath",
                                "${Prefs.StatusPrefs.getPrefs(context)
                                    .getString("keyWhatsAppRecovery", "")}, mFiles: ${mFiles?.size} Documents"
                            )
                            // A null listing skips this item.
                            if (mFiles != null) {
                                mFiles.iterator().forEach {
                                    Log.d("myDocumentFilePath", "$it")
                                    // Only the WhatsApp Stickers folder is searched for the item
                                    if (it.name == "WhatsApp Stickers") {
                                        // The entry named str is copied under that name. A null
                                        // result copies nothing.
                                        val selectedFile = it.listFiles().firstOrNull { file -> file.name == str }
                                        if (selectedFile != null) {
                                            context.copyUriToFile(
                                                selectedFile.uri,
                                                str,
                                                StoragePaths.BackupPaths.backup.value
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        saveToDirectory(filePath, str, StoragePaths.BackupPaths.backup.value)
                    }
                }
            }
        }
    }
}
