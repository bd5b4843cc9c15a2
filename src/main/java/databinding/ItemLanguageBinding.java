/*
 * Binds one language row: a radio button, the language name and a divider inside a container.
 * inflate hands the new row to bind, which checks each id in turn and then wraps them. Nothing is
 * stored beyond the final fields, so one binding belongs to one row view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of item_language.xml.
 */
public final class ItemLanguageBinding {
    /**
     * The inflated row itself; container below is a separate child found by id.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RadioButton rdButton;
    @NonNull
    public final TextView langName;
    /**
     * Typed only as View, so any widget under that id is accepted.
     */
    @NonNull
    public final View line;

    public ItemLanguageBinding(@NonNull LinearLayout root, @NonNull LinearLayout container, @NonNull RadioButton rdButton, @NonNull TextView langName, @NonNull View line) {
        this.root = root;
        this.container = container;
        this.rdButton = rdButton;
        this.langName = langName;
        this.line = line;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the row layout params from that parent without adding
        // it; only attachToParent true adds it here.
        View view = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static ItemLanguageBinding bind(@NonNull View view) {
        // The first id missing in the order container, rdButton, langName, line is the one
        // reported.
        LinearLayout container = ViewBindings.findChildViewById(view, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.container));
        }
        RadioButton rdButton = ViewBindings.findChildViewById(view, R.id.rdButton);
        if (rdButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rdButton));
        }
        TextView langName = ViewBindings.findChildViewById(view, R.id.langName);
        if (langName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.langName));
        }
        View line = ViewBindings.findChildViewById(view, R.id.line);
        if (line == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.line));
        }
        // The root must be a LinearLayout, or the cast throws after all children were found.
        return new ItemLanguageBinding((LinearLayout) view, container, rdButton, langName, line);
    }
}
