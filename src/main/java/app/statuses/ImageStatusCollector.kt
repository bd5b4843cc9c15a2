/*
 * Acts as a folder callback that appends each child whose URI ends in jpg to the shared list, in
 * reverse listing order.
 */
package app.statuses

import timber.log.Timber
import androidx.documentfile.provider.DocumentFile
import model.MediaItem2

class ImageStatusCollector(
    private val statuses: ArrayList<MediaItem2>
) : (DocumentFile) -> Unit {

    override fun invoke(statusesDir: DocumentFile) {
        statusesDir.listFiles().also { it.reverse() }.forEach {
            val fileUri = it.uri.toString().substringAfterLast(".")
            // For a URI ending .Statuses%2Fabc.jpg, parts[1] is abc.jpg, which becomes the item's
            // name.
            val parts = it.uri.toString().split(".Statuses%2F")
            Timber.d("check statuses path inImages 2: uri:${it.uri}")

            if (fileUri.endsWith("jpg"))
                statuses.add(MediaItem2(parts[1], it.uri, it.lastModified()))
        }
    }
}
