/*
 * Shows a feedback form where the user picks one of three fixed answers or "other" with up to 500
 * characters of free text, then sends it through the activity-scoped view model. onAttach stores
 * the host context, which every style change, toast and network check reads, so it must have run
 * before any click is handled. onViewCreated wires the listeners, and four local flags record the
 * current pick for the submit handler to read. Submit checks the network, then that a pick exists,
 * then that "other" has non-blank text, builds a body from the text plus device details, dismisses
 * and calls submitForm. onDismiss reports to onResult, and setupObservers toasts the form's
 * answer.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel
import databinding.DialogFeedbackBinding
import logging.AppLogger
import app.status.tasks.submitForm
import app.dialog.StatusUtils.getNetworkStatus

/**
 * Feedback form with three fixed choices and an "other" option that takes free text. ctx, the
 * host the dialog is attached to, supplies the colors, the toasts and the network check.
 */
class FeedbackDialog() : BindingDialogFragment<DialogFeedbackBinding>() {
    /** Callers hand their activity; the dialog takes its host at attach, so a restore needs none. */
    constructor(ctx: Context) : this()

    /**
     * Assigned in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ctx: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ctx = context
    }

    /**
     * Shared with the host activity, so the form result observed in setupObservers comes from the
     * same repository that submitForm uses.
     */
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Called with true on every dismiss, whether by cancel, submit or touching outside, so it
     * signals closing rather than a successful send.
     */
    var onResult: ((result: Boolean) -> Unit)? = null

    /**
     * Gives exactly one of the four views the selected background and the purple_200 text color
     * and resets the other three to the unselected look; selected must be 1 to 3 for the fixed
     * choices or 4 for other.
     */
    private fun updateChoiceStyles(
        choice1: TextView,
        choice2: TextView,
        choice3: TextView,
        other: TextView,
        selected: Int
    ) {
        // A value outside 1..4 matches no branch and leaves every style unchanged.
        when (selected) {
            1 -> {
                choice1.setBackgroundResource(R.drawable.selected_btn_bkg)
                choice2.setBackgroundResource(R.drawable.unselected_btn_bkg)
                choice3.setBackgroundResource(R.drawable.unselected_btn_bkg)
                other.setBackgroundResource(R.drawable.unselected_btn_bkg)
                choice1.setTextColor(ContextCompat.getColor(ctx, R.color.purple_200))
                choice2.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
                choice3.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
                other.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
            }
            2 -> {
                choice1.setBackgroundResource(R.drawable.unselected_btn_bkg)
                choice2.setBackgroundResource(R.drawable.selected_btn_bkg)
                choice3.setBackgroundResource(R.drawable.unselected_btn_bkg)
                other.setBackgroundResource(R.drawable.unselected_btn_bkg)
                choice1.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
                choice2.setTextColor(ContextCompat.getColor(ctx, R.color.purple_200))
                choice3.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
                other.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
            }
            3 -> {
                choice1.setBackgroundResource(R.drawable.unselected_btn_bkg)
                choice2.setBackgroundResource(R.drawable.unselected_btn_bkg)
                choice3.setBackgroundResource(R.drawable.selected_btn_bkg)
                other.setBackgroundResource(R.drawable.unselected_btn_bkg)
                choice1.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
                choice2.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
                choice3.setTextColor(ContextCompat.getColor(ctx, R.color.purple_200))
                other.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
            }
            4 -> {
                choice1.setBackgroundResource(R.drawable.unselected_btn_bkg)
                choice2.setBackgroundResource(R.drawable.unselected_btn_bkg)
                choice3.setBackgroundResource(R.drawable.unselected_btn_bkg)
                other.setBackgroundResource(R.drawable.selected_btn_bkg)
                choice1.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
                choice2.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
                choice3.setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
                other.setTextColor(ContextCompat.getColor(ctx, R.color.purple_200))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            binding.apply {
                feedbackChoice1.isSelected = true
                feedbackChoice2.isSelected = true
                feedbackChoice3.isSelected = true
                other.isSelected = true
                // Caps the text at 500 characters, so the counter below can never read past
                // 500/500 for typed or pasted input.
                val inputFilters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(500))
                feedbackEdit.filters = inputFilters
                feedbackEdit.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Shows the new length after each edit; typing "hello" into an empty box
                        // shows "5/500".
                        charCount.text = "${s.length}/500"
                    }
                    override fun afterTextChanged(s: Editable) {}
                })
                // Exactly one of these is true after any choice click, and all are false until the
                // first click; they live only as long as this view, so a recreated view starts
                // with no pick.
                var isChoice1 = false
                var isChoice2 = false
                var isChoice3 = false
                var isOther = false
                feedbackChoice1.setSmartClickListener {
                    updateChoiceStyles(feedbackChoice1, feedbackChoice2, feedbackChoice3, other, 1)
                    isChoice1 = true
                    isChoice2 = false
                    isChoice3 = false
                    isOther = false
                    // Clears any "other" text so that a fixed choice submits an empty message; for
                    // choice 2 the body then starts directly with the device-details separator.
                    feedbackEdit.setText("")
                    feedbackEdit.visibility = View.GONE
                    charCount.visibility = View.GONE
                }
                feedbackChoice2.setSmartClickListener {
                    updateChoiceStyles(feedbackChoice1, feedbackChoice2, feedbackChoice3, other, 2)
                    isChoice1 = false
                    isChoice2 = true
                    isChoice3 = false
                    isOther = false
                    feedbackEdit.setText("")
                    feedbackEdit.visibility = View.GONE
                    charCount.visibility = View.GONE
                }
                feedbackChoice3.setSmartClickListener {
                    updateChoiceStyles(feedbackChoice1, feedbackChoice2, feedbackChoice3, other, 3)
                    isChoice1 = false
                    isChoice2 = false
                    isChoice3 = true
                    isOther = false
                    feedbackEdit.setText("")
                    feedbackEdit.visibility = View.GONE
                    charCount.visibility = View.GONE
                }
                other.setSmartClickListener {
                    isChoice1 = false
                    isChoice2 = false
                    isChoice3 = false
                    isOther = true
                    // Unlike the fixed choices, the text is kept, so switching back to other
                    // restores what was typed.
                    updateChoiceStyles(feedbackChoice1, feedbackChoice2, feedbackChoice3, other, 4)
                    feedbackEdit.visibility = View.VISIBLE
                    charCount.visibility = View.VISIBLE
                }
                // Checks run in order: a network status of 0 shows no_internet, then no pick shows
                // form_error_msg, then blank "other" text shows empty_text_error; only when all
                // three pass is the form sent.
                submitBtn.setSmartClickListener {
                    if (getNetworkStatus(ctx) != 0) {
                        if (isChoice1 || isChoice2 || isChoice3 || isOther) {
                            // trim() makes whitespace-only text count as empty, so "   " is
                            // rejected just like "".
                            if (isOther && feedbackEdit.text.toString().trim().isEmpty()) {
                                Toast.makeText(ctx, getString(R.string.empty_text_error), Toast.LENGTH_SHORT).show()
                            } else {
                                // The body is the trimmed text, a separator line, then
                                // manufacturer, model, the fixed version lines and the API level,
                                // each ending in a newline.
                                val emailFormat = StringBuilder()
                                    .append(feedbackEdit.text.toString().trim() + "\n\n-------\nDevice Details\n\n")
                                emailFormat.append("Device Manufacturer: ${Build.MANUFACTURER}\n" +
                                        "Device Name: ${Build.MODEL}\n" +
                                        "Version Code: 40\n" +
                                        "Version Name: 4.9\n" +
                                        "API level: ${Build.VERSION.SDK_INT}\n")
                                // Dismissal is deferred until the fragment's lifecycle is at least
                                // STARTED, so it does not run while the fragment is stopped.
                                lifecycleScope.launchWhenStarted {
                                    dismiss()
                                }
                                // Only the three fixed flags are passed; other is implied when all
                                // three are false, since any choice click clears the other flags.
                                viewModel.apply {
                                    submitForm(isChoice1, isChoice2, isChoice3, emailFormat)
                                }
                            }
                        } else {
                            Toast.makeText(ctx, getString(R.string.form_error_msg), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(ctx, ctx.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                    }
                }
                // Goes through onDismiss as well, so onResult still receives true when the user
                // cancels.
                cancelBtn.setSmartClickListener {
                    dismiss()
                }
            }
        } catch (e: Exception) {
            AppLogger.log("")
        }
        // Lets back presses and outside touches close the dialog; these reach onDismiss too.
        isCancelable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onResult?.invoke(true)
    }

    /**
     * The dialog closes as it sends, so the answer to this dialog's form (the next result after
     * the one standing now) is shown as a toast in the host's scope.
     */
    override fun setupObservers() {
        // If the host is not a LifecycleOwner the safe calls skip the launch and no answer is
        // shown.
        val form = viewModel.formRepository.formResult
        (ctx as? LifecycleOwner)?.lifecycleScope?.launch {
            // first() suspends until that later value arrives and then ends the coroutine, so at
            // most one toast is shown per call.
            val result = form.drop(1).first()
            Toast.makeText(ctx, result.message, Toast.LENGTH_SHORT).show()
        }
    }
}
