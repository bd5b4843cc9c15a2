/*
 * Saves status media into a folder under the public Pictures directory, named by the app choice
 * stored in "selects". Images are decoded to a Bitmap and re-encoded as JPEG, through MediaStore
 * on API 30 and up or through a plain file below that. Videos are either byte-copied into a file
 * and passed to the media scanner, or written into a pending MediaStore entry that is published
 * after the copy.
 */
package app.dialog

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import app.dialog.Prefs.statusPrefs

object StatusStorage {
    fun getSaveFolder(context: Context): String {
        // Opened into the shared Prefs.statusPrefs on first use, so later calls reuse it.
        if (statusPrefs == null) statusPrefs = context.applicationContext.getSharedPreferences(
            "STATUS_DATA",
            Context.MODE_PRIVATE
        )
        // With no "selects" value, the default is "WhatsApp" when com.whatsapp is installed and
        // "WsBusiness" otherwise; any stored value other than "WhatsApp" selects the Business
        // folder.
        val device = statusPrefs!!.getString(
            "selects", if (StatusUtils.isPackageInstalled(context, "com.whatsapp")) "WhatsApp" else "WsBusiness"
        )
        // The leading slash lets callers append the result to Environment.DIRECTORY_PICTURES,
        // giving for example "Pictures/StatusSaver/Wa Saved Statuses".
        return if ("WhatsApp" == device) "/StatusSaver/Wa Saved Statuses"
        else "/StatusSaver/Wa Business Saved Statuses"
    }

    fun saveStatusImage(context: Context, uriVideo: Uri, fileName: String) {
        try {
            // The whole source is decoded first; a failure here is logged and nothing is written.
            val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uriVideo)

            val contents = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    // A null resolver or a failed insert leaves contents null, so nothing is
                    // written and nothing is logged.
                    context.contentResolver?.run {
                        ContentValues().apply {
                            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                            put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                            put(
                                MediaStore.Images.Media.RELATIVE_PATH,
                                Environment.DIRECTORY_PICTURES + getSaveFolder(context)
                            )
                        }.let {
                            insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it)
                        }?.let {
                            openOutputStream(it)
                        }
                    }

                }
                else -> {
                    // Below API 30 the folder is created if missing, and an existing file with the
                    // same name is overwritten.
                    val imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES + getSaveFolder(context)
                    )
                    if (!imagesDir.exists()) imagesDir.mkdirs()

                    val file = File(imagesDir, fileName)
                    FileOutputStream(file)
                }
            }

            // use closes the stream after compressing at JPEG quality 100.
            contents?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: Exception) {
            AppLogger.log("saveStatus exception: $e")
        }

    }

    fun saveVideo(context: Context, uri: Uri, fileName: String) {
        // This is the destination folder, Pictures plus the save folder, created along with any
        // missing parents.
        val srcFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            getSaveFolder(context)
        )
        srcFile.mkdirs()
        val destFile = File(srcFile.path, fileName)
        try {
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
            // Both streams are closed however the copy ends.
            inputStream.use {
                FileOutputStream(destFile).use { outputStream ->
                    val buf = ByteArray(1024)
                    var len: Int = 0
                    // A null input stream still leaves an empty destination file, which is then
                    // scanned.
                    if (inputStream != null) {
                        // Copies 1024 bytes at a time until read returns -1 at end of stream.
                        while (inputStream.read(buf).also { len = it } > 0) outputStream.write(buf, 0, len)
                    }
                }
            }
            MediaScannerConnection.scanFile(
                context,
                arrayOf(destFile.absolutePath),
                null,
                MediaScanListener()
            )
        } catch (e: IOException) {
            // Only IOException reaches here; other exceptions propagate without deleting the file.
            Log.e("Video", "saveVideo: $e")
            // A broken copy leaves no partial video behind.
            destFile.delete()
        }
    }

    fun saveVideoToMediaStore(context: Context, sourceUri: Uri, fileName: String) {
        // RELATIVE_PATH, IS_PENDING and VOLUME_EXTERNAL_PRIMARY exist only from API 29, so this
        // method must run on API 29 or higher.
        val videoDetails = ContentValues()
        videoDetails.put(
            MediaStore.Video.Media.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + getSaveFolder(context),
        )
        videoDetails.put(MediaStore.Video.Media.TITLE, fileName)
        videoDetails.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        videoDetails.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, as MediaStore expects.
        videoDetails.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        videoDetails.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        // IS_PENDING 1 hides the entry from other apps until the copy is complete.
        videoDetails.put(MediaStore.Video.Media.IS_PENDING, 1)
        val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // A null result makes the !! below throw; the catch logs it and has nothing to delete.
        val videoContentUri: Uri? = context.contentResolver.insert(collection, videoDetails)
        try {
            // The descriptor and both streams are closed however the copy ends.
            context.contentResolver.openFileDescriptor(videoContentUri!!, "w")!!.use { descriptor ->
                FileOutputStream(descriptor.fileDescriptor).use { os ->
                    context.contentResolver.openInputStream(sourceUri)!!.use { `is` ->
                        val buffer = ByteArray(8192)
                        var read: Int
                        while (`is`.read(buffer).also { read = it } > 0) {
                            os.write(buffer, 0, read)
                        }
                    }
                }
            }
            // Clearing the values and then setting IS_PENDING to 0 publishes the finished video.
            videoDetails.clear()
            videoDetails.put(MediaStore.Video.Media.IS_PENDING, 0)
            videoDetails.put(MediaStore.Video.Media.IS_PENDING, 0)
            context.contentResolver.update(videoContentUri, videoDetails, null, null)

        } catch (e: Exception) {
            AppLogger.log("saveStatus exception: $e")
            e.printStackTrace()
            // The pending entry of a copy that failed is removed, not left hidden.
            videoContentUri?.let { context.contentResolver.delete(it, null, null) }
        }
    }
}
