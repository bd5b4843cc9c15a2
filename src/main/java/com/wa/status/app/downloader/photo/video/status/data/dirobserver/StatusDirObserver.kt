package com.wa.status.app.downloader.photo.video.status.data.dirobserver

import android.os.FileObserver
import android.util.Log
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Watches the folder held in ref at construction time; when saving, the value ref holds at event
 * time is used.
 */
class StatusDirObserver(
    val ref: Ref.ObjectRef<File>,
    val service: MyForegroundService
) : FileObserver(ref.element) {
    override fun onEvent(
        event: Int,
        path: String?
    ) {
        // CLOSE_WRITE comes once a file is fully written, so each new file notifies and saves once.
        if (event == CLOSE_WRITE) {
            Log.e("StatusSaverInfo", "file_created 2 $path")
            MyForegroundService.showNotification(service, service)
            if (path != null) {
                MyForegroundService.saveNewStatus(service, ref.element, path)
            }
        }
    }
}
