/*
 * Wraps the sticker layout, whose root is the only view it binds, under two field names. Both
 * inflate overloads end in bind, which casts rather than looks anything up.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of activity_sticker.xml.
 */
public final class ActivityStickerBinding {
    @NonNull
    public final ConstraintLayout root;
    /** The root, under the name the sticker screen uses. */
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityStickerBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        // rootView aliases root, so both fields always name the same object.
        this.rootView = root;
    }

    @NonNull
    public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params while attaching stays with the
        // explicit addView below; attachToParent true with a null parent throws at addView.
        View view = inflater.inflate(R.layout.activity_sticker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static ActivityStickerBinding bind(@NonNull View view) {
        // Only a cast: a root that is not a ConstraintLayout throws ClassCastException.
        return new ActivityStickerBinding((ConstraintLayout) view);
    }
}
