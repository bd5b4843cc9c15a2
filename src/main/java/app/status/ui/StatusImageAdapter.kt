/*
 * Shows status thumbnails in a RecyclerView with multi-select. Each row loads its item's uri
 * through Glide. The check overlay is visible only while selectionMode is on, and each checkbox
 * reflects the item's own selected flag. A long press on a thumbnail turns selection mode on,
 * marks that item, tells the listener and rebinds every row. Taps on the overlay and on the
 * thumbnail go to RecoveryClickListener and StatusClickListener, which receive this adapter and
 * use items and selectionListener.
 */
package app.status.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import databinding.ItemStatusBinding
import app.callbacks.SelectionCallbacks
import crash.CrashLogger
import model.MediaItem2
import app.ui.SelectionActionCallback

class StatusImageAdapter(
    val context: Context,
    @JvmField val statusItems: ArrayList<MediaItem2>,
    listener: SelectionActionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * listener, selectionListener and the constructor argument are one object held under two field
     * names; items and statusItems are likewise one list.
     */
    @JvmField val listener: SelectionCallbacks = listener

    /** The list and the listener, under the names the click listeners use. */
    @JvmField val items: ArrayList<MediaItem2> = statusItems
    @JvmField val selectionListener: SelectionCallbacks = listener

    /**
     * Starts false. This class only ever sets it to true, on a long press.
     */
    var selectionMode = false

    override fun getItemCount(): Int {
        return statusItems.size
    }
    inner class ImageHolder(@JvmField val binding: ItemStatusBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ImageHolder
        try {
            Log.e("TAG", "onBindViewHolder: ${statusItems[holder.absoluteAdapterPosition].selected} : ${holder.absoluteAdapterPosition} ", )
            
            // DiskCacheStrategy.ALL keeps both the source and the centre-cropped result on disk,
            // so scrolling back reuses the cached thumbnail.
            Glide.with(context).load(statusItems[holder.absoluteAdapterPosition].uri).diskCacheStrategy(
                DiskCacheStrategy.ALL).centerCrop().into(holder.binding.statusThumbnail)
            val binding = holder.binding
            // The overlay's visibility is set on every bind, so a change to selectionMode shows on
            // every row only after a rebind.
            if (selectionMode)
                binding.rlCheck.visibility = View.VISIBLE
            else
                binding.rlCheck.visibility = View.GONE
            // Set from the item on each bind, so a recycled view never keeps another item's check.
            binding.checkbox.isChecked = statusItems[holder.absoluteAdapterPosition].selected
            holder.binding.rlCheck.setOnClickListener(
                RecoveryClickListener(
                    0,
                    holder,
                    this
                )
            )
            // A long press starts selection mode with this item selected.
            holder.binding.statusThumbnail.setOnLongClickListener {
                // The mode and the item flag are set before notifyDataSetChanged, so the rebind
                // sees the new state on every row. Returning true consumes the long press, so no
                // click follows it.
                selectionMode = true
                statusItems[holder.absoluteAdapterPosition].isSelected = true
                listener.onSelectionStarted()
                notifyDataSetChanged()
                true
            }
            holder.binding.statusThumbnail.setOnClickListener(
                StatusClickListener(
                    position,
                    this,
                    holder,
                    1
                )
            )
        } catch (e: Exception) {
            // An exception stops binding for this row only. It is logged, and the row keeps
            // whatever was set before the failure.
            CrashLogger.logException(e, StringBuilder("Exception adaptor images :"))
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            ItemStatusBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ImageHolder(itemView)
    }


}
