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
 * Same scheme as the media watcher, with a different copy source on API 30 and up.
 */
class DocumentsObserver(val context: Context, val messageRepo: MessageValidator) {

    var primaryDir = File(StoragePaths.documentsRoot.dir.path)
    var secondaryDir = File(StoragePaths.androidDocumentsRoot.dir.path)
    /**
     * API 30 and up watches primaryDir through the File constructor (API 29+). Otherwise the
     * path-string form is used. The observer is not started in this class.
     */
    var observer: FileObserver = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        //android 11 and above

        Log.d("myFileObserver", "Receiving Event Documents 1 10 above ")
        object : FileObserver(primaryDir) {
            override fun onEvent(i: Int, str: String?) {
                // Exact equality: an event carrying extra high bits, such as the directory flag,
                // is ignored. Here MOVED_TO is accepted on both branches.
                Log.d("myFileObserver", "Receiving Event Documents 1 $i, Path: $str")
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
            // This assignment must run before the object below is built, so secondaryDir has to
            // stay declared above observer.
            secondaryDir = File(StoragePaths.documentsRoot.dir.path)
        }
        object : FileObserver(secondaryDir.path) {
            override fun onEvent(i: Int, str: String?) {
                Log.d("myFileObserver", "Receiving Event 1 $i Documents")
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
     * Called on the FileObserver thread. Nameless events and events after the watched directory
     * has disappeared do nothing.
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
                    val filePath1 = File(StoragePaths.BackupPaths.backup.value)
                    val destinationPath = StoragePaths.WhatsAppPaths.target.value
                    // Only the move depends on the backup folder existing. The notification below
                    // is posted either way.
                    if (filePath1.exists()) {
                        Log.d("myFileObserver", "copyFileToBackupFolder path exists")
                        moveFile(filePath1, str, destinationPath)
                    } else {
                        Log.d("myFileObserver", "copyFileToBackupFolder path not exist")
                    }
                    context.showRecoveredNotification(messageRepo)
                } else {
                    // On API 30 and up filePath is not read. The source comes from the status root
                    // returned by StatusUtils.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                        val recoverRootFile = StatusUtils.getStatusRootFile(context)
                        // The lambda runs once per item that forEachWhatsAppMediaFile supplies for
                        // this root.
                        StatusUtils.forEachWhatsAppMediaFile(recoverRootFile) { url ->
                            val mFiles = url.listFiles()
                            Log.d(
                                "myDocumentFilePath",
                                "${Prefs.StatusPrefs.getPrefs(context)
                                    .getString("keyWhatsAppRecovery", "")}, mFiles: ${mFiles?.size} Documents"
                            )
                            // listFiles can return null here, and then that item is skipped.
                            if (mFiles != null) {
                                mFiles.iterator().forEach {
                                    Log.d("myDocumentFilePath", "$it")
                                    // Only the WhatsApp Documents folder is searched for the item
                                    if (it.isDirectory && it.name == "WhatsApp Documents") {
                                        // The copy's content is the entry named str in that folder,
                                        // copied under the same name. If there is none, nothing is
                                        // copied.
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
