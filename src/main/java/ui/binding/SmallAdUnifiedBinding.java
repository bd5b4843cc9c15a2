/*
 * Inflates small_ad_unified, whose root is a NativeAdView, and checks six children in order,
 * throwing NullPointerException naming the first missing ID. It keeps the call-to-action text, the
 * headline and the MediaView, and stores the root under two names.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wa.status.app.downloader.photo.video.status.R;

import androidx.viewbinding.ViewBindings;

public final class SmallAdUnifiedBinding {
    @NonNull
    public final NativeAdView rootView;
    @NonNull
    public final TextView adCallToAction;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final MediaView adMedia;
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    /**
     * rootView and nativeAdView receive the same inflated root, so both names refer to one
     * NativeAdView.
     */
    public SmallAdUnifiedBinding(@NonNull NativeAdView rootView, @NonNull TextView adCallToAction,
            @NonNull TextView adHeadline, @NonNull MediaView adMedia,
            @NonNull NativeAdView nativeAdView) {
        this.rootView = rootView;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.nativeAdView = nativeAdView;
    }


    @NonNull

    public static SmallAdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false attach flag, the inflated root comes back detached.
        final View view = inflater.inflate(R.layout.small_ad_unified, null, false);
        int id = R.id.ad;
        // R.id.ad, cons and guideline must be present for inflate to return, but they are not kept
        // in the binding.
        TextView ad = ViewBindings.findChildViewById(view, id);
        if (ad != null) {
            id = R.id.ad_call_to_action;
            TextView adCallToAction = ViewBindings.findChildViewById(view, id);
            if (adCallToAction != null) {
                id = R.id.ad_headline;
                TextView adHeadline = ViewBindings.findChildViewById(view, id);
                if (adHeadline != null) {
                    id = R.id.adMedia;
                    MediaView adMedia = ViewBindings.findChildViewById(view, id);
                    if (adMedia != null) {
                        // The root cast happens only after the first four lookups succeed, and
                        // requires the root to be a NativeAdView.
                        NativeAdView nativeAdView = (NativeAdView) view;
                        id = R.id.cons;
                        ConstraintLayout cons = ViewBindings.findChildViewById(view, id);
                        if (cons != null) {
                            id = R.id.guideline;
                            Guideline guideline = ViewBindings.findChildViewById(view, id);
                            if (guideline != null) {
                                return new SmallAdUnifiedBinding((NativeAdView) view, adCallToAction, adHeadline, adMedia, nativeAdView);
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if cons is missing, id is R.id.cons, the guideline lookup is skipped, and
        // the message ends with the resource name of cons.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
