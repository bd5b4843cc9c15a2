/*
 * Inflates exit_ad_unified and gathers its ad views through one helper that throws on any missing
 * ID. The root NativeAdView is stored twice, as nativeAdView and as root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of exit_ad_unified.xml, the exit sheet's native ad. Its root is the NativeAdView.
 */
public final class NativeAdCardBinding {
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final NativeAdView root;
    @NonNull
    public final ImageView adAppIcon;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final TextView adCallToAction;
    @NonNull
    public final CardView adIcon;

    /**
     * adDescription is stored as adBody and adMediaCard as adIcon, so the parameter names differ
     * from the public field names.
     */
    public NativeAdCardBinding(@NonNull NativeAdView nativeAdView, @NonNull ImageView adAppIcon,
            @NonNull TextView adHeadline, @NonNull TextView adDescription,
            @NonNull TextView adCallToAction, @NonNull CardView adMediaCard,
            @NonNull NativeAdView rootView) {
        this.nativeAdView = nativeAdView;
        this.root = rootView;
        this.adAppIcon = adAppIcon;
        this.adHeadline = adHeadline;
        this.adBody = adDescription;
        this.adCallToAction = adCallToAction;
        this.adIcon = adMediaCard;
    }

    @NonNull
    public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.exit_ad_unified, null, false);
        NativeAdView adView = (NativeAdView) view;
        // Arguments evaluate left to right, so the first missing view in the order ad_app_icon,
        // ad_headline, adBody, ad_call_to_action, adIcon is the one reported.
        return new NativeAdCardBinding(adView, find(view, R.id.ad_app_icon), find(view, R.id.ad_headline),
                find(view, R.id.adBody), find(view, R.id.ad_call_to_action), find(view, R.id.adIcon), adView);
    }

    /**
     * T is inferred from the constructor parameter each result fills. A view of the wrong type
     * raises ClassCastException at the call site, not inside find.
     */
    private static <T extends View> T find(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // The message carries the resource name of the absent ID, resolved through the root
            // view's resources.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
