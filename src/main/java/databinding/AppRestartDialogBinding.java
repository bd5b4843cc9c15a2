/*
 * Holds typed references to the restart dialog's views so callers skip repeated id lookups. Both
 * inflate overloads end in bind, which resolves every child by id before the constructor stores
 * them. The root itself becomes the card field by a cast, so the layout's top element must be a
 * CardView. Fields are final and set once, so a binding always refers to the view tree it was
 * bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of dailog_app_restart.xml.
 */
public final class AppRestartDialogBinding {
    /**
     * The inflated or passed-in view itself, not a child found by id.
     */
    @NonNull
    public final CardView root;
    @NonNull
    public final TextView header;
    @NonNull
    public final RelativeLayout one;
    @NonNull
    public final TextView txtWsapp;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnRestart;

    public AppRestartDialogBinding(@NonNull CardView root, @NonNull TextView header, @NonNull RelativeLayout one, @NonNull TextView txtWsapp, @NonNull TextView btnCancel, @NonNull TextView btnRestart) {
        this.root = root;
        this.header = header;
        this.one = one;
        this.txtWsapp = txtWsapp;
        this.btnCancel = btnCancel;
        this.btnRestart = btnRestart;
    }

    @NonNull
    public static AppRestartDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, so the root
        // keeps none until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppRestartDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it. Attaching is done
        // by hand below, so the result is always the layout root rather than the parent.
        View view = inflater.inflate(R.layout.dailog_app_restart, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static AppRestartDialogBinding bind(@NonNull View view) {
        // Lookups run in this order, so when several ids are absent only the first, header, is
        // reported.
        TextView header = ViewBindings.findChildViewById(view, R.id.header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.header));
        }
        RelativeLayout one = ViewBindings.findChildViewById(view, R.id.one);
        if (one == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.one));
        }
        TextView txtWsapp = ViewBindings.findChildViewById(view, R.id.txtWsapp);
        if (txtWsapp == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtWsapp));
        }
        TextView btnCancel = ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnCancel));
        }
        TextView btnRestart = ViewBindings.findChildViewById(view, R.id.btnRestart);
        if (btnRestart == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnRestart));
        }
        // A root that is not a CardView throws ClassCastException here, after all children were
        // found.
        return new AppRestartDialogBinding((CardView) view, header, one, txtWsapp, btnCancel, btnRestart);
    }
}
