/*
 * Gives the rating dialog typed access to its card, title, rating slider, submit button and later
 * button. inflate builds the view tree and passes it to bind, which finds each child in a fixed
 * order and hands them to the constructor. The getters expose the same final fields under other
 * names, so code reached through any of them works on one set of views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;
import com.wa.status.app.downloader.photo.video.status.helpers.RatingView;

/**
 * Views of dialog_rate.xml.
 */
public final class DialogRateBinding {
    /**
     * The root view, cast to CardView in bind; getCard returns this same object.
     */
    @NonNull
    public final CardView root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RatingView ratingSlider;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final TextView laterBtn;

    public DialogRateBinding(@NonNull CardView root, @NonNull TextView titleText, @NonNull RatingView ratingSlider, @NonNull Button submitBtn, @NonNull TextView laterBtn) {
        this.root = root;
        this.titleText = titleText;
        this.ratingSlider = ratingSlider;
        this.submitBtn = submitBtn;
        this.laterBtn = laterBtn;
    }

    /** The whole card, under the name the rate dialogs use. */
    @NonNull
    public CardView getCard() {
        return root;
    }

    /** The title, under the name the help dialog uses. */
    @NonNull
    public TextView getHeader() {
        return titleText;
    }

    /** The later button, under the name the help dialog uses. */
    @NonNull
    public TextView getLater() {
        return laterBtn;
    }

    /** The rating slider, under the name the help dialog uses. */
    @NonNull
    public RatingView getRatingbar() {
        return ratingSlider;
    }

    /** The submit button, under the names the help dialog and the rating controller use. */
    @NonNull
    public Button getSubmit() {
        return submitBtn;
    }

    /**
     * Same object as getSubmit, so a click listener set through one replaces any set through the
     * other, since a view holds one listener.
     */
    @NonNull
    public Button getRateButton() {
        return submitBtn;
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done here, so the returned binding
        // always wraps the dialog's own root.
        View view = inflater.inflate(R.layout.dialog_rate, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static DialogRateBinding bind(@NonNull View view) {
        // Order matters only for errors: with several ids missing, titleText is checked first and
        // is the one named.
        TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
        }
        // The slider's type is the app's RatingView, so a different widget under that id fails the
        // cast at this assignment.
        RatingView ratingSlider = ViewBindings.findChildViewById(view, R.id.ratingSlider);
        if (ratingSlider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ratingSlider));
        }
        Button submitBtn = ViewBindings.findChildViewById(view, R.id.submitBtn);
        if (submitBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.submitBtn));
        }
        TextView laterBtn = ViewBindings.findChildViewById(view, R.id.laterBtn);
        if (laterBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.laterBtn));
        }
        // A root that is not a CardView throws ClassCastException after every child was found.
        return new DialogRateBinding((CardView) view, titleText, ratingSlider, submitBtn, laterBtn);
    }
}
