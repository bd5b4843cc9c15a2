/*
 * Builds the file paths for recovered files, hidden backup copies and the messaging apps' media
 * folders. It builds them from the external storage root each time a getter is read. The current
 * helper picks the Android/media layout when SDK_INT is above 29 (API 30 and up), else the legacy
 * layout. Many public getters point to the same folder under different names. For example,
 * WhatsAppPaths.INFO, target, dir and documentsPath are one path, and getMediaPaths and
 * statusMedia both return BackupPaths.
 */
package app.storage

import android.os.Build
import android.os.Environment
import java.io.File

/**
 * Where the app keeps what it recovers from the messaging apps, one folder per app, and the
 * messaging apps' media folders that the observers watch. Each media folder comes in three forms:
 * the one watched on this release (under Android/media from Android 11, the legacy folder before),
 * the Android/media one and the legacy one.
 */
object StoragePaths {
    /**
     * Wraps one path string. dir and file each build a new File of that path, and value returns
     * the string itself.
     */
    class Folder(val path: String) {
        val dir: File get() = File(path)
        val file: File get() = File(path)
        val value: String get() = path
    }

    /**
     * Points to Documents/StatusSaver on external storage, the parent of the Recovered and .Backup
     * folders.
     */
    private val root: File
        get() = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS + "/StatusSaver")

    /**
     * The business flag picks the com.whatsapp.w4b package and the "WhatsApp Business" folder.
     * Otherwise it uses com.whatsapp with "WhatsApp". name is added as the last folder.
     */
    private fun android(business: Boolean, name: String) = Folder(
        if (business) "${Environment.getExternalStorageDirectory()}/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/$name"
        else "${Environment.getExternalStorageDirectory()}/Android/media/com.whatsapp/WhatsApp/Media/$name"
    )

    /**
     * Builds the same folder directly under the external storage root, without the Android/media
     * prefix.
     */
    private fun legacy(business: Boolean, name: String) = Folder(
        if (business) "${Environment.getExternalStorageDirectory()}/WhatsApp Business/Media/$name"
        else "${Environment.getExternalStorageDirectory()}/WhatsApp/Media/$name"
    )

    /**
     * Example: current(false, "WhatsApp Video") on API 30 gives
     * "<external>/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video". On API 29 it gives
     * "<external>/WhatsApp/Media/WhatsApp Video".
     */
    private fun current(business: Boolean, name: String) =
        if (Build.VERSION.SDK_INT > 29) android(business, name) else legacy(business, name)

    /** Recovered WhatsApp files, which the Media tab lists. */
    object WhatsAppPaths {
        @JvmStatic
        val INFO: Folder
            get() = Folder(File(root, "Recovered/WhatsApp").path)
        val target: Folder get() = INFO
        val dir: String get() = INFO.path
        val documentsPath: String get() = INFO.path
    }

    object BusinessPaths {
        @JvmStatic
        val INFO: Folder
            get() = Folder(File(root, "Recovered/WhatsApp Business").path)
    }

    /** The hidden copies of WhatsApp's incoming media, moved to [WhatsAppPaths] when deleted. */
    object BackupPaths {
        /**
         * The leading dot hides the folder from most file browsers and gallery scans.
         */
        val backup: Folder get() = Folder(File(root, ".Backup/WhatsApp").path)
        val dir: String get() = backup.path
        val videoPath: String get() = backup.path
    }

    fun getWhatsAppPaths() = WhatsAppPaths
    fun getMediaPaths() = BackupPaths
    val statusMedia get() = BackupPaths

    // WhatsApp's media folders.
    val imagesRoot get() = current(false, "WhatsApp Images")
    val androidImagesRoot get() = android(false, "WhatsApp Images")
    val documentsRoot get() = current(false, "WhatsApp Documents")
    val androidDocumentsRoot get() = android(false, "WhatsApp Documents")
    val stickersRoot get() = current(false, "WhatsApp Stickers")
    val androidStickersRoot get() = android(false, "WhatsApp Stickers")
    val mediaRoot get() = current(false, "WhatsApp Audio")
    val androidMediaRoot get() = android(false, "WhatsApp Audio")
    /**
     * Returns a File, while the nearby getters return Folder. This one is the current-release
     * Video folder, and getAndroidDir is its Android/media form.
     */
    fun getStatusRootDir() = current(false, "WhatsApp Video").dir
    fun getAndroidDir() = android(false, "WhatsApp Video").dir
    /**
     * Go by the folder each getter builds, not by its name. mediaRoot is the Audio folder, and
     * statusDirs and mediaDirs are the Animated Gifs folders.
     */
    val voiceStatusDirs get() = current(false, "WhatsApp Voice Notes")
    val voiceDirs get() = android(false, "WhatsApp Voice Notes")
    val statusDirs get() = current(false, "WhatsApp Animated Gifs")
    val mediaDirs get() = android(false, "WhatsApp Animated Gifs")

    // WhatsApp Business's media folders, its hidden copies and its recovered files.
    val BusinessImagesDir get() = current(true, "WhatsApp Business Images")
    val BusinessImagesAndroidDir get() = android(true, "WhatsApp Business Images")
    val DocumentsDir get() = current(true, "WhatsApp Business Documents")
    val DocumentsAndroidDir get() = android(true, "WhatsApp Business Documents")
    val StickersDir get() = current(true, "WhatsApp Business Stickers")
    val StickersAndroidDir get() = android(true, "WhatsApp Business Stickers")
    val MediaDir get() = current(true, "WhatsApp Business Audio")
    val MediaAndroidDir get() = android(true, "WhatsApp Business Audio")
    /**
     * The Backups getters build the Business Animated Gifs folders, not the hidden backup folder;
     * that one is BackupFolder.
     */
    val BackupsDir get() = current(true, "WhatsApp Business Animated Gifs")
    val BackupsAndroidDir get() = android(true, "WhatsApp Business Animated Gifs")
    val VideoFolder get() = current(true, "WhatsApp Business Video")
    val AndroidVideoFolder get() = android(true, "WhatsApp Business Video")
    /**
     * Only the Business video folder has a public legacy-layout getter.
     */
    val LegacyVideoFolder get() = legacy(true, "WhatsApp Business Video")
    val VoiceNotesFolder get() = current(true, "WhatsApp Business Voice Notes")
    val AndroidVoiceNotesFolder get() = android(true, "WhatsApp Business Voice Notes")
    val BackupFolder get() = Folder(File(root, ".Backup/WhatsApp Business").path)
    val RecoveredFolder get() = BusinessPaths.INFO
}
