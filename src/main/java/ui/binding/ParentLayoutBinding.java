package ui.binding;

import androidx.annotation.NonNull;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of fragment_main.xml: the root (also as mainLayout) and the included app_bar_main (also
 * its tabs as tabLayout).
 */
public final class ParentLayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final IncludedLayoutBinding appBarMain;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final TabLayout tabLayout;

    public ParentLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludedLayoutBinding includedLayout) {
        this.rootView = rootView;
        this.appBarMain = includedLayout;
        this.mainLayout = rootView;
        this.tabLayout = includedLayout.tabs;
    }

    /** Binds fragment_main.xml: its root and the included app_bar_main. */
    @NonNull
    public static ParentLayoutBinding bind(@NonNull View view) {
        return new ParentLayoutBinding((ConstraintLayout) view,
                IncludedLayoutBinding.bind(IncludedLayoutBinding.find(view, R.id.appBarMain)));
    }


}
