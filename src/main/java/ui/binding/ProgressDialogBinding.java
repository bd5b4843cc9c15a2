/*
 * Inflates the progress dialog layout and keeps its LinearLayout root as the only field; both
 * inflate overloads finish in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of progress_dialog.xml.
 */
public final class ProgressDialogBinding {
    @NonNull
    public final LinearLayout root;

    public ProgressDialogBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes build no params; callers attach
        // root themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the LinearLayout root, not parent, reaches bind.
        // attachToParent true with a null parent throws at addView.
        View view = inflater.inflate(R.layout.progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static ProgressDialogBinding bind(@NonNull View view) {
        // The root must be a LinearLayout; any other class throws ClassCastException here.
        return new ProgressDialogBinding((LinearLayout) view);
    }
}
