/*
 * Walks a status folder as a callback and appends each child whose URI ends in mp4 as a VideoItem,
 * named by the text after .Statuses%2F, in reverse listing order.
 */
package app.statuses

import androidx.documentfile.provider.DocumentFile
import model.VideoItem

class VideoStatusCollector(
    private val statuses: ArrayList<VideoItem>
) : (DocumentFile) -> Unit {

    override fun invoke(statusesDir: DocumentFile) {
        statusesDir.listFiles().also { it.reverse() }.forEach {
            val fileUri = it.uri.toString().substringAfterLast(".")
            val parts = it.uri.toString().split(".Statuses%2F")

            if (fileUri.endsWith("mp4"))
                statuses.add(VideoItem(parts[1], it.uri, it.lastModified()))
        }
    }
}
