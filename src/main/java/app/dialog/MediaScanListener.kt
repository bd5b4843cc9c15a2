package app.dialog

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * Passed to scanFile. Both callbacks do nothing, so scan results are ignored; a failed scan
 * passes a null uri.
 */
class MediaScanListener : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {
        // Do nothing
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        // Do nothing
    }
}
