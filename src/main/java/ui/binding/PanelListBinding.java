package ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

    /**
     * The argument order is root, icon, title, footer, list, unlike the field order. rootView and
     * footerContainer are both RelativeLayout, so swapping them still compiles.
     */
    public PanelListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull TextView titleText, @NonNull RelativeLayout footerContainer,
            @NonNull RecyclerView itemsList) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        this.footerContainer = footerContainer;
        this.icon = icon;
        this.titleText = titleText;
    }

}
