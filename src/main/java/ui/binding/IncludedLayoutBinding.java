/*
 * Binds an already inflated view tree. There is no inflate here, so callers pass bind a view they
 * obtained elsewhere. The private constructor fills every final field through find, which throws
 * on the first missing id, so a finished instance never has a null field. Each shimmer include is
 * found first and then handed to NativeAdShimmerBinding.bind, which does its own lookups.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.wa.status.app.downloader.photo.video.status.R;
import com.wa.status.app.downloader.photo.video.status.helpers.SmartViewPager;

/**
 * Views of app_bar_main.xml, the status page inside fragment_main: its tabs, the pager of the
 * images, videos and saved fragments, the recovery button and the home ad frames.
 */
public final class IncludedLayoutBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final SmartViewPager viewpager;
    @NonNull
    public final TextView enableService;
    @NonNull
    public final FrameLayout adFrameHome;
    @NonNull
    public final FrameLayout adFrameHomeBottom;
    @NonNull
    public final NativeAdShimmerBinding shimmerIncludeTop;
    @NonNull
    public final NativeAdShimmerBinding shimmerIncludeBottom;

    private IncludedLayoutBinding(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing id can be reported.
        root = (LinearLayout) view;
        tabs = find(view, R.id.tabs);
        viewpager = find(view, R.id.viewpager);
        enableService = find(view, R.id.enableService);
        adFrameHome = find(view, R.id.adFrameHome);
        adFrameHomeBottom = find(view, R.id.adFrameHomeBottom);
        shimmerIncludeTop = NativeAdShimmerBinding.bind(find(view, R.id.shimmerIncludeTop));
        shimmerIncludeBottom = NativeAdShimmerBinding.bind(find(view, R.id.shimmerIncludeBottom));
    }

    /**
     * T is inferred from the field being assigned. A view whose class does not match that field
     * therefore fails with ClassCastException at the caller's assignment, not inside this method.
     */
    static <T extends View> T find(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View view) {
        return new IncludedLayoutBinding(view);
    }
}
