/*
 * Binds the recovery permission bottom sheet: a heading plus a title, subtitle and button text for
 * storage and for notification permission, all TextViews under a LinearLayout root. Inflation goes
 * through bind, which checks each child in field order and throws on the first one missing, so the
 * constructor only ever receives non-null views from it. getCardBg gives back root itself, so
 * styling applied through it lands on the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of recovery_perm_bottom_sheet.xml.
 */
public final class RecoveryPermBottomSheetBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView storagePermissionTitle;
    @NonNull
    public final TextView storagePermissionSubtitle;
    /**
     * Declared as a TextView, as is notificationPermissionBtn. Any TextView subclass at this id
     * binds, and only TextView methods are reachable through the field without a cast.
     */
    @NonNull
    public final TextView storagePermissionBtn;
    @NonNull
    public final TextView notificationPermissionTitle;
    @NonNull
    public final TextView notificationPermissionSubtitle;
    @NonNull
    public final TextView notificationPermissionBtn;

    /**
     * All seven child parameters are TextViews taken by position. Swapping, for example, the
     * storage and notification subtitles compiles but binds each field to the wrong view. Calling
     * this directly skips the null checks in bind.
     */
    public RecoveryPermBottomSheetBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView storagePermissionTitle, @NonNull TextView storagePermissionSubtitle, @NonNull TextView storagePermissionBtn, @NonNull TextView notificationPermissionTitle, @NonNull TextView notificationPermissionSubtitle, @NonNull TextView notificationPermissionBtn) {
        this.root = root;
        this.title = title;
        this.storagePermissionTitle = storagePermissionTitle;
        this.storagePermissionSubtitle = storagePermissionSubtitle;
        this.storagePermissionBtn = storagePermissionBtn;
        this.notificationPermissionTitle = notificationPermissionTitle;
        this.notificationPermissionSubtitle = notificationPermissionSubtitle;
        this.notificationPermissionBtn = notificationPermissionBtn;
    }

    /** The sheet's background, which the dark themes replace. */
    @NonNull
    public LinearLayout getCardBg() {
        // Returns root itself, so getCardBg() == root always holds and no separate view is bound
        // for it.
        return root;
    }

    @NonNull
    public static RecoveryPermBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: with no parent, the root's layout_ attributes build no params, and
        // the caller attaches root where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecoveryPermBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the LinearLayout root, not parent, is returned and passed to
        // bind. attachToParent true with a null parent throws at addView.
        View view = inflater.inflate(R.layout.recovery_perm_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static RecoveryPermBottomSheetBinding bind(@NonNull View view) {
        // Checks run title first and notificationPermissionBtn last. The first null throws, so
        // with both storagePermissionBtn and notificationPermissionTitle absent, only
        // storagePermissionBtn is named in the message.
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title));
        }
        TextView storagePermissionTitle = ViewBindings.findChildViewById(view, R.id.storagePermissionTitle);
        if (storagePermissionTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.storagePermissionTitle));
        }
        TextView storagePermissionSubtitle = ViewBindings.findChildViewById(view, R.id.storagePermissionSubtitle);
        if (storagePermissionSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.storagePermissionSubtitle));
        }
        TextView storagePermissionBtn = ViewBindings.findChildViewById(view, R.id.storagePermissionBtn);
        if (storagePermissionBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.storagePermissionBtn));
        }
        TextView notificationPermissionTitle = ViewBindings.findChildViewById(view, R.id.notificationPermissionTitle);
        if (notificationPermissionTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.notificationPermissionTitle));
        }
        TextView notificationPermissionSubtitle = ViewBindings.findChildViewById(view, R.id.notificationPermissionSubtitle);
        if (notificationPermissionSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.notificationPermissionSubtitle));
        }
        TextView notificationPermissionBtn = ViewBindings.findChildViewById(view, R.id.notificationPermissionBtn);
        if (notificationPermissionBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.notificationPermissionBtn));
        }
        // The LinearLayout cast is the final step that can fail. The argument order must match the
        // constructor's parameter list.
        return new RecoveryPermBottomSheetBinding((LinearLayout) view, title, storagePermissionTitle, storagePermissionSubtitle, storagePermissionBtn, notificationPermissionTitle, notificationPermissionSubtitle, notificationPermissionBtn);
    }
}
