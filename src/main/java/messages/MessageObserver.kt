/*
 * Observes a sender's stored messages, rebuilds the view model's list on each change and passes it
 * to the adapter with the current theme key.
 */
package messages

import android.app.Activity
import androidx.lifecycle.Observer
import app.dialog.getThemeKey
import app.recovery.formatTime
import com.wa.status.app.downloader.photo.video.status.data.database.entities.MessageData
import com.wa.status.app.downloader.photo.video.status.view.recovery.model.MessageModel
import com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MessagesViewModel
import media.list.MessagesAdapter

/**
 * Turns a sender's stored messages into the rows the messages page shows, newest first (its
 * reversed list puts them at the bottom), and hands them to its adapter.
 */
class MessageObserver(
    private val viewModel: MessagesViewModel,
    private val activity: Activity,
    private val adapter: MessagesAdapter
) : Observer<List<MessageData>> {
    override fun onChanged(value: List<MessageData>) {
        // Sorted by timestamp, largest first, into a new ArrayList; for example, timestamps 5, 9,
        // 7 become 9, 7, 5.
        viewModel.messages = value.sortedByDescending { it.timestamp }
            .mapTo(arrayListOf()) { MessageModel(it.message, formatTime(it.timestamp), 0) }
        // The list is new each time, so setMessages copies it into its own items.
        adapter.setMessages(activity, viewModel.messages, getThemeKey(activity))
    }
}
