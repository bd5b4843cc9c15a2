/*
 * Locates WhatsApp or WhatsApp Business status and saved-status folders, choosing between them by
 * the app selected in Prefs, and loads the language screen's native ad. Status folders are reached
 * either as plain Files under external storage or through the document tree URI stored in Prefs.
 * forEachStatusFolder hands each .Statuses folder to a collector callback. Saved statuses are read
 * into shared AppConstants lists that each load rebuilds.
 */
package app.statuses

import org.apache.commons.io.comparator.LastModifiedFileComparator
import timber.log.Timber
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.wa.status.app.downloader.photo.video.status.R
import kotlin.jvm.internal.Ref
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import app.dialog.AppConstants
import app.dialog.Prefs
import app.dialog.StatusUtils
import model.SavedItem
import com.google.android.gms.ads.nativead.NativeAd
import java.io.File
import java.util.Arrays

class StatusRepository(val context: Context) {

    /**
     * Set on each forEachStatusFolder call from the WhatsApp tree key.
     */
    var statusTree: DocumentFile? = null
    /**
     * Written by NativeAdListener: true after a failed load, false after a successful one.
     */
    var adLoadFailed: Boolean = false
    var adLoaded: Boolean = false
    val nativeAdLiveData: MutableLiveData<NativeAd> = MutableLiveData()

    /**
     * Loads the language screen's native ad: the loaded ad goes into nativeAdLiveData, a failure
     * sets adLoadFailed (NativeAdListener).
     */
    fun loadNativeAd() {
        // A mutable holder shared with the listener, so the ad from forNativeAd reaches
        // onAdLoaded.
        val nativeAdResult = Ref.ObjectRef<NativeAd?>()
        AdLoader.Builder(context, context.getString(R.string.languages_NativeID))
            .forNativeAd { nativeAdResult.element = it }
            .withAdListener(NativeAdListener(this, nativeAdResult, context))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun getStatusDir(): File {
        // Any selected app other than exactly "WhatsApp" is treated as WhatsApp Business.
        return if (Prefs.StatusPrefs.getSelectedApp(context) == "WhatsApp") {
            val whatsAppDir =
                File("${Environment.getExternalStorageDirectory()}/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/")
            // listFiles returns null when the folder is missing or unreadable, so the legacy path
            // under the storage root is returned instead, without being checked.
            if (whatsAppDir.listFiles() == null) {
                File("${Environment.getExternalStorageDirectory()}/WhatsApp/Media/.Statuses")
            } else {
                whatsAppDir
            }
        } else {
            val businessDir =
                File("${Environment.getExternalStorageDirectory()}/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/")
            if (businessDir.listFiles() == null) {
                File("${Environment.getExternalStorageDirectory()}/WhatsApp Business/Media/.Statuses")
            } else {
                businessDir
            }
        }
    }

    fun forEachStatusFolder(callback: (DocumentFile) -> Unit) {
        // The tree is read from the WhatsApp key for both apps; only the StatusUtils walker chosen
        // below depends on the selected app.
        statusTree = DocumentFile.fromTreeUri(context, Uri.parse(Prefs.StatusPrefs.getKeyWhats(context).toString()))

        val forEachMediaFolder = if (Prefs.StatusPrefs.getSelectedApp(context) == "WhatsApp") {
            StatusUtils::forEachWhatsAppMediaFile
        } else StatusUtils::forEachBusinessMediaFile

        forEachMediaFolder(statusTree) { media ->
            media.listFiles().forEach {
                // The match is case-sensitive, so a folder named .statuses is skipped.
                if (it.name.equals(".Statuses", false)) {
                    callback.invoke(it)
                    Timber.d("check statuses path 0.4: ${it.uri}")
                }
            }
        }
    }

    fun getStatusTreeRoot(): DocumentFile? {
        return if (Prefs.StatusPrefs.getSelectedApp(context) == "WhatsApp") {
            DocumentFile.fromTreeUri(context, Uri.parse(Prefs.StatusPrefs.getKeyWhats(context).toString()))
        } else {
            DocumentFile.fromTreeUri(context, Uri.parse(Prefs.StatusPrefs.getKeyWsBusiness(context).toString()))
        }
    }

    fun loadSavedStatuses(): ArrayList<SavedItem> {
        Log.d("Savedtest", "savedStatus: ")
        // The shared lists are cleared first so repeated loads do not duplicate entries; the list
        // returned is that same shared list.
        AppConstants.savedItems.clear()
        AppConstants.savedNames.clear()
        val statusSaveDirWA = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).toString() + "/StatusSaver/" + if (Prefs.StatusPrefs.getSelectedApp(context) == "WhatsApp") "Wa Saved Statuses" else "Wa Business Saved Statuses"
        val directoryStatus = File(statusSaveDirWA)
        val files: Array<File>? = directoryStatus.listFiles()

        if (files != null) {
            // Sorts newest first by last-modified time.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE)
        }
        files?.forEach { file ->
            if (file != null) {
                val filename = file.name
                // Strips copy counters, turning "img (2).jpg" into "img.jpg", so copies share one
                // name in savedNames.
                val trimmedFileName: String = filename.replace("\\s*\\(\\d+\\)".toRegex(), "")
                AppConstants.savedItems.add(SavedItem(trimmedFileName, file.path, file.lastModified()))
                AppConstants.savedNames.add(trimmedFileName)
            }
        }
        return AppConstants.savedItems
    }
}
