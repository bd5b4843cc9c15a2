/*
 * Binds the saved statuses into grid cells, loading each thumbnail from its file path. The
 * selectionMode flag decides both whether the check overlay shows and what a thumbnail tap does,
 * so every change to it needs a full rebind. Taps and long presses go to listener objects that get
 * this adapter and the holder or position.
 */
package app.status.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SelectionCallbacks
import com.bumptech.glide.Glide
import databinding.ItemStatusBinding
import model.SavedItem
import java.io.File

/**
 * Grid of the saved statuses. A long press starts selection mode, in which a tap toggles an item;
 * outside it a tap opens the viewer.
 */
class SavedGridAdapter(
    @JvmField val context: Context,
    @JvmField val items: ArrayList<SavedItem>,
    @JvmField val selectionListener: SelectionCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every cell; the bind step reads it, so a change shows only after the cells are
     * rebound.
     */
    @JvmField var selectionMode = false

    /** The list, under the name the delete step uses. */
    val statusItems: ArrayList<SavedItem> get() = items

    class GridHolder(@JvmField val binding: ItemStatusBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GridHolder(ItemStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Every bind replaces all three listeners, so a recycled cell never keeps handlers from its
     * earlier position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GridHolder
        val item = items[position]
        Glide.with(context).load(File(item.path)).centerCrop().into(holder.binding.statusThumbnail)
        // The check overlay shows only in selection mode, and the checkbox shows the item's stored
        // isSelected flag.
        holder.binding.rlCheck.visibility = if (selectionMode) View.VISIBLE else View.GONE
        holder.binding.checkbox.isChecked = item.isSelected
        // The overlay and, in selection mode, the thumbnail both get the same listener with kind
        // 1, so either tap toggles the item.
        holder.binding.rlCheck.setOnClickListener(RecoveryClickListener(1, this, holder))
        // The choice is fixed at bind time, so entering or leaving selection mode needs a rebind
        // before taps behave differently.
        holder.binding.statusThumbnail.setOnClickListener(
            if (selectionMode) RecoveryClickListener(1, this, holder) else SavedItemClickListener(this, position)
        )
        holder.binding.statusThumbnail.setOnLongClickListener(SavedItemLongClickListener(this, holder))
    }
}
