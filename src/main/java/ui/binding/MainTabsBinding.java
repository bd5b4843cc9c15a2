package ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.wa.status.app.downloader.photo.video.status.helpers.SmartViewPager;

public final class MainTabsBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout tabsContainer;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final SmartViewPager viewPager;

    /**
     * rootView and containerLayout are both ConstraintLayout, so passing them swapped still
     * compiles but keeps the wrong views.
     */
    public MainTabsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull LinearLayout tabsContainer, @NonNull ConstraintLayout containerLayout,
            @NonNull TabLayout tabLayout,
            @NonNull SmartViewPager viewPager) {
        this.root = rootView;
        this.contentFrame = contentFrame;
        this.tabsContainer = tabsContainer;
        this.containerLayout = containerLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }




}
