/*
 * Wraps the root ConstraintLayout of the sticker_detail layout, which the caller either passes in
 * or gets by calling inflate.
 */
package ui.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wa.status.app.downloader.photo.video.status.R;

public final class ContainerBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ContainerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /** Inflates sticker_detail. */
    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false attach flag return the root detached, and the cast throws
        // ClassCastException unless that root is a ConstraintLayout.
        return new ContainerBinding((ConstraintLayout) inflater.inflate(R.layout.sticker_detail, null, false));
    }


}
