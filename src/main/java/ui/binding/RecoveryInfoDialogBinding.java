/*
 * Binds the recovery info dialog: a heading, three title and subtitle pairs and a button, all
 * under a LinearLayout root. The inflate overloads create the tree and hand it to bind, which
 * checks every child before the constructor runs, so no field is ever null. getCardBg returns the
 * very same root object, so any change made through it also shows on root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of recovery_info_dialog.xml.
 */
public final class RecoveryInfoDialogBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView subtitle1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final TextView subtitle2;
    @NonNull
    public final TextView title3;
    @NonNull
    public final TextView subtitle3;
    @NonNull
    public final Button iUnderstandBtn;

    /**
     * Arguments are positional, and seven of them are TextViews. Swapping, for example, title2 and
     * subtitle2 compiles and silently mislabels the fields. Calling this directly also bypasses
     * the null checks in bind.
     */
    public RecoveryInfoDialogBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView title1, @NonNull TextView subtitle1, @NonNull TextView title2, @NonNull TextView subtitle2, @NonNull TextView title3, @NonNull TextView subtitle3, @NonNull Button iUnderstandBtn) {
        this.root = root;
        this.title = title;
        this.title1 = title1;
        this.subtitle1 = subtitle1;
        this.title2 = title2;
        this.subtitle2 = subtitle2;
        this.title3 = title3;
        this.subtitle3 = subtitle3;
        this.iUnderstandBtn = iUnderstandBtn;
    }

    /** The sheet's background, which the dark themes replace. */
    @NonNull
    public LinearLayout getCardBg() {
        // getCardBg() and root are the same object, so no extra lookup is made here that could
        // fail.
        return root;
    }

    @NonNull
    public static RecoveryInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes yield no params; the caller
        // attaches root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecoveryInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the LinearLayout root and not parent, which
        // bind needs. When attachToParent is true, parent must be non-null, or addView throws.
        View view = inflater.inflate(R.layout.recovery_info_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static RecoveryInfoDialogBinding bind(@NonNull View view) {
        // Lookups follow field order: title, title1, subtitle1 and so on. The first null throws,
        // so if both title2 and subtitle3 were absent, only title2 would be named.
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title));
        }
        TextView title1 = ViewBindings.findChildViewById(view, R.id.title1);
        if (title1 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title1));
        }
        TextView subtitle1 = ViewBindings.findChildViewById(view, R.id.subtitle1);
        if (subtitle1 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subtitle1));
        }
        TextView title2 = ViewBindings.findChildViewById(view, R.id.title2);
        if (title2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title2));
        }
        TextView subtitle2 = ViewBindings.findChildViewById(view, R.id.subtitle2);
        if (subtitle2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subtitle2));
        }
        TextView title3 = ViewBindings.findChildViewById(view, R.id.title3);
        if (title3 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title3));
        }
        TextView subtitle3 = ViewBindings.findChildViewById(view, R.id.subtitle3);
        if (subtitle3 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subtitle3));
        }
        Button iUnderstandBtn = ViewBindings.findChildViewById(view, R.id.iUnderstandBtn);
        if (iUnderstandBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iUnderstandBtn));
        }
        // The root cast comes after all eight lookups. A root that is not a LinearLayout throws
        // ClassCastException here.
        return new RecoveryInfoDialogBinding((LinearLayout) view, title, title1, subtitle1, title2, subtitle2, title3, subtitle3, iUnderstandBtn);
    }
}
