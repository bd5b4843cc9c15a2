/*
 * Binds a header panel with a how-to-use section and a permission section, each stored as a
 * container, an image and a button. bind looks up eight children in a fixed order and throws
 * NullPointerException for the first one absent. The binding keeps six of the eight views.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wa.status.app.downloader.photo.video.status.R;

import androidx.viewbinding.ViewBindings;

public final class HowToUsePermissionBinding {
    @NonNull
    public final TextView howToUseButton;
    @NonNull
    public final RelativeLayout howToUseContainer;
    @NonNull
    public final ImageView howToUseImage;
    @NonNull
    public final TextView permissionButton;
    @NonNull
    public final RelativeLayout permissionContainer;
    @NonNull
    public final ImageView permissionImage;

    /**
     * Argument order mirrors the field order: the three how-to-use views first, then the three
     * permission views.
     */
    public HowToUsePermissionBinding(@NonNull TextView howToUseButton,
            @NonNull RelativeLayout howToUseContainer, @NonNull ImageView howToUseImage,
            @NonNull TextView permissionButton, @NonNull RelativeLayout permissionContainer,
            @NonNull ImageView permissionImage) {
        this.howToUseButton = howToUseButton;
        this.howToUseContainer = howToUseContainer;
        this.howToUseImage = howToUseImage;
        this.permissionButton = permissionButton;
        this.permissionContainer = permissionContainer;
        this.permissionImage = permissionImage;
    }

    @NonNull
    public static HowToUsePermissionBinding bind(@NonNull View view) {
        // id is reassigned before every lookup. When a check fails, control drops out of the
        // nesting with id still naming the view that was missing, and no later lookups run.
        int id = R.id.howtouse_btn;
        TextView howToUseButton = ViewBindings.findChildViewById(view, id);
        if (howToUseButton != null) {
            id = R.id.howtouse_container;
            RelativeLayout howToUseContainer = ViewBindings.findChildViewById(view, id);
            if (howToUseContainer != null) {
                id = R.id.howtouse_img;
                ImageView howToUseImage = ViewBindings.findChildViewById(view, id);
                if (howToUseImage != null) {
                    id = R.id.howtouse_msg;
                    // howtouse_msg and permission_text must both be present for bind to succeed,
                    // even though neither is stored in the binding.
                    TextView howToUseMessage = ViewBindings.findChildViewById(view, id);
                    if (howToUseMessage != null) {
                        id = R.id.permission_btn;
                        TextView permissionButton = ViewBindings.findChildViewById(view, id);
                        if (permissionButton != null) {
                            id = R.id.permission_container;
                            RelativeLayout permissionContainer = ViewBindings.findChildViewById(view, id);
                            if (permissionContainer != null) {
                                id = R.id.permission_img;
                                ImageView permissionImage = ViewBindings.findChildViewById(view, id);
                                if (permissionImage != null) {
                                    id = R.id.permission_text;
                                    TextView permissionText = ViewBindings.findChildViewById(view, id);
                                    if (permissionText != null) {
                                        // The cast requires the passed view itself to be a
                                        // ConstraintLayout; otherwise ClassCastException is thrown
                                        // after all eight lookups have succeeded.
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        return new HowToUsePermissionBinding(howToUseButton, howToUseContainer,
                                                howToUseImage, permissionButton, permissionContainer, permissionImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if howtouse_img is absent, the third check fails with id equal to
        // R.id.howtouse_img, so the message ends with that ID's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
