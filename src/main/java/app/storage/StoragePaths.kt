package app.storage

import android.os.Environment
import java.io.File

/** Where the app keeps what it recovers from the messaging apps, one folder per app. */
object StoragePaths {
    class Folder(val path: String)

    private val root: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "StatusSaver")

    object WhatsAppPaths {
        @JvmStatic
        val INFO: Folder
            get() = Folder(File(root, "Recovered/WhatsApp").path)
    }

    object BusinessPaths {
        @JvmStatic
        val INFO: Folder
            get() = Folder(File(root, "Recovered/WhatsApp Business").path)
    }
}
