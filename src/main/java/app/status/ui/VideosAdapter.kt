/*
 * Binds the status videos into grid cells, loading each thumbnail from its content URI. The
 * selectionMode flag, the items' isSelected flags and the SelectionCallbacks work together. A long
 * press turns the mode on and selects that cell. In the mode, taps go to StatusActionClickListener
 * with kind 0. Outside it, a tap records the start position and asks the page to open the viewer.
 */
package app.status.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SelectionCallbacks
import app.dialog.AppConstants
import com.bumptech.glide.Glide
import databinding.ItemStatusBinding
import model.VideoItem

/**
 * Grid of the status videos. A long press starts selection mode, in which a tap toggles an item;
 * outside it a tap opens the viewer through the page's callback.
 */
class VideosAdapter(
    @JvmField val context: Context,
    @JvmField val items: ArrayList<VideoItem>,
    @JvmField val selectionListener: SelectionCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changes take effect only after a rebind, because the bind step reads this flag.
     */
    @JvmField var selectionMode = false

    /** The list and the listener, under the names the click listeners use. */
    @JvmField val statusItems: ArrayList<VideoItem> = items
    /**
     * Holds the same objects as items and selectionListener, so changes through either name are
     * seen by both.
     */
    @JvmField val listener: SelectionCallbacks = selectionListener

    open class ItemHolder(@JvmField val binding: ItemStatusBinding) : RecyclerView.ViewHolder(binding.root)

    /** A grid cell; the listeners know it under both names. */
    class VideoHolder(binding: ItemStatusBinding) : ItemHolder(binding)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        VideoHolder(ItemStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VideoHolder
        val item = items[position]
        // Videos load from the item's URI, while the saved grid loads from a file path.
        Glide.with(context).load(item.uri).centerCrop().into(holder.binding.statusThumbnail)
        holder.binding.rlCheck.visibility = if (selectionMode) View.VISIBLE else View.GONE
        holder.binding.checkbox.isChecked = item.isSelected
        holder.binding.rlCheck.setOnClickListener(StatusActionClickListener(0, this, holder))
        // The mode is checked when the tap happens, not at bind time, so a tap reads the current
        // mode.
        holder.binding.statusThumbnail.setOnClickListener { view ->
            if (selectionMode) {
                StatusActionClickListener(0, this, holder).onClick(view)
            } else {
                // The adapter position is read at tap time. After inserts or removals it still
                // points to the cell's current item, where the bound position might not.
                AppConstants.startPosition = holder.absoluteAdapterPosition
                AppConstants.statusType = 2
                // The start position and statusType must be set before this call, since the next
                // screen is opened from them.
                selectionListener.moveToNextActivity()
            }
        }
        // Entering selection mode marks the pressed item. notifyDataSetChanged then rebinds every
        // cell so that all of them show the check overlay. Returning true consumes the press, so
        // no tap follows it.
        holder.binding.statusThumbnail.setOnLongClickListener {
            selectionMode = true
            items[holder.absoluteAdapterPosition].isSelected = true
            selectionListener.onSelectionStarted()
            notifyDataSetChanged()
            true
        }
    }
}
