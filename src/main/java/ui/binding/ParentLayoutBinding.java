package ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root and the binding of the included layout. The caller must build that nested binding
 * first.
 */
public final class ParentLayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final IncludedLayoutBinding includedLayout;

    public ParentLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludedLayoutBinding includedLayout) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
    }


}
