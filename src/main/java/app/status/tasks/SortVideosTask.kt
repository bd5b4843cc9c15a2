/*
 * Builds the list of status videos in the same two ways as the image loader, but keeps mp4
 * entries, and posts it to the videos LiveData. From Android R on, new users go through a
 * VideoStatusCollector run by repository.forEachStatusFolder, and other users read the stored
 * status tree. Below R, the status directory is listed newest first. On success,
 * AppConstants.videoList and the posted value are the same list object.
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
import model.VideoItem
import app.statuses.VideoStatusCollector

/**
 * Loads all the videos in the status directory and post them to LiveData
 */
fun MainViewModel.sortVideos() {
    val liveData = videosLiveData
    val repository = repository
    val getList: ArrayList<VideoItem> = ArrayList()
    // One try covers both branches; a failure anywhere leaves the lists as they were.
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // These two stored status settings are only logged and do not choose the branch.
            AppLogger.log("checkMyStatuses: " +
                    "${Prefs.StatusPrefs.getKeyWhats(repository.context)}, " +
                    Prefs.StatusPrefs.getKeyWsBusiness(repository.context))
            if (Prefs.StatusPrefs.isNewUser(repository.context)) {
                // The 0 and 1 markers in the log show which of the two paths ran.
                AppLogger.log("checkMyStatuses: " + "0")
                repository.forEachStatusFolder(VideoStatusCollector(getList))
            }
            else {
                AppLogger.log("checkMyStatuses: " + "1")
                val statusTree = repository.getStatusTreeRoot()
                repository.statusTree = statusTree
                // statusTree!! throws when no root is stored, which ends the load through the
                // catch.
                val files = statusTree!!.listFiles()
                files.reverse()
                files.forEach {
                    val ext = it.uri.toString().substringAfterLast(".")
                    // ext1[1] is the file name after the encoded .Statuses/ segment. A URI without
                    // that segment throws, and nothing is posted.
                    val ext1 = it.uri.toString().split(".Statuses%2F")
                    if (ext.endsWith("mp4")) {
                        getList.add(
                            VideoItem(
                                ext1[1],
                                it.uri,
                                it.lastModified()
                            )
                        )
                    }
                }
            }
        }
        else {
            repository.getStatusDir().listFiles()?.let {
                if (it.isNotEmpty()) {
                    Arrays.sort(it, LastModifiedFileComparator.LASTMODIFIED_REVERSE)
                    for (value in it) {
                        if (!value.absolutePath.contains(".nomedia")) {
                            // A file counts as a video when .mp4 appears anywhere in its path,
                            // while the R path checks only the end of the URI.
                            if (value.absolutePath.contains(".mp4")) {
                                getList.add(
                                    VideoItem(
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
    }
    catch (e: Exception) {
        // The failure is logged, and a part read so far is not posted as the whole list.
        Log.e("StatusSaverInfo", "loading videos failed", e)
        return
    }
    // Clearing the old list empties it for any earlier holder before the shared field is replaced
    // and posted.
    AppConstants.videoList.clear()
    AppConstants.videoList = getList
    liveData.postValue(getList)
}
