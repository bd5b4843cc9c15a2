/*
 * Binds the main screen's drawer, app bar, selection bar, tabs, pager and included drawer in one
 * private constructor reached only through inflate. Each view is found once through find, and
 * aliases are plain field copies of it. Every name for a view therefore points at one object, and
 * a listener set under one name replaces one set under another. Any missing id throws from the
 * constructor, so no half-built binding escapes.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of activity_main.xml. The selection bar's buttons and the title bar are reached under the
 * two names that their callers use (actionMultiselect and selectAllButton, actionDownload and
 * downloadButton, actionDelete and deleteButton, titleLayout and defaultLayout).
 */
public final class ActivityMainBinding {
    @NonNull
    public final DrawerLayout root;
    /**
     * Same object as root; both exist for callers that use either name.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final LinearLayout defaultLayout;
    @NonNull
    public final ImageView drawerOpen;
    @NonNull
    public final ImageView actionPremium;
    @NonNull
    public final ImageView actionOpenwatsapp;
    @NonNull
    public final ImageView actionWhatsapp;
    @NonNull
    public final LinearLayout selectionLayout;
    @NonNull
    public final ImageView cancelSelection;
    @NonNull
    public final TextView selectedCountText;
    /** The selected-count text again, under the names the pages use. */
    @NonNull
    public final TextView txtSelectedCount;
    @NonNull
    public final TextView selectedCount;
    @NonNull
    public final ImageView actionMultiselect;
    @NonNull
    public final ImageView selectAllButton;
    /** The select-all button and the two bars, under the names the page listener uses. */
    @NonNull
    public final ImageView btnSelectAll;
    @NonNull
    public final LinearLayout selectionBar;
    @NonNull
    public final LinearLayout defaultBar;
    @NonNull
    public final ImageView actionDownload;
    @NonNull
    public final ImageView downloadButton;
    @NonNull
    public final ImageView actionDelete;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final TabLayout tblayout;
    @NonNull
    public final View line;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final NavigationView navcheck;
    @NonNull
    public final CustomDrawerBinding customDrawer;

    /**
     * Runs in field order; the first missing id aborts construction with its name.
     */
    private ActivityMainBinding(@NonNull View view) {
        root = (DrawerLayout) view;
        drawerLayout = root;
        appbar = find(view, R.id.appbar);
        titleLayout = find(view, R.id.titleLayout);
        defaultLayout = titleLayout;
        drawerOpen = find(view, R.id.drawerOpen);
        actionPremium = find(view, R.id.actionPremium);
        actionOpenwatsapp = find(view, R.id.actionOpenwatsapp);
        actionWhatsapp = find(view, R.id.actionWhatsapp);
        selectionLayout = find(view, R.id.selectionLayout);
        cancelSelection = find(view, R.id.cancelSelection);
        selectedCountText = find(view, R.id.selectedCountText);
        txtSelectedCount = selectedCountText;
        // Three fields, one TextView: text set through any of them shows in all.
        selectedCount = selectedCountText;
        actionMultiselect = find(view, R.id.actionMultiselect);
        // btnSelectAll, set next, is a third name for this same actionMultiselect view.
        selectAllButton = actionMultiselect;
        btnSelectAll = selectAllButton;
        // The two bars reuse the layouts found above: selectionBar is selectionLayout and
        // defaultBar is titleLayout.
        selectionBar = selectionLayout;
        defaultBar = titleLayout;
        actionDownload = find(view, R.id.actionDownload);
        downloadButton = actionDownload;
        actionDelete = find(view, R.id.actionDelete);
        deleteButton = actionDelete;
        tblayout = find(view, R.id.tblayout);
        line = find(view, R.id.line);
        viewPager = find(view, R.id.viewPager);
        fragmentContainer = find(view, R.id.fragment_container);
        navcheck = find(view, R.id.navcheck);
        // The include's root is found first, so a missing include fails here with its own id
        // before the nested binding is bound.
        customDrawer = CustomDrawerBinding.bind(find(view, R.id.customDrawer));
    }

    /** Looks a view up by id; a missing one fails with its resource name. */
    private static <T extends View> T find(View view, int id) {
        // T is inferred from the field assigned, so a view of another type throws
        // ClassCastException at that assignment, not here.
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no parent-derived layout params and is never
        // attached here.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
