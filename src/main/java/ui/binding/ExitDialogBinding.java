/*
 * Wraps the exit dialog's view tree in one object with a final field for each needed child, so
 * callers reach the card, the ad frame and the submit text without doing their own lookups. Both
 * inflate overloads end in bind, and bind checks every child before the constructor runs, so an
 * instance never holds a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of exit_dialog_with_ad.xml.
 */
public final class ExitDialogBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ConstraintLayout cardBg;
    @NonNull
    public final FrameLayout adFrameExit;
    @NonNull
    public final TextView btnsubmit;

    public ExitDialogBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout cardBg, @NonNull FrameLayout adFrameExit, @NonNull TextView btnsubmit) {
        this.root = root;
        this.cardBg = cardBg;
        this.adFrameExit = adFrameExit;
        this.btnsubmit = btnsubmit;
    }

    @NonNull
    public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params. The
        // caller attaches root wherever it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout's own root and not parent; that
        // root is what bind must receive. Passing parent here only lets the inflater build
        // matching layout params. When attachToParent is true, parent must not be null, or addView
        // throws.
        View view = inflater.inflate(R.layout.exit_dialog_with_ad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static ExitDialogBinding bind(@NonNull View view) {
        ConstraintLayout cardBg = ViewBindings.findChildViewById(view, R.id.cardBg);
        if (cardBg == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cardBg));
        }
        FrameLayout adFrameExit = ViewBindings.findChildViewById(view, R.id.adFrameExit);
        if (adFrameExit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.adFrameExit));
        }
        TextView btnsubmit = ViewBindings.findChildViewById(view, R.id.btnsubmit);
        if (btnsubmit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnsubmit));
        }
        // The root cast runs only after all three lookups succeed. A root that is not a
        // LinearLayout throws ClassCastException here.
        return new ExitDialogBinding((LinearLayout) view, cardBg, adFrameExit, btnsubmit);
    }
}
