/*
 * Binds the dialog_app_select layout: a CardView root plus a header, two rows each holding a
 * RadioButton and a label, and cancel and select text views. inflate feeds bind, which resolves
 * all nine children by id, fails on the first missing one, and casts the root last.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of dialog_app_select.xml.
 */
public final class AppSelectBinding {
    @NonNull
    public final CardView root;
    @NonNull
    public final TextView header;
    /**
     * whatsAppBtn with rdwa and txtWsapp, and businessBtn with rdwabusiness and txtWsappbusiness,
     * follow each other in field, parameter and lookup order.
     */
    @NonNull
    public final LinearLayout whatsAppBtn;
    @NonNull
    public final RadioButton rdwa;
    @NonNull
    public final TextView txtWsapp;
    @NonNull
    public final LinearLayout businessBtn;
    @NonNull
    public final RadioButton rdwabusiness;
    @NonNull
    public final TextView txtWsappbusiness;
    @NonNull
    public final TextView dialogCancel;
    @NonNull
    public final TextView btnSelect;

    /**
     * Takes ten views by position; five of them are TextView parameters, so swapping dialogCancel
     * and btnSelect, for example, still compiles, and bind must keep this order.
     */
    public AppSelectBinding(@NonNull CardView root, @NonNull TextView header, @NonNull LinearLayout whatsAppBtn, @NonNull RadioButton rdwa, @NonNull TextView txtWsapp, @NonNull LinearLayout businessBtn, @NonNull RadioButton rdwabusiness, @NonNull TextView txtWsappbusiness, @NonNull TextView dialogCancel, @NonNull TextView btnSelect) {
        this.root = root;
        this.header = header;
        this.whatsAppBtn = whatsAppBtn;
        this.rdwa = rdwa;
        this.txtWsapp = txtWsapp;
        this.businessBtn = businessBtn;
        this.rdwabusiness = rdwabusiness;
        this.txtWsappbusiness = txtWsappbusiness;
        this.dialogCancel = dialogCancel;
        this.btnSelect = btnSelect;
    }

    @NonNull
    public static AppSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for the root, so
        // its layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView below, not by the inflater; true requires a
        // non-null parent.
        View view = inflater.inflate(R.layout.dialog_app_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static AppSelectBinding bind(@NonNull View view) {
        // First check: when several ids are missing, the message names header if it is among them,
        // since lookups run top to bottom.
        TextView header = ViewBindings.findChildViewById(view, R.id.header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.header));
        }
        LinearLayout whatsAppBtn = ViewBindings.findChildViewById(view, R.id.whatsAppBtn);
        if (whatsAppBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.whatsAppBtn));
        }
        // rdwa must be a RadioButton or subclass; the generic findChildViewById result is cast at
        // this assignment.
        RadioButton rdwa = ViewBindings.findChildViewById(view, R.id.rdwa);
        if (rdwa == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rdwa));
        }
        TextView txtWsapp = ViewBindings.findChildViewById(view, R.id.txtWsapp);
        if (txtWsapp == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtWsapp));
        }
        LinearLayout businessBtn = ViewBindings.findChildViewById(view, R.id.businessBtn);
        if (businessBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.businessBtn));
        }
        RadioButton rdwabusiness = ViewBindings.findChildViewById(view, R.id.rdwabusiness);
        if (rdwabusiness == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rdwabusiness));
        }
        TextView txtWsappbusiness = ViewBindings.findChildViewById(view, R.id.txtWsappbusiness);
        if (txtWsappbusiness == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtWsappbusiness));
        }
        TextView dialogCancel = ViewBindings.findChildViewById(view, R.id.dialogCancel);
        if (dialogCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.dialogCancel));
        }
        // btnSelect is the final lookup, after which all nine children are known non-null.
        TextView btnSelect = ViewBindings.findChildViewById(view, R.id.btnSelect);
        if (btnSelect == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnSelect));
        }
        // The root is cast to CardView last, so a layout whose top view is another class fails
        // here with ClassCastException after every id check has passed.
        return new AppSelectBinding((CardView) view, header, whatsAppBtn, rdwa, txtWsapp, businessBtn, rdwabusiness, txtWsappbusiness, dialogCancel, btnSelect);
    }
}
