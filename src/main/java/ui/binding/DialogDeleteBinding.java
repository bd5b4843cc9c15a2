/*
 * Binds the dialog_delete layout: a CardView root, a message text view and two buttons, with card
 * and deleteButton as extra names for the root and the confirm button. bind resolves the three
 * children by id before casting the root, and inflate routes through bind.
 */
package ui.binding;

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

/**
 * Views of dialog_delete.xml.
 */
public final class DialogDeleteBinding {
    @NonNull
    public final CardView root;
    /** The root card, under the name the delete dialog uses. */
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button cancelButton;
    /**
     * Same object as deleteButton, so a click listener set through one name replaces one set
     * through the other.
     */
    @NonNull
    public final Button confirmButton;
    /** The confirm button, under the name the saved page uses. */
    @NonNull
    public final Button deleteButton;

    public DialogDeleteBinding(@NonNull CardView root, @NonNull TextView messageText, @NonNull Button cancelButton, @NonNull Button confirmButton) {
        this.root = root;
        // card is not looked up separately; it is always the same CardView as root.
        this.card = root;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        // deleteButton is assigned from confirmButton, so the constructor has four parameters for
        // six fields.
        this.deleteButton = confirmButton;
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below; true with a null parent throws there.
        View view = inflater.inflate(R.layout.dialog_delete, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static DialogDeleteBinding bind(@NonNull View view) {
        // Lookups stop at the first missing id, so with cancelButton and confirmButton both absent
        // only cancelButton is named.
        TextView messageText = ViewBindings.findChildViewById(view, R.id.messageText);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.messageText));
        }
        // The generic result is cast to Button here; a view of another class under this id throws
        // ClassCastException.
        Button cancelButton = ViewBindings.findChildViewById(view, R.id.cancelButton);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cancelButton));
        }
        Button confirmButton = ViewBindings.findChildViewById(view, R.id.confirmButton);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.confirmButton));
        }
        // The root is cast to CardView only after the three child checks pass.
        return new DialogDeleteBinding((CardView) view, messageText, cancelButton, confirmButton);
    }
}
