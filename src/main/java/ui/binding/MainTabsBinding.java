/*
 * Binds the fragment_recovery_main layout. bind looks up a content frame, a tab container, an
 * inner ConstraintLayout, a TabLayout and a SmartViewPager, and stores them together with the
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.wa.status.app.downloader.photo.video.status.R;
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

    /** Binds fragment_recovery_main. */
    @NonNull
    public static MainTabsBinding bind(@NonNull View view) {
        // All five lookups run before any check; each searches the root's descendants by ID.
        FrameLayout contentFrame = ViewBindings.findChildViewById(view, R.id.contentFrame);
        LinearLayout tabsContainer = ViewBindings.findChildViewById(view, R.id.tabsContainer);
        ConstraintLayout containerLayout = ViewBindings.findChildViewById(view, R.id.containerLayout);
        TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
        SmartViewPager viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
        // One combined check, so the exception names the layout fragment_recovery_main but not
        // which of the five IDs was missing.
        if (contentFrame == null || tabsContainer == null || containerLayout == null || tabLayout == null || viewPager == null) {
            throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.fragment_recovery_main));
        }
        // The root cast requires a ConstraintLayout. The root is passed first and the looked-up
        // containerLayout fourth.
        return new MainTabsBinding((ConstraintLayout) view, contentFrame, tabsContainer, containerLayout, tabLayout, viewPager);
    }




}
