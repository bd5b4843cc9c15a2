/*
 * Rebuilds the recovered-media list from one status folder and shows it. The folder is picked from
 * the stored "selects" preference, and each non-empty regular file becomes a MediaModel holding
 * its MIME type, the file and its last-modified time. Prefs.statusPrefs is shared state that is
 * created on the first call if it is still null. The list must be filled before setupRecyclerView
 * and setMediaItems run, because the adapter receives media.mediaList itself.
 */
package app.statusui

import android.app.Activity
import android.content.Context
import android.util.Log
import app.dialog.Prefs
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import com.wa.status.app.downloader.photo.video.status.view.recovery.fragments.Media
import com.wa.status.app.downloader.photo.video.status.view.recovery.model.MediaModel
import files.MimeTypeInfo
import app.storage.StoragePaths
import java.io.File

internal class MediaFilesLoader(private val media: Media) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Cleared first so repeated calls do not duplicate entries; if the folder is missing, the
        // adapter still gets an empty list.
        media.mediaList.clear()
        if (Prefs.statusPrefs == null) Prefs.statusPrefs =
            activity.applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
        val prefs = Prefs.statusPrefs!!
        // The install check only sets the default used when "selects" is unset. Any stored value
        // other than "WhatsApp", null included, selects the business path.
        val packageName: String? = prefs.getString("selects", (if (StatusUtils.isPackageInstalled(activity,"com.whatsapp")) "WhatsApp" else "WsBusiness"))
        val statusDir = if (packageName == "WhatsApp") {
            File(StoragePaths.WhatsAppPaths.INFO.path)
        } else {
            File(StoragePaths.BusinessPaths.INFO.path)
        }
        if (statusDir.exists() && statusDir.isDirectory) {
            val listFiles = statusDir.listFiles()
            if (listFiles != null) {
                for (file in listFiles) {
                    // Skips subdirectories and zero-length files.
                    if (file.isFile && file.length() > 0) {
                        // Both substrings may appear anywhere in the name, so "PTV-a.mp4" is
                        // forced to video without calling StatusUtils.getFileType.
                        val type: MimeTypeInfo = if (file.name.contains("PTV-") && file.name.contains(".mp4")) {
                            MimeTypeInfo.VideoMimeType
                        } else {
                            StatusUtils.getFileType(file.path)
                        }
                        media.mediaList.add(
                            MediaModel(
                                type.mimeType,
                                file,
                                file.lastModified()
                            )
                        )
                        Log.d("GetFileType",
                            "fileName: ${file.name}, mimeType: ${type.mimeType}"
                        )
                    }
                }
            } else Log.d("GetFileType", "No files found in the directory.")
        } else Log.d("GetFileType", "Directory does not exist or is not a directory.")


        // Runs on every branch, including a missing folder or a null listing.
        media.setupRecyclerView(activity)
        val key = getThemeKey(activity)
        // If adapter is null, the list is built but nothing is displayed.
        media.adapter?.setMediaItems(activity, media.mediaList, key)
    }
}
