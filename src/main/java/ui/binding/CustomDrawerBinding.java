/*
 * Binds the custom_drawer layout: a LinearLayout root and twenty-eight children, mostly row
 * containers next to text views, plus two Switch toggles, two plain dividers and a version text
 * view. inflate passes the inflated view to bind, which resolves each child by id in field order,
 * throws on the first one missing and builds the object only after all succeed, so every field of
 * a returned binding is set. The two switches are also reachable through getters that return the
 * same objects.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of custom_drawer.xml.
 */
public final class CustomDrawerBinding {
    /**
     * Not looked up by id; bind casts the given view to LinearLayout for it.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout sideNavLayoutTop;
    @NonNull
    public final ImageView backArrow;
    /**
     * Rows and labels come in pairs in field, parameter and lookup order: navHome/txtHome,
     * navInfo/txtInfo, navLanguages/txtLocalization, navShare/txtShare, navrateus/txtRate,
     * feedbackForm/txtFeedbackFormDialog, navPolicy/txtPolicy, navServiceRestart/txtService.
     */
    @NonNull
    public final LinearLayout navHome;
    @NonNull
    public final TextView txtHome;
    /**
     * notificationRow, txtNotification and notificationSwitchToggle are consecutive, as are
     * autosaveRow, autoSaveStatusText and autosaveSwitchToggle.
     */
    @NonNull
    public final LinearLayout notificationRow;
    @NonNull
    public final TextView txtNotification;
    /**
     * Same object that getNotificationSwitch returns; listeners or checked state set through
     * either name apply to one Switch.
     */
    @NonNull
    public final Switch notificationSwitchToggle;
    @NonNull
    public final LinearLayout autosaveRow;
    @NonNull
    public final TextView autoSaveStatusText;
    /**
     * Same object that getAutosaveSwitch returns, so code using either name reads and writes one
     * checked state.
     */
    @NonNull
    public final Switch autosaveSwitchToggle;
    /**
     * Typed as plain View, so bind accepts any view class for this id without a cast failure.
     */
    @NonNull
    public final View dividerLine;
    @NonNull
    public final LinearLayout navInfo;
    @NonNull
    public final TextView txtInfo;
    @NonNull
    public final LinearLayout navLanguages;
    @NonNull
    public final TextView txtLocalization;
    @NonNull
    public final LinearLayout navShare;
    @NonNull
    public final TextView txtShare;
    @NonNull
    public final LinearLayout navrateus;
    @NonNull
    public final TextView txtRate;
    @NonNull
    public final LinearLayout feedbackForm;
    @NonNull
    public final TextView txtFeedbackFormDialog;
    @NonNull
    public final LinearLayout navPolicy;
    @NonNull
    public final TextView txtPolicy;
    /**
     * Also plain View, like dividerLine; only the presence of its id is checked.
     */
    @NonNull
    public final View recoveryDividerLine;
    @NonNull
    public final TextView recoveryTitle;
    @NonNull
    public final LinearLayout navServiceRestart;
    @NonNull
    public final TextView txtService;
    /**
     * Bound last; a bind failure that names txtVersion means every other id was found.
     */
    @NonNull
    public final TextView txtVersion;

    /** The two drawer switches, under the names the drawer setup uses. */
    @NonNull
    public Switch getNotificationSwitch() {
        return notificationSwitchToggle;
    }

    /**
     * Like getNotificationSwitch, returns the stored field itself; neither getter holds state of
     * its own.
     */
    @NonNull
    public Switch getAutosaveSwitch() {
        return autosaveSwitchToggle;
    }

    /**
     * Takes twenty-nine views by position in field order; twelve are TextView and twelve, the root
     * included, are LinearLayout, so swapped same-typed arguments compile silently and bind's
     * argument list must keep this order. The two View parameters accept any view at all.
     */
    public CustomDrawerBinding(@NonNull LinearLayout root, @NonNull LinearLayout sideNavLayoutTop, @NonNull ImageView backArrow, @NonNull LinearLayout navHome, @NonNull TextView txtHome, @NonNull LinearLayout notificationRow, @NonNull TextView txtNotification, @NonNull Switch notificationSwitchToggle, @NonNull LinearLayout autosaveRow, @NonNull TextView autoSaveStatusText, @NonNull Switch autosaveSwitchToggle, @NonNull View dividerLine, @NonNull LinearLayout navInfo, @NonNull TextView txtInfo, @NonNull LinearLayout navLanguages, @NonNull TextView txtLocalization, @NonNull LinearLayout navShare, @NonNull TextView txtShare, @NonNull LinearLayout navrateus, @NonNull TextView txtRate, @NonNull LinearLayout feedbackForm, @NonNull TextView txtFeedbackFormDialog, @NonNull LinearLayout navPolicy, @NonNull TextView txtPolicy, @NonNull View recoveryDividerLine, @NonNull TextView recoveryTitle, @NonNull LinearLayout navServiceRestart, @NonNull TextView txtService, @NonNull TextView txtVersion) {
        this.root = root;
        this.sideNavLayoutTop = sideNavLayoutTop;
        this.backArrow = backArrow;
        this.navHome = navHome;
        this.txtHome = txtHome;
        this.notificationRow = notificationRow;
        this.txtNotification = txtNotification;
        this.notificationSwitchToggle = notificationSwitchToggle;
        this.autosaveRow = autosaveRow;
        this.autoSaveStatusText = autoSaveStatusText;
        this.autosaveSwitchToggle = autosaveSwitchToggle;
        this.dividerLine = dividerLine;
        this.navInfo = navInfo;
        this.txtInfo = txtInfo;
        this.navLanguages = navLanguages;
        this.txtLocalization = txtLocalization;
        this.navShare = navShare;
        this.txtShare = txtShare;
        this.navrateus = navrateus;
        this.txtRate = txtRate;
        this.feedbackForm = feedbackForm;
        this.txtFeedbackFormDialog = txtFeedbackFormDialog;
        this.navPolicy = navPolicy;
        this.txtPolicy = txtPolicy;
        this.recoveryDividerLine = recoveryDividerLine;
        this.recoveryTitle = recoveryTitle;
        this.navServiceRestart = navServiceRestart;
        this.txtService = txtService;
        this.txtVersion = txtVersion;
    }

    @NonNull
    public static CustomDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the drawer root is returned unattached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach; parent only provides layout params, and the
        // addView below does the attaching, which throws NullPointerException when attachToParent
        // is true and parent is null.
        View view = inflater.inflate(R.layout.custom_drawer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a missing id throws with the view already added to
        // parent.
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static CustomDrawerBinding bind(@NonNull View view) {
        // Lookups run in field order and stop at the first null, so if navHome and txtVersion were
        // both missing, only navHome would be named in the message.
        LinearLayout sideNavLayoutTop = ViewBindings.findChildViewById(view, R.id.sideNavLayoutTop);
        if (sideNavLayoutTop == null) {
            // getResourceName turns the integer id into its package:type/name string for the
            // message; the exception type stays NullPointerException.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.sideNavLayoutTop));
        }
        ImageView backArrow = ViewBindings.findChildViewById(view, R.id.backArrow);
        if (backArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.backArrow));
        }
        LinearLayout navHome = ViewBindings.findChildViewById(view, R.id.navHome);
        if (navHome == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.navHome));
        }
        TextView txtHome = ViewBindings.findChildViewById(view, R.id.txtHome);
        if (txtHome == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtHome));
        }
        LinearLayout notificationRow = ViewBindings.findChildViewById(view, R.id.notificationRow);
        if (notificationRow == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.notificationRow));
        }
        TextView txtNotification = ViewBindings.findChildViewById(view, R.id.txtNotification);
        if (txtNotification == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtNotification));
        }
        // Cast to android.widget.Switch at this assignment, so a view under this id whose class
        // does not extend Switch throws ClassCastException rather than the message below.
        Switch notificationSwitchToggle = ViewBindings.findChildViewById(view, R.id.notificationSwitchToggle);
        if (notificationSwitchToggle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.notificationSwitchToggle));
        }
        LinearLayout autosaveRow = ViewBindings.findChildViewById(view, R.id.autosaveRow);
        if (autosaveRow == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.autosaveRow));
        }
        TextView autoSaveStatusText = ViewBindings.findChildViewById(view, R.id.autoSaveStatusText);
        if (autoSaveStatusText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.autoSaveStatusText));
        }
        // Same cast rule as notificationSwitchToggle; both switches must exist before any field is
        // assigned.
        Switch autosaveSwitchToggle = ViewBindings.findChildViewById(view, R.id.autosaveSwitchToggle);
        if (autosaveSwitchToggle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.autosaveSwitchToggle));
        }
        // No cast can fail here because the target type is View; only a missing id is caught.
        View dividerLine = ViewBindings.findChildViewById(view, R.id.dividerLine);
        if (dividerLine == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.dividerLine));
        }
        LinearLayout navInfo = ViewBindings.findChildViewById(view, R.id.navInfo);
        if (navInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.navInfo));
        }
        TextView txtInfo = ViewBindings.findChildViewById(view, R.id.txtInfo);
        if (txtInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtInfo));
        }
        LinearLayout navLanguages = ViewBindings.findChildViewById(view, R.id.navLanguages);
        if (navLanguages == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.navLanguages));
        }
        TextView txtLocalization = ViewBindings.findChildViewById(view, R.id.txtLocalization);
        if (txtLocalization == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtLocalization));
        }
        LinearLayout navShare = ViewBindings.findChildViewById(view, R.id.navShare);
        if (navShare == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.navShare));
        }
        TextView txtShare = ViewBindings.findChildViewById(view, R.id.txtShare);
        if (txtShare == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtShare));
        }
        LinearLayout navrateus = ViewBindings.findChildViewById(view, R.id.navrateus);
        if (navrateus == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.navrateus));
        }
        TextView txtRate = ViewBindings.findChildViewById(view, R.id.txtRate);
        if (txtRate == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtRate));
        }
        LinearLayout feedbackForm = ViewBindings.findChildViewById(view, R.id.feedbackForm);
        if (feedbackForm == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.feedbackForm));
        }
        TextView txtFeedbackFormDialog = ViewBindings.findChildViewById(view, R.id.txtFeedbackFormDialog);
        if (txtFeedbackFormDialog == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtFeedbackFormDialog));
        }
        LinearLayout navPolicy = ViewBindings.findChildViewById(view, R.id.navPolicy);
        if (navPolicy == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.navPolicy));
        }
        TextView txtPolicy = ViewBindings.findChildViewById(view, R.id.txtPolicy);
        if (txtPolicy == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtPolicy));
        }
        // Same as dividerLine: any view class passes, and only a missing id throws.
        View recoveryDividerLine = ViewBindings.findChildViewById(view, R.id.recoveryDividerLine);
        if (recoveryDividerLine == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recoveryDividerLine));
        }
        TextView recoveryTitle = ViewBindings.findChildViewById(view, R.id.recoveryTitle);
        if (recoveryTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recoveryTitle));
        }
        // Cast to LinearLayout; a different container class under this id fails with
        // ClassCastException, since the type comes from the assignment target.
        LinearLayout navServiceRestart = ViewBindings.findChildViewById(view, R.id.navServiceRestart);
        if (navServiceRestart == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.navServiceRestart));
        }
        TextView txtService = ViewBindings.findChildViewById(view, R.id.txtService);
        if (txtService == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtService));
        }
        TextView txtVersion = ViewBindings.findChildViewById(view, R.id.txtVersion);
        if (txtVersion == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtVersion));
        }
        // The root cast to LinearLayout comes after all twenty-eight lookups; the argument order
        // here must match the constructor's exactly, because same-typed swaps would compile.
        return new CustomDrawerBinding((LinearLayout) view, sideNavLayoutTop, backArrow, navHome, txtHome, notificationRow, txtNotification, notificationSwitchToggle, autosaveRow, autoSaveStatusText, autosaveSwitchToggle, dividerLine, navInfo, txtInfo, navLanguages, txtLocalization, navShare, txtShare, navrateus, txtRate, feedbackForm, txtFeedbackFormDialog, navPolicy, txtPolicy, recoveryDividerLine, recoveryTitle, navServiceRestart, txtService, txtVersion);
    }
}
