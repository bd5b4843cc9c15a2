/*
 * Shows one row per sender from items, the caller's mutable list held without a copy, so edits to
 * it show after a notify call. setStatusMode stores two colours that onBindViewHolder applies.
 * Each bind also attaches a click listener built around that row's user.
 */
package media.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.recovery.formatTime
import app.status.ui.StatusActionClickListener
import com.bumptech.glide.Glide
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.data.database.entities.User

/**
 * The senders kept for the selected app, each with its last message and time; a tap opens that
 * sender's messages through the listener.
 */
class UserAdapter(
    val items: MutableList<User>,
    val context: Context,
    listener: OnRecoverClickListener
) : RecyclerView.Adapter<UserAdapter.UserHolder>() {

    /** Opens a sender's messages. */
    interface OnRecoverClickListener {
        fun onRecoverClicked(userName: String, appPackageName: String, profilePicPath: String)

        /**
         * Default that forwards to onRecoverClicked, so implementers write only that one method.
         */
        fun onUserClick(userName: String, appPackageName: String, profilePicPath: String) =
            onRecoverClicked(userName, appPackageName, profilePicPath)
    }

    /**
     * JvmField exposes the listener to Java callers as a plain field instead of a getter.
     */
    @JvmField val userClickListener: OnRecoverClickListener = listener
    /**
     * 0 means no colour chosen yet; onBindViewHolder then leaves the layout's colours alone.
     */
    private var nameColor = 0
    private var subtitleColor = 0

    class UserHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.userImage)
        val name: TextView = view.findViewById(R.id.userName)
        val lastMessage: TextView = view.findViewById(R.id.lastMessage)
        val time: TextView = view.findViewById(R.id.lastMessageTime)
    }

    /** Light or dark row text; rows pick it up when they are bound again. */
    fun setStatusMode(context: Context, isDark: Boolean) {
        nameColor = ContextCompat.getColor(context, if (isDark) R.color.off_white else R.color.app_text_color)
        subtitleColor = ContextCompat.getColor(context, if (isDark) R.color.subtitle_color_dark else R.color.subtitle)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder =
        UserHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false))

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = items[position]
        holder.name.text = user.userName
        holder.lastMessage.text = user.lastMessage
        holder.time.text = formatTime(user.lastMessageTime)
        // Before setStatusMode is first called, both colours are 0 and rows keep their layout
        // colours; after it, every bind applies them, including to recycled rows.
        if (nameColor != 0) {
            holder.name.setTextColor(nameColor)
            holder.lastMessage.setTextColor(subtitleColor)
            holder.time.setTextColor(subtitleColor)
        }
        if (user.profileImage.isNotEmpty()) Glide.with(context).load("file://" + user.profileImage).into(holder.image)
        // A new listener per bind carries this row's user, so a recycled holder never keeps the
        // previous sender.
        holder.itemView.setOnClickListener(StatusActionClickListener(5, this, user))
    }
}
