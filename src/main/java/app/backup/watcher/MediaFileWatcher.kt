/*
 * Builds a FileObserver on a media directory and, for the listed change events, moves or copies
 * the named file into paths from StoragePaths. Above API Q the status root directory is watched;
 * otherwise the getAndroidDir directory is watched, or the status root if that one is missing.
 * copyToBackup sends events 512 and 1024 to a move plus notification, and every other event to a
 * copy.
 */
package app.backup.watcher

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import app.dialog.Prefs
import app.dialog.forEachWhatsAppMediaFile
import app.dialog.getStatusRootFile
import app.recovery.copyUriToFile
import app.recovery.moveFile
import app.recovery.saveToDirectory
import app.recovery.showRecoveredNotification
import app.statuses.MessageValidator
import app.storage.StoragePaths
import java.io.File

/* Watches the status directory and copies changed media files to the backup folder */
class MediaFileWatcher(val context: Context, val store: MessageValidator) {
    /**
     * statusDir and fallbackDir must stay above observer, because properties initialize in
     * declaration order and the observer initializer reads both.
     */
    var statusDir: File = File(StoragePaths.getStatusRootDir().getPath())
    var fallbackDir: File = File(StoragePaths.getAndroidDir().getPath())

    var observer: FileObserver = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        Log.d("myFileObserver", "Receiving Event 1 10 above");

        // The FileObserver(File) constructor exists only from API 29, which is why the older
        // branch passes a path string.
        object : FileObserver(statusDir) {
            override fun onEvent(event: Int, path: String?) {
                Log.d("myFileObserver", "Receiving Event 1 " + event + ", Path: " + path);
                when (event) {
                    MODIFY, MOVED_TO, CREATE, DELETE, DELETE_SELF -> {
                        copyToBackup(event, path, statusDir)
                    }
                }
            }
        }
    } else {
        if (!fallbackDir.exists()) {
            // android 10 or below, directory does not exist inside Android directory
            Log.d("myFileObserver","android 10 or below, directory does not exist inside Android directory");
            // This reassignment happens before the observer below is built, so the watched path
            // and the directory passed to copyToBackup match.
            fallbackDir = File(StoragePaths.getStatusRootDir().getPath())
        }
        object : FileObserver(fallbackDir.getPath()) {
            override fun onEvent(event: Int, path: String?) {
                Log.d("myFileObserver", "Receiving Event 1 " + event)
                when (event) {
                    MODIFY, MOVED_TO, CREATE, DELETE, DELETE_SELF -> {
                        copyToBackup(event, path, fallbackDir);// Pass the selected directory
                    }
                }
            }
        }
    }


    fun copyToBackup(event: Int, fileName: String?, filePath: File) {
        Log.d("myFileObserver", "Receiving Event " + event)
        // fileName is relative to the watched directory and can be null for events on the
        // directory itself; such events, and a vanished directory, are ignored.
        if (filePath.exists() && filePath.isDirectory && fileName != null) {
            Log.d("myFileObserver", "copyFileToBackupFolder")
            when (event) {
                512, 1024  -> {
                    val sourceFile = File(StoragePaths.getMediaPaths().videoPath)
                    // moveFile gets the video backup directory, the file name and the documents
                    // path, in that order; showRecoveredNotification follows with the store given
                    // to the constructor.
                    moveFile(sourceFile, fileName, StoragePaths.getWhatsAppPaths().documentsPath)
                    showRecoveredNotification(context, store)
                }
                else -> {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        // From API 30 the files are reached as DocumentFile entries through
                        // getStatusRootFile, not through filePath, so the watched directory only
                        // decides whether this runs.
                        forEachWhatsAppMediaFile(getStatusRootFile(context)){ path: DocumentFile ->
                            val mFiles = path.listFiles()
                            Log.d("myDocumentFilePath", "${Prefs.StatusPrefs.getPrefs(context).getString("keyWhatsAppRecovery", "")}, mFiles: ${mFiles.size} Documents");
                            mFiles.forEach {
                                Log.d("myDocumentFilePath","" + it)
                                // Only the "WhatsApp Video" child is searched. The item named
                                // fileName is copied under that name, and nothing is copied if
                                // there is none.
                                if(it.name == "WhatsApp Video"){
                                    it.listFiles().let {
                                        it.firstOrNull { file -> file.name == fileName }?.let {
                                            val  uri  = it.uri
                                            copyUriToFile(context,uri, fileName, StoragePaths.getMediaPaths().videoPath)
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        // saveToDirectory gets the watched directory, the name and the video
                        // backup path.
                        saveToDirectory(filePath, fileName, StoragePaths.getMediaPaths().videoPath)
                    }
                }
            }
        }
    }

}
