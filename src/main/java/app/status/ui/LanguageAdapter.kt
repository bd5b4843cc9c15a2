/*
 * Lists language names in a RecyclerView, one radio-button row per name, and reports the code from
 * langCodes at the same index when a row is tapped. A tap does not move the check: the row whose
 * index equals selectedPosition is checked, and only the caller changes that value and rebinds.
 * Row text and divider colours follow the saved theme key.
 */
package app.status.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import databinding.ItemLanguageBinding
import listeners.CodeListener
import app.ui.StringResultReceiver
import app.dialog.StatusUtils
import app.dialog.getThemeKey

class LanguageAdapter(
    context: MainActivity,
    langNames: ArrayList<String>?,
    langCodes: ArrayList<String>,
    listener: StringResultReceiver
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    /**
     * langNames and langCodes are parallel lists, so the name at index i goes with the code at
     * index i.
     */
    var langNames: List<String>? = langNames
    @JvmField val langCodes: List<String> = langCodes
    @JvmField val listener: CodeListener = listener

    /** The checked row, as the language menu sets it. */
    @JvmField var selected = 0
    /**
     * Reads and writes `selected`, so both names hold one value.
     */
    var selectedPosition: Int
        get() = selected
        set(value) { selected = value }

    class LanguageHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * The list must be set before the RecyclerView asks for a count, because a null list
         * throws here.
         */
        return langNames?.size!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LanguageHolder
        val lang = langNames?.get(holder.absoluteAdapterPosition)
        val gridItem = holder.binding

        gridItem.langName.text = lang

        // Only the row at selectedPosition is checked; a value such as -1 matches no row, so no
        // row is checked.
        gridItem.rdButton.isChecked = selectedPosition == holder.absoluteAdapterPosition


        // Tapping only reports the code. The check stays where it was until the caller sets
        // selectedPosition and rebinds.
        holder.binding.container.setOnClickListener {
            // Handle click event for the whole item
            listener.onCodeSelected(langCodes[position])
        }

        val styleCode = getThemeKey(context)
        // Theme key "10" always gets the dark colours. Key "2" gets them only while StatusUtils
        // reports dark mode. Any other key sets no colours here.
        if (styleCode == "10") {
            if (gridItem.rdButton.isChecked)
                // The checked row's name is purple_200 and the other rows are white, so the choice
                // shows even without the radio button.
                gridItem.langName.setTextColor(ContextCompat.getColor(context, R.color.purple_200))
            else
                gridItem.langName.setTextColor(ContextCompat.getColor(context, R.color.white))
            gridItem.line.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_dark))

        } else if (styleCode == "2") {
            if (StatusUtils.isDarkMode(context)) {
                if (gridItem.rdButton.isChecked)
                    gridItem.langName.setTextColor(ContextCompat.getColor(context, R.color.purple_200))
                else
                    gridItem.langName.setTextColor(ContextCompat.getColor(context, R.color.white))
                gridItem.line.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_dark))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageHolder(itemView)
    }

}
