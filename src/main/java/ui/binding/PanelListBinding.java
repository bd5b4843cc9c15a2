/*
 * Binds the frag_saved layout. bind finds an icon, a title text, a footer RelativeLayout and the
 * list, and the constructor stores the list and the footer under two names each.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.wa.status.app.downloader.photo.video.status.R;

public final class PanelListBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final RelativeLayout footerContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    /** The list and the empty state, under the names the saved page's observer uses. */
    @NonNull
    public final RecyclerView rvsaveditems;
    @NonNull
    public final RelativeLayout emptyText;

    /**
     * The argument order is icon, title, footer, list, which differs from the field order; bind
     * passes them in this order.
     */
    public PanelListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull TextView titleText, @NonNull RelativeLayout footerContainer,
            @NonNull RecyclerView itemsList) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        // rvsaveditems and itemsList are one RecyclerView, and emptyText and footerContainer are
        // one RelativeLayout. Visibility set through either name shows on the same view.
        this.rvsaveditems = itemsList;
        this.emptyText = footerContainer;
        this.footerContainer = footerContainer;
        this.icon = icon;
        this.titleText = titleText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Binds frag_saved. */
    @NonNull
    public static PanelListBinding bind(@NonNull View view) {
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
        RelativeLayout footerContainer = ViewBindings.findChildViewById(view, R.id.footerContainer);
        RecyclerView itemsList = ViewBindings.findChildViewById(view, R.id.itemsList);
        // All four lookups run before one check, so the message names frag_saved and not the
        // missing ID.
        if (icon == null || titleText == null || footerContainer == null || itemsList == null) {
            throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.frag_saved));
        }
        // The cast succeeds only when the root of frag_saved is a RelativeLayout.
        return new PanelListBinding((RelativeLayout) view, icon, titleText, footerContainer, itemsList);
    }

}
