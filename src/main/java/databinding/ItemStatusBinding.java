/*
 * Binds one status tile: its thumbnail, a check area and a checkbox. bind looks up the three
 * children, then the constructor stores the checkbox under two field names that point at one view.
 * State or listeners set through either name therefore show through the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of item_status.xml.
 */
public final class ItemStatusBinding {
    /**
     * The inflated tile itself, cast from the bound view.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView statusThumbnail;
    @NonNull
    public final RelativeLayout rlCheck;
    @NonNull
    public final CheckBox checkbox;
    /** The checkbox again, under the name the click listeners use. */
    @NonNull
    public final CheckBox checkBox;

    public ItemStatusBinding(@NonNull FrameLayout root, @NonNull ImageView statusThumbnail, @NonNull RelativeLayout rlCheck, @NonNull CheckBox checkbox) {
        this.root = root;
        this.statusThumbnail = statusThumbnail;
        this.rlCheck = rlCheck;
        this.checkbox = checkbox;
        // Both fields hold the same CheckBox; setting a listener through one replaces any set
        // through the other.
        this.checkBox = checkbox;
    }

    @NonNull
    public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the view is added to it only when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.item_status, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static ItemStatusBinding bind(@NonNull View view) {
        // With several ids absent, the first in the order statusThumbnail, rlCheck, checkbox is
        // the one named.
        ImageView statusThumbnail = ViewBindings.findChildViewById(view, R.id.statusThumbnail);
        if (statusThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.statusThumbnail));
        }
        RelativeLayout rlCheck = ViewBindings.findChildViewById(view, R.id.rlCheck);
        if (rlCheck == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rlCheck));
        }
        CheckBox checkbox = ViewBindings.findChildViewById(view, R.id.checkbox);
        if (checkbox == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.checkbox));
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new ItemStatusBinding((FrameLayout) view, statusThumbnail, rlCheck, checkbox);
    }
}
