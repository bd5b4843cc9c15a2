/*
 * Lists a sender's messages. setMessages replaces the list and the theme flag, then redraws every
 * row, and each bind picks bubble and text colour from isDark.
 */
package media.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.recovery.model.MessageModel

/** One sender's kept messages, as bubbles with their time; isDark picks the dark bubble. */
class MessagesAdapter(private var isDark: Boolean) : RecyclerView.Adapter<MessagesAdapter.MessageHolder>() {
    /**
     * Owned by the adapter; setMessages copies into it rather than keeping the caller's list.
     */
    val items = ArrayList<MessageModel>()

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bubble: LinearLayout = view.findViewById(R.id.bubble)
        val text: TextView = view.findViewById(R.id.messageText)
        val time: TextView = view.findViewById(R.id.messageTime)
    }

    /** Shows messages under the theme of key, as the other theme switches read it. */
    fun setMessages(context: Context, messages: List<MessageModel>, key: String) {
        isDark = StatusUtils.isDarkThemeSetting(context, key)
        // When the caller passes this very list, clearing it first would empty the source before
        // addAll, so the copy is skipped.
        if (messages !== items) {
            items.clear()
            items.addAll(messages)
        }
        // A full refresh, because a theme change alters every row, not just changed items.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder =
        MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = items[position]
        val context = holder.itemView.context
        holder.text.text = message.text
        holder.time.text = message.time
        // Bubble and colours are set on every bind, since a recycled holder still shows the theme
        // of the row it last held.
        holder.bubble.background = ContextCompat.getDrawable(
            context, if (isDark) R.drawable.message_dark_bkg else R.drawable.message_light_bkg
        )
        val color = ContextCompat.getColor(context, if (isDark) R.color.off_white else R.color.app_text_color)
        holder.text.setTextColor(color)
        holder.time.setTextColor(color)
    }
}
