/*
 * Builds the list of status images and posts it to the images LiveData, with the source chosen by
 * Android version. From Android R on, new users go through an ImageStatusCollector run by
 * repository.forEachStatusFolder, and other users read the stored status tree, keeping URIs that
 * end in jpg. Below R, the status directory is listed newest first.
 */
package app.status.tasks

import android.util.Log
import android.net.Uri
import android.os.Build
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel
import app.dialog.AppConstants
import app.dialog.Prefs
import java.io.File
import java.util.Arrays
import org.apache.commons.io.comparator.LastModifiedFileComparator
import logging.AppLogger
import model.MediaItem2
import app.statuses.ImageStatusCollector

/**
 * Loads status images and posts them to the images LiveData. On any exception, the failure is
 * logged and nothing is posted, so the lists stay as they were.
 */
fun MainViewModel.sortImages() {
    val liveData = imagesLiveData
    val repository = repository
    val getList: ArrayList<MediaItem2> = ArrayList()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        try {
            val newUser = Prefs.StatusPrefs.isNewUser(repository.context)
            if (newUser) {
                repository.forEachStatusFolder(ImageStatusCollector(getList))
            }
            else {
                val statusTree = repository.getStatusTreeRoot()
                repository.statusTree = statusTree
                // When no tree root is stored, statusTree!! throws, and the catch below returns
                // without posting.
                val files = statusTree!!.listFiles()
                // This path only reverses the order listFiles gave and never sorts by date.
                files.reverse()
                files.forEach {
                    // For a URI ending in .Statuses%2Fabc.jpg, ext is jpg and ext1[1] is abc.jpg,
                    // the name after the encoded slash. A URI without that segment makes ext1[1]
                    // throw, which ends the whole load.
                    val ext = it.uri.toString().substringAfterLast(".")
                    val ext1 = it.uri.toString().split(".Statuses%2F")
                    AppLogger.log("check statuses path inImages 2: " +
                            "ext:" + ext + ", ext1:" + ext1 + ", uri:" + it.uri)
                    if (ext.endsWith("jpg")) {
                        getList.add(
                            MediaItem2(
                                ext1[1],
                                it.uri,
                                it.lastModified()
                            )
                        )
                    }
                }
            }
        }
        catch (ex: Exception) {
            AppLogger.log("Show Statuses Exception: ${ex.message}")
            return
        }
    }
    else {
        try {
            repository.getStatusDir().listFiles()?.let {
                if (it.isNotEmpty()) {
                    // LASTMODIFIED_REVERSE puts the newest file first.
                    Arrays.sort(it, LastModifiedFileComparator.LASTMODIFIED_REVERSE)
                    for (value in it) {
                        // Any file that is neither .nomedia nor .mp4 counts as an image here, not
                        // just jpg files.
                        if (!value.absolutePath.contains(".nomedia")) {
                            if (!value.absolutePath.contains(".mp4")) {
                                getList.add(
                                    MediaItem2(
                                        value.name,
                                        Uri.fromFile(File(value.absolutePath)),
                                        value.lastModified()
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        catch (e: Exception) {
            // The failure is logged, and a part read so far is not posted as the whole list.
            Log.e("StatusSaverInfo", "loading images failed", e)
            return
        }
    }
    // Clearing first empties the old list object for anyone still holding it. The shared field
    // then points at the new list, and that list is the one posted.
    AppConstants.imageList.clear()
    AppConstants.imageList = getList
    liveData.postValue(AppConstants.imageList)
}
