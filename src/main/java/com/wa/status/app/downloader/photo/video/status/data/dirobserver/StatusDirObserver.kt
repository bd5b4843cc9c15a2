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
        // MODIFY fires on every write, so one file can trigger several notifications and saves.
        if (event == MODIFY || event == CREATE) {
            Log.e("StatusSaverInfo", "file_created 2 $path")
            MyForegroundService.showNotification(service, service)
            if (path != null) {
                MyForegroundService.saveNewStatus(service, ref.element, path)
            }
        }
    }
}
