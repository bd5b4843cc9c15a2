/*
 * Inflates fragment_messages, optionally into a parent. It collects the root RelativeLayout with
 * three icons, a list, a footer container and its text.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.wa.status.app.downloader.photo.video.status.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class MediaPanelBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final TextView footerText;

    public MediaPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond, @NonNull RecyclerView itemsList,
            @NonNull ImageView iconThird, @NonNull LinearLayout footerContainer,
            @NonNull TextView footerText) {
        this.root = rootView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.itemsList = itemsList;
        this.iconThird = iconThird;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
    }

    /** Inflates fragment_messages. */
    @NonNull
    public static MediaPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns parent rather than the new root, so the
        // next lines recover the root.
        View view = inflater.inflate(R.layout.fragment_messages, parent, attachToParent);
        if (attachToParent) {
            // The freshly attached root is the last child added, so it is read at index childCount
            // - 1. This path requires parent to be non-null.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        // Each child is found with findViewById under the recovered root. The root cast requires a
        // RelativeLayout.
        return new MediaPanelBinding((RelativeLayout) view, view.findViewById(R.id.iconFirst), view.findViewById(R.id.iconSecond),
                view.findViewById(R.id.itemsList), view.findViewById(R.id.iconThird), view.findViewById(R.id.footerContainer),
                view.findViewById(R.id.footerText));
    }


}
