/*
 * Lists language names with one radio-button row each, like the menu adapter, but here a tap moves
 * the check itself. A tap stores the row as selectedPosition, rebinds every row, and then reports
 * the code from langCodes at that index. Under the dark theme keys, rows also get the button_radio
 * drawable and dark colours.
 */
package app.status.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.LanguageSelectionListener
import databinding.ItemLanguageBinding
import listeners.CodeListener
import app.dialog.StatusUtils
import app.dialog.getThemeKey

class LanguageCheckAdapter(
    val context: Context,
    langNames: ArrayList<String>?,
    langCodes: ArrayList<String>,
    listener: LanguageSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * langNames and langCodes are parallel lists, so the name at index i goes with the code at
     * index i.
     */
    var langNames: List<String>? = langNames
    @JvmField val langCodes: List<String> = langCodes
    @JvmField val listener: CodeListener = listener

    /**
     * Starts at 0, so the first row is checked until a tap or the caller changes it.
     */
    @JvmField var selectedPosition = 0

    class CheckHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * The list must be set before the RecyclerView asks for a count, because a null list
         * throws here.
         */
        return langNames?.size!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CheckHolder
        val lang = langNames?.get(holder.absoluteAdapterPosition)
        val gridItem = holder.binding

        gridItem.langName.text = lang

        // Checking is decided again on every bind, so whether a row is checked depends only on
        // selectedPosition.
        gridItem.rdButton.isChecked = selectedPosition == holder.absoluteAdapterPosition


        holder.binding.container.setOnClickListener {
            // Handle click event for the whole item
            selectedPosition = position
            // Rebinding every row is what unchecks the row checked before. If only the tapped row
            // were updated, two rows would show as checked.
            notifyDataSetChanged()
            // selectedPosition already holds the new row when the listener runs.
            listener.onCodeSelected(langCodes[position])
        }

        val styleCode = getThemeKey(context)
        // Theme key "10" always gets the dark styling. Key "2" gets it only while StatusUtils
        // reports dark mode. Other keys set no drawable or colours.
        if (styleCode == "10") {
            gridItem.rdButton.buttonDrawable =
                ContextCompat.getDrawable(context, R.drawable.button_radio)
            if (gridItem.rdButton.isChecked)
                gridItem.langName.setTextColor(ContextCompat.getColor(context, R.color.purple_200))
            else
                gridItem.langName.setTextColor(ContextCompat.getColor(context, R.color.white))
            gridItem.line.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_dark))

        } else if (styleCode == "2") {
            if (StatusUtils.isDarkMode(context)) {
                gridItem.rdButton.buttonDrawable =
                    ContextCompat.getDrawable(context, R.drawable.button_radio)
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
        return CheckHolder(itemView)
    }

}
