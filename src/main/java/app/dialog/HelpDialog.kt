/*
 * Builds and shows three dialogs over the activity passed in: a rating dialog, an information
 * guide and a rating dialog that can lead to feedback. Each method opens the "STATUS_DATA"
 * preferences into statusPrefs on first use and writes a marker there before building its view. It
 * then wraps the CardView root in a Dialog with a transparent window, recolours it by theme key
 * and attaches listeners. The first two dialogs inflate a layout by hand and check every required
 * view; the feedback dialog uses DialogRateBinding and keeps the last slider rating in a
 * Ref.IntRef that its submit listener also receives.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.app.ui.LaterCallback
import com.wa.status.app.downloader.photo.video.status.helpers.RatingView
import databinding.DialogRateBinding
import kotlin.jvm.internal.Ref
import listeners.DialogDismissListener
import android.content.SharedPreferences
import app.dialog.Prefs.StatusPrefs.getCurrentDate
import app.dialog.Prefs.StatusPrefs.setCurrentDate
import app.dialog.Prefs.StatusPrefs.setRated
import androidx.viewbinding.ViewBindings

/**
 * Shows the rating, information and feedback dialogs on top of the given activity.
 */
class HelpDialog(val mActivity: Activity) : Activity() {
    /** The "STATUS_DATA" preferences, opened on first use. */
    var statusPrefs: SharedPreferences? = null

    /** The host activity, under the name the rating listeners use. */
    @JvmField val activity: Activity = mActivity

    /**
     * Shows the rating dialog
     *
     * @param intent is handed to the submit button's click listener
     * @param onLater is handed to the rating slider listener
     */
    fun showRatingDialog(intent: Intent?, onLater: LaterCallback) {
        // Today's date, from StatusUtils.getTodayDate, is written under "currentDate" before any
        // view is built, so it is stored even if inflation or a view check later throws.
        val currentDate = StatusUtils.getTodayDate(this)
        // Opened once and kept in statusPrefs; the !! on the next line relies on this assignment.
        if (statusPrefs == null) statusPrefs =
            mActivity.applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
        statusPrefs!!.edit().putString("currentDate", currentDate).apply()
        // Inflated with no parent, so the card becomes a free-standing root that the dialog hosts.
        val view = mActivity.layoutInflater.inflate(R.layout.ratingdialog, null, false)
        // Each required view is looked up in the inflated tree; a missing one throws
        // NullPointerException naming its resource, before any Dialog exists.
        val btnleter = ViewBindings.findChildViewById<TextView>(view, R.id.btnleter)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btnleter)
            )
        val btnsubmit = ViewBindings.findChildViewById<TextView>(view, R.id.btnsubmit)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btnsubmit)
            )
        // The layout root must be a CardView, otherwise this cast throws ClassCastException.
        val card = view as CardView
        val header = ViewBindings.findChildViewById<TextView>(view, R.id.header)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.header)
            )
        val ratingbar = ViewBindings.findChildViewById<RatingView>(view, R.id.ratingbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ratingbar)
            )
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rt)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rt)
            )

        // Themed with MyDialogTheme and cancelable; the transparent window background means the
        // window draws no colour behind the card.
        val rateDialog = Dialog(mActivity, R.style.MyDialogTheme)
        rateDialog.setCancelable(true)
        rateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rateDialog.setContentView(card)
        rateDialog.create()
        // Theme key "10" always applies the dark card, later-button and header colours; key "2"
        // applies them only when StatusUtils.isDarkMode is true; any other key keeps the layout's
        // colours.
        val style = getThemeKey(mActivity)
        if (style == "10") {
            card.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.DarkLight))
            btnleter.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.canceDark
                )
            )
            header.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
        } else if (style == "2") {
            val modeAct = StatusUtils.isDarkMode(mActivity)
            if (modeAct) {
                card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.DarkLight
                    )
                )
                btnleter.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.canceDark
                    )
                )
                header.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
            }
        }
        // Holds the rating, starting at 0, across slider callbacks handled by
        // RatingDialogListener, which also receives this object, the later callback and the
        // dialog.
        val finalRating = Ref.IntRef()
        ratingbar.setOnRatingSliderChangeListener(
            RatingDialogListener(finalRating, this, onLater, rateDialog)
        )
        // Submit gets the caller's intent, which is null when the one-argument overload is used.
        btnsubmit.setOnClickListener(MultiClickListener(this, rateDialog, intent, 0))
        btnleter.setOnClickListener(DismissClickListener(rateDialog, 0))
        rateDialog.show()
    }

    /** Shows the rating dialog with no intent for the submit button. */
    fun showRatingDialog(onLater: LaterCallback) = showRatingDialog(null, onLater)

    /**
     * Shows the information dialog and marks the guide as seen
     */
    fun showInfoDialog() {
        val context: Context = mActivity
        // Same lazy opening of statusPrefs as in showRatingDialog.
        if (statusPrefs == null) statusPrefs =
            context.applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
        // The "Guide" flag is set to true before the dialog is built, so it stays set even if the
        // user closes the guide at once or a view check throws.
        statusPrefs!!.edit().putBoolean("Guide", true).apply()
        val view = mActivity.layoutInflater.inflate(R.layout.infodialog, null, false)
        // As in showRatingDialog, every required view is checked and a missing one throws; only
        // image and dismissInfo are kept, for theming and the close button.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.One)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.One)
            )
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.Three)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.Three)
            )
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.Two)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.Two)
            )
        val card = view as CardView
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.consinfo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.consinfo)
            )
        val dismissInfo = ViewBindings.findChildViewById<ImageView>(view, R.id.dismissInfo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.dismissInfo)
            )
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.firstBorder)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.firstBorder)
            )
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.headerinfo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerinfo)
            )
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
            )
        ViewBindings.findChildViewById<ImageView>(view, R.id.imageView2)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView2)
            )
        ViewBindings.findChildViewById<ImageView>(view, R.id.imageView3)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView3)
            )
        ViewBindings.findChildViewById<ImageView>(view, R.id.imageView4)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView4)
            )
        ViewBindings.findChildViewById<ImageView>(view, R.id.shape)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.shape)
            )
        ViewBindings.findChildViewById<TextView>(view, R.id.textView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textView)
            )
        ViewBindings.findChildViewById<TextView>(view, R.id.textView1)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textView1)
            )

        // Plain Dialog with the default theme; a back press and a touch outside both cancel it.
        val dialog = Dialog(context)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val win = dialog.window
        if (win != null) {
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setContentView(card)
        dialog.create()
        // Key "10" sets the dark card, dark info image and dark dismiss icon; key "2" in dark mode
        // sets only the card and image, so the dismiss icon keeps its layout drawable.
        val keyName = getThemeKey(mActivity)
        if (keyName == "10") {
            card.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.DarkLight))
            image.setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity,
                    R.drawable.ic_info_screen_dark
                )
            )
            dismissInfo.setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity,
                    R.drawable.ic_remove_dark
                )
            )
        } else if (keyName == "2") {
            val mode = StatusUtils.isDarkMode(mActivity)
            if (mode) {
                card.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.DarkLight))
                image.setImageDrawable(
                    ContextCompat.getDrawable(
                        mActivity,
                        R.drawable.ic_info_screen_dark
                    )
                )
            }
        }
        // The close button and the dismiss listener are each built around this same dialog.
        dismissInfo.setOnClickListener(PlayerDismissClickListener(dialog, 0))
        dialog.setOnDismissListener(DialogDismissListener(dialog, 1))
        dialog.show()
    }

    /**
     * Shows the feedback dialog
     *
     * @param openFeedback is a callback function to be executed when a rating below 4 is chosen
     */
    fun showFeedbackDialog(openFeedback: () -> Unit) {
        // Like showRatingDialog, stores today's date under "currentDate" before building anything.
        val todayDate = StatusUtils.getTodayDate(this)
        if (statusPrefs == null) statusPrefs =
            mActivity.applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
        statusPrefs!!.edit().putString("currentDate", todayDate).apply()
        // The generated binding supplies card, header, later, ratingbar and submit, so no manual
        // view checks are needed here.
        val binding = DialogRateBinding.inflate(mActivity.layoutInflater)
        // Themed, cancelable by back press and outside touch, with a transparent window as in the
        // other dialogs.
        val rateDialog = Dialog(mActivity, R.style.MyDialogTheme)
        rateDialog.setCancelable(true)
        rateDialog.setCanceledOnTouchOutside(true)
        rateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rateDialog.setContentView(binding.root)
        rateDialog.create()
        // Same theme-key rules as the rating dialog: "10" is always dark, "2" is dark only in dark
        // mode.
        val style = getThemeKey(mActivity)
        if (style == "10") {
            binding.card.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.DarkLight))
            binding.later.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.canceDark
                )
            )
            binding.header.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
        } else if (style == "2") {
            val modeAct = StatusUtils.isDarkMode(mActivity)
            if (modeAct) {

                binding.card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.DarkLight
                    )
                )
                binding.header.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                binding.later.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.canceDark
                    )
                )
            }
        }
        // Written by the slider callback and handed to RatingClickListener, so the submit button
        // sees the last rating chosen; it stays 0 until the slider moves.
        val finalRating = Ref.IntRef()
        binding.ratingbar.setOnRatingSliderChangeListener(object : PlaybackCallback {
            override fun onPlay() {}
            override fun onPause() {}
            // Only seeking acts; the play and pause callbacks are empty.
            override fun onSeek(rating: Int) {
                // setRated runs on every slider change, whatever the rating, before the rating is
                // judged.
                setRated(mActivity)
                // Ratings 1 to 3 switch the submit label to the feedback text; 0, or 4 and up,
                // show the rate-us text. Example: rating 3 makes asksFeedback true.
                val asksFeedback = 1 <= rating && rating < 4
                binding.submit.text = if (asksFeedback) mActivity.getString(
                    R.string.feedback
                ) else mActivity.getString(R.string.rateus)
                // Stored after the label update, so the holder always reflects the latest seek,
                // including 0.
                finalRating.element = rating
                Log.d(
                    "StatusSaverInfo",
                    "onRatingFinal: CurrentDate: ${StatusUtils.getTodayDate(this@HelpDialog)} "
                )
                Log.d(
                    "StatusSaverInfo",
                    "onRatingFinal: Get_current_date: ${getCurrentDate(this@HelpDialog)} "
                )
                // Compared case-sensitively; whichever branch runs, today's date is stored through
                // setCurrentDate, and only the log line differs.
                val areAreaEqual = getCurrentDate(this@HelpDialog)
                    .equals(StatusUtils.getTodayDate(this@HelpDialog), false)
                if (areAreaEqual) {
                    Log.d("StatusSaverInfo", "If")

                    val today = StatusUtils.getTodayDate(this@HelpDialog)
                    setCurrentDate(this@HelpDialog, today)
                } else {
                    Log.d("StatusSaverInfo", "else")
                    setCurrentDate(this@HelpDialog, StatusUtils.getTodayDate(this@HelpDialog))
                }
                // Rating 0 leaves the dialog open; 4 and up calls StatusUtils.rateApp, 1 to 3
                // calls openFeedback, and both then dismiss. Example: rating 2 opens feedback and
                // closes the dialog.
                if (finalRating.element > 0)
                    if (finalRating.element >= 4) {
                        StatusUtils.rateApp(mActivity)
                        rateDialog.dismiss()
                    } else {

                        openFeedback()
                        rateDialog.dismiss()
                    }
            }
        })

        // Submit reads the same finalRating holder and also receives openFeedback and the dialog.
        binding.submit.setOnClickListener(
            RatingClickListener(
                finalRating, this, openFeedback, rateDialog, 0
            )
        )
        binding.later.setOnClickListener(DismissClickListener(rateDialog, 1))
        rateDialog.show()
    }
}
