/*
 * Watches one caller-given directory for voice-note file events and mirrors them into the backup
 * folder, restoring from backup on deletion. Each event goes through onEvent, which keeps only
 * exact mask values, and then handleEvent, which needs the watched directory to exist and the
 * event to carry a file name. A delete moves the named entry from backup to the target path and
 * shows a notification. Other events copy into backup: on Android 11 and above, the newest item of
 * the newest folder under the "WhatsApp Voice Notes" tree; below that, the named file. Events
 * arrive only after startWatching is called on observer.
 */
package app.backup.watcher

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log
import app.dialog.Prefs
import app.dialog.StatusUtils
import app.recovery.copyUriToFile
import app.recovery.moveFile
import app.recovery.newestItem
import app.recovery.saveToDirectory
import app.recovery.showRecoveredNotification
import app.statuses.MessageValidator
import app.storage.StoragePaths
import java.io.File

/**
 * The directory parameter is not kept as a property; the observer's callbacks capture it, so each
 * instance watches one directory fixed at construction.
 */
class VoiceNoteObserver(
    val context: Context,
    directory: File,
    val messageRepo: MessageValidator
) {

    /**
     * Declared before observer, so this log runs before the observer object is built.
     */
    init {
        Log.d(
            "myFileObserver", "Observer set on directory: $directory"
        )
    }

    // FileObserver instance watching the given directory
    var observer: FileObserver = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

        //android 11 and above
        Log.d(
            "myFileObserver", "Receiving Event 1 10 above"
        )
        object : FileObserver(directory) {
            // FileObserver calls this on its own background thread, so handleEvent and its file
            // copies never run on the main thread.
            override fun onEvent(i: Int, str: String?) {
                // Masks are compared by equality, so a combined value such as MODIFY with the
                // directory bit (2 or 0x40000000 together) fails every check and is dropped.
                // MOVED_TO is not in this branch's list.
                Log.d("myFileObserver", "Receiving Event 1 $i, Path: $str")
                //2	FileObserver.MODIFY	Data was written to a file
                //256	FileObserver.CREATE	A file or subdirectory was created in the watched directory
                //512	FileObserver.DELETE	A file or subdirectory was deleted from the watched directory
                //1024	FileObserver.DELETE_SELF	The watched directory itself was deleted
                //1073741840	IN_ISDIR (0x40000000) combined with FileObserver.CLOSE_NOWRITE
                if (i == FileObserver.MODIFY || i == FileObserver.CREATE || i == FileObserver.DELETE || i == FileObserver.DELETE_SELF || i == 1073741840) {
                    handleEvent(i, str, directory)
                }
            }
        }
    } else {
        //android 10 and below
        object : FileObserver(directory.path) {
            /**
             * Unlike the newer branch, this list accepts MOVED_TO and the ACCESS combination
             * rather than the CLOSE_NOWRITE one.
             */
            override fun onEvent(i: Int, str: String?) {
                Log.d("myFileObserver", "Receiving Event 1 VN $i, path: $str")
                //2	FileObserver.MODIFY	Data was written to a file
                // 128	FileObserver.MOVED_TO	A file or subdirectory was moved to the watched directory
                //256	FileObserver.CREATE	A file or subdirectory was created in the watched directory
                //512	FileObserver.DELETE	A file or subdirectory was deleted from the watched directory
                //1024	FileObserver.DELETE_SELF	The watched directory itself was deleted
                //1073741825	IN_ISDIR (0x40000000) combined with FileObserver.ACCESS
                if (i == FileObserver.MODIFY || i == FileObserver.MOVED_TO || i == FileObserver.CREATE || i == FileObserver.DELETE || i == FileObserver.DELETE_SELF || i == 1073741825) {
                    handleEvent(i, str, directory)
                }
            }
        }
    }

    /**
     * filePath is always the watched directory itself, not the file named by str.
     */
    fun handleEvent(i: Int, str: String?, filePath: File) {
        Log.d(
            "myFileObserver",
            "Receiving Event VN $i, file: $filePath, fileName:$str, fileExist: ${filePath.exists()}, " +
                    "isDirectory: ${filePath.isDirectory}"
        )
        //2	FileObserver.MODIFY	Data was written to a file
        //256	FileObserver.CREATE	A file or subdirectory was created in the watched directory
        // 512	FileObserver.DELETE	A file or subdirectory was deleted from the watched directory
        //1024	FileObserver.DELETE_SELF	The watched directory itself was deleted
        if (filePath.exists() && filePath.isDirectory) {
            // Events without a name carry nothing to copy or restore and end here.
            if (str != null) {
                Log.d("myFileObserver", "copyFileToBackupFolder VN")
                // Restore path: the backup folder, the removed name and the target path go to
                // moveFile, and the notification follows whatever moveFile did.
                if (i == FileObserver.DELETE || i == FileObserver.DELETE_SELF) {
                    val filePath1 = StoragePaths.BackupPaths.backup.value
                    val destinationPath = StoragePaths.WhatsAppPaths.target.value

                    moveFile(File(filePath1), str, destinationPath)
                    context.showRecoveredNotification(messageRepo)
                } else {
                    // Any exception from either copy branch is only logged, so a failing event is
                    // dropped and later events still run.
                    try {
                        // On this branch str is not used: the copied item is picked by age, not by
                        // the event's file name.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                            val destinationPath = StoragePaths.BackupPaths.backup.value
                            val statusRootFile = StatusUtils.getStatusRootFile(context)
                            StatusUtils.forEachWhatsAppMediaFile(statusRootFile) { url ->
                                val mFiles = url.listFiles()
                                Log.d(
                                    "myDocumentFilePath",
                                    "${Prefs.StatusPrefs.getPrefs(context)
                                        .getString(
                                            "keyWhatsAppRecovery",
                                            ""
                                        )}, url2:$url  mFiles: ${mFiles?.size}"
                                )
                                // A null listing skips this media root without error.
                                mFiles?.iterator()?.forEach { resultFile ->
                                    if (resultFile.isDirectory && resultFile.name == "WhatsApp Voice Notes") {
                                        val files = resultFile.listFiles()
                                        if (!files.isNullOrEmpty()) {
                                            // Every entry is visited, but only one whose name
                                            // equals the newest entry's name passes the check
                                            // below. With folders A and B, B newest: visiting A
                                            // does nothing, visiting B copies.
                                            files.iterator().forEach { selectedFile ->
                                                Log.d(
                                                    "myDocumentFilePath", "SelectedFile 2 inside: ${selectedFile.name}"
                                                )
                                                val fullSelectedFile = newestItem(files)
                                                Log.d(
                                                    "myDocumentFilePath", "SelectedFile 2.2 inside: ${selectedFile.name}"
                                                )

                                                if (fullSelectedFile?.name == selectedFile.name) {
                                                    // A null newest folder or a null inner result leaves
                                                    // nothing to copy.
                                                    val innerSelectedFile =
                                                        fullSelectedFile?.listFiles()?.let { newestItem(it) }
                                                    if (innerSelectedFile != null) {


                                                        // DocumentFile names can be null. The inner item's
                                                        // own name becomes the file name in backup.
                                                        innerSelectedFile.name?.let {
                                                            Log.d("myDocumentFilePath", "uri: ${innerSelectedFile.uri}, name:$it")

                                                            context.copyUriToFile(
                                                                innerSelectedFile.uri,
                                                                it,
                                                                destinationPath
                                                            )
                                                        }
                                                    }
                                                }

                                            }

                                        } else {
                                            Log.d(
                                                "myDocumentFilePath", "SelectedFile 2 inside: no file or directory found"
                                            )
                                        }
                                    }


                                }
                            }
                        } else {
                            // Below Android 11 the named file is saved from the watched directory
                            // straight into backup.
                            saveToDirectory(filePath, str, StoragePaths.BackupPaths.backup.value)
                        }
                    } catch (e: Exception) {
                        Log.d("mySrcFile", "exception: ${e.message}")
                    }
                }
            }
        }
    }


}
