/*
 * Callback handed to StatusUtils.forEachBusinessMediaFile. Given a document folder, it finds the
 * "WhatsApp Business Voice Notes" directory and picks one of its subfolders with newestItem. It
 * then picks one document inside that subfolder with newestItem again and copies it into the
 * backup folder under its own name. The watcher only supplies a Context.
 */
package app.backup

import android.util.Log
import androidx.documentfile.provider.DocumentFile
import app.dialog.Prefs
import app.recovery.copyUriToFile
import app.recovery.newestItem
import app.storage.StoragePaths

/**
 * Copies the newest file of the newest WhatsApp Business voice note folder to the backup folder.
 */

internal class VoiceNoteCopier(private val watcher: BackupWatcher) : (DocumentFile) -> Unit {
    override fun invoke(path: DocumentFile) {
        val mFiles = path.listFiles()
        Log.d(
            "myDocumentFilePath",
            "${Prefs.StatusPrefs.getPrefs(watcher.context).getString("keywhats", "")}, url2:$path  mFiles: ${mFiles?.size}"
        )
        if (mFiles != null) {
            for (encrypted in mFiles) {
                if (encrypted.isDirectory && encrypted.name == "WhatsApp Business Voice Notes") {
                    val MFiles = encrypted.listFiles()
                    if (MFiles != null && MFiles.isNotEmpty()) {
                        for (msgstore in MFiles) {
                            Log.d("myDocumentFilePath", "SelectedFile 2 inside: ${msgstore.name}")
                            val selectedFile = newestItem(MFiles)
                            // Only the pass whose entry shares a name with newestItem's pick goes
                            // on, so with distinct names at most one subfolder is read per call.
                            if (selectedFile?.name != msgstore.name) continue
                            val mainFolderContentFiles = selectedFile?.listFiles()

                            // A null listing or a null pick skips the copy.
                            val lastFolder = mainFolderContentFiles?.let { newestItem(it) }
                            lastFolder?.let {
                                val originalName = it.name
                                // Documents without a name are skipped because the name becomes
                                // the backup file name.
                                if (originalName != null) {
                                    Log.d("myDocumentFilePath", "uri: ${it.uri}, name:$originalName")
                                    copyUriToFile(watcher.context, it.uri, originalName, StoragePaths.BackupFolder.path)
                                }
                            }
                        }
                    } else {
                        Log.d("myDocumentFilePath", "SelectedFile 2 inside: no file or directory found")
                    }
                }
            }
        }
    }

}
