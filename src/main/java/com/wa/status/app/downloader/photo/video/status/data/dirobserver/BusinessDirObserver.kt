package com.wa.status.app.downloader.photo.video.status.data.dirobserver

import android.os.FileObserver
import java.io.File
import kotlin.jvm.internal.Ref

class BusinessDirObserver(
    val ref: Ref.ObjectRef<File>, val service: MyForegroundService
) : FileObserver(ref.element) {
    /**
     * Same flow as StatusDirObserver without logging: once a file is written, notify first, then
     * save when a file name is given.
     */
    override fun onEvent(
        event: Int,
        path: String?
    ) {
        if (event == CLOSE_WRITE) {
            MyForegroundService.showNotification(service, service)
            if (path != null) {
                MyForegroundService.saveNewStatus(service, ref.element, path)
            }
        }
    }
}
