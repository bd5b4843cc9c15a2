/*
 * Carries out one toolbar action on the saved page, chosen by the string given at construction and
 * run when invoked with the host activity. Selection state lives in the adapter: the selectionMode
 * flag and each item's selected flag, which these branches set, clear and count. Delete either
 * starts deletion at once or, on older Android, opens a themed dialog whose buttons take over.
 * Action strings not matched here do nothing.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.core.content.ContextCompat
import com.wa.status.app.downloader.photo.video.status.R
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import app.dialog.showProgressDialog
import app.status.ui.RecoveryClickListener
import app.status.ui.StatusActionClickListener
import ui.binding.DialogDeleteBinding

class SavedActionHandler(
    private val action: String,
    private val fragment: FragmentSaved
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        when (action) {


            "Delete" -> {
                // With no adapter there is nothing to delete, so the call returns quietly.
                val adapter = fragment.adapter ?: return

                // Outside selection mode or with an empty list, Delete does nothing, not even the
                // toast.
                if (adapter.items.isNotEmpty() && adapter.selectionMode) {
                    val hasSelected = adapter.items.any { it.selected }
                    if (!hasSelected) {
                        StatusUtils.showToast(
                            fragment.requireActivity(),
                            fragment.resources.getString(R.string.please_select_item)
                        )
                        return
                    }

                    // From Android 11 (API 30) deletion starts at once behind a progress dialog;
                    // older versions first show a dialog with delete and cancel buttons.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        showProgressDialog(fragment.requireActivity())
                        fragment.deleteSelected()
                    } else {
                        val binding = DialogDeleteBinding.inflate(fragment.layoutInflater)
                        val dialog = Dialog(fragment.requireActivity())

                        // Back presses and taps outside leave the dialog open, so it closes only
                        // through code that holds it.
                        dialog.setCancelable(false)
                        // A transparent window background lets only the card's own shape and color
                        // show.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.setContentView(binding.root)
                        dialog.create()

                        // Key "10" always gets the dark card and white text; key "2" gets them
                        // only when StatusUtils.isDarkMode is true; any other key keeps the
                        // layout's colors.
                        when (getThemeKey(fragment.requireActivity())) {
                            "10" -> {

                                binding.card.setCardBackgroundColor(ContextCompat.getColor( fragment.requireContext(),R.color.DarkLight))
                                binding.messageText.setTextColor(ContextCompat.getColor( fragment.requireContext(),R.color.white))
                            }

                            "2" -> {
                                if (StatusUtils.isDarkMode(fragment.requireActivity())) {
                                    binding.card.setCardBackgroundColor(ContextCompat.getColor( fragment.requireContext(),R.color.DarkLight))
                                    binding.messageText.setTextColor(ContextCompat.getColor( fragment.requireContext(),R.color.white))                                    }
                            }
                        }
                        binding.deleteButton.setOnClickListener(StatusActionClickListener(1, fragment, dialog))
                        binding.cancelButton.setOnClickListener(RecoveryClickListener(3, fragment, dialog))
                        dialog.show()
                    }
                }
            }

            "theme" -> {
                fragment.updateEmptyImage()
            }

            "refresh" -> {
                // While selecting, refresh only clears the selection and returns; the empty image
                // is updated only when the adapter is null, the list is empty or selection mode is
                // off.
                val adapter = fragment.adapter
                if (adapter != null && adapter.items.isNotEmpty()) {
                    if (adapter.selectionMode) {
                        adapter.selectionMode = false
                        adapter.items.forEach { it.selected = false }
                        adapter.notifyDataSetChanged()
                        return
                    }
                }
                fragment.updateEmptyImage()
            }

            "selectAll" -> {
                // Marks every item selected without checking or setting selectionMode; with 5
                // items the label reads "5 " plus the selectedNumber text.
                val adapter = fragment.adapter
                if (adapter != null && adapter.items.isNotEmpty()) {
                    adapter.items.forEach { it.selected = true }
                    adapter.notifyDataSetChanged()
                    (activity as? MainActivity)?.binding?.let { activityBinding ->
                        activityBinding.selectedCount.text =
                            "${adapter.items.count { it.selected }} ${
                                fragment.resources.getString(R.string.selectedNumber)
                            }"
                    }

                }
            }

            "UnselectAll" -> {
                // Acts only in selection mode, which stays on with nothing selected, so the label
                // reads "0 " plus the selectedNumber text.
                val adapter = fragment.adapter
                if (adapter != null && adapter.items.isNotEmpty() && adapter.selectionMode) {
                    adapter.selectionMode = true
                    adapter.items.forEach { it.selected = false }
                    adapter.notifyDataSetChanged()
                    (activity as? MainActivity)?.binding?.let { activityBinding ->
                        activityBinding.selectedCount.text =
                            "${adapter.items.count { it.selected }} ${
                                fragment.resources.getString(R.string.selectedNumber)
                            }"
                    }

                }
            }


        }
    }
}
