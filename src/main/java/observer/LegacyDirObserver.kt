/*
 * Reacts to files in one folder watched by path, ignoring every event except a finished write.
 */
package observer

import android.os.FileObserver
import com.wa.status.app.downloader.photo.video.status.data.dirobserver.MyForegroundService
import java.io.File

/**
 * Watches a .Statuses folder given as a plain path (Android 10 and below): a file once written
 * posts the notification and is saved, as StatusDirObserver does.
 */
class LegacyDirObserver(
    val service: MyForegroundService,
    val dir: File,
    path: String
) : FileObserver(path) {
    override fun onEvent(event: Int, path: String?) {
        if (event == CLOSE_WRITE) {
            MyForegroundService.showNotification(service, service)
            // path is the file name relative to the watched folder, hence dir is passed too.
            if (path != null) MyForegroundService.saveNewStatus(service, dir, path)
        }
    }
}
