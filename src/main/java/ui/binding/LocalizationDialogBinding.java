/*
 * Inflates the dialog_localization layout without a parent and checks five children in order,
 * throwing NullPointerException naming the first missing ID. The result holds the root card, the
 * btnSelect and dialogCancel texts, the header text and the languagesList RecyclerView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wa.status.app.downloader.photo.video.status.R;

import androidx.viewbinding.ViewBindings;

public final class LocalizationDialogBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final TextView btnSelect;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView dialogCancel;
    @NonNull
    public final TextView header;
    @NonNull
    public final RecyclerView languagesList;

    /**
     * rootView and cardView are two names for one CardView, because inflate passes the inflated
     * root for both.
     */
    public LocalizationDialogBinding(@NonNull CardView rootView, @NonNull TextView btnSelect,
            @NonNull CardView cardView, @NonNull TextView dialogCancel, @NonNull TextView header,
            @NonNull RecyclerView languagesList) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
        this.cardView = cardView;
        this.dialogCancel = dialogCancel;
        this.header = header;
        this.languagesList = languagesList;
    }

    @NonNull
    public static LocalizationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.dialog_localization, null, false);
        int id = R.id.btnSelect;
        TextView btnSelect = ViewBindings.findChildViewById(view, id);
        if (btnSelect != null) {
            // This cast runs only after btnSelect is found, so a missing btnSelect is reported
            // before the root's type is checked. The root must be a CardView.
            CardView cardView = (CardView) view;
            id = R.id.dialogCancel;
            TextView dialogCancel = ViewBindings.findChildViewById(view, id);
            if (dialogCancel != null) {
                id = R.id.header;
                TextView header = ViewBindings.findChildViewById(view, id);
                if (header != null) {
                    // R.id.one must exist as a ConstraintLayout for inflate to return, though the
                    // binding does not keep it.
                    id = R.id.one;
                    ConstraintLayout one = ViewBindings.findChildViewById(view, id);
                    if (one != null) {
                        id = R.id.rvLanguages;
                        RecyclerView languagesList = ViewBindings.findChildViewById(view, id);
                        if (languagesList != null) {
                            return new LocalizationDialogBinding((CardView) view, btnSelect, cardView, dialogCancel, header, languagesList);
                        }
                    }
                }
            }
        }
        // id holds the last ID tried. For example, if header is missing, id equals R.id.header and
        // the message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
