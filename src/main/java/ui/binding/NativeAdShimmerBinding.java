/*
 * Binds a placeholder layout holding two ShimmerFrameLayouts and several mock ad views. bind walks
 * fifteen child IDs in a fixed order and throws NullPointerException naming the first missing one.
 * It keeps only the root and the two shimmer layouts. getRoot and getAdShimmerContainer return
 * different views: the banner shimmer and the root layout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wa.status.app.downloader.photo.video.status.R;

import androidx.viewbinding.ViewBindings;

public final class NativeAdShimmerBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShimmerFrameLayout adShimmerBanner;
    @NonNull
    public final ShimmerFrameLayout adShimmerNative;

    /**
     * Parameter order is banner, root, native, unlike the field order; bind passes them in exactly
     * this order.
     */
    public NativeAdShimmerBinding(@NonNull ShimmerFrameLayout adShimmerBanner,
            @NonNull ConstraintLayout rootView,
            @NonNull ShimmerFrameLayout adShimmerNative) {
        this.rootView = rootView;
        this.adShimmerBanner = adShimmerBanner;
        this.adShimmerNative = adShimmerNative;
    }

    /** The banner shimmer, which the home native ad hides. */
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return adShimmerBanner;
    }

    /** The whole placeholder, shown while the home native ad loads. */
    @NonNull
    public ConstraintLayout getAdShimmerContainer() {
        return rootView;
    }

    @NonNull
    public static NativeAdShimmerBinding bind(@NonNull View rootView) {
        // As in the other nested binders, id is reassigned before each lookup. The failure message
        // then names the view that stopped the chain, and no later lookups run.
        int id = R.id.ad;
        TextView ad = ViewBindings.findChildViewById(rootView, id);
        if (ad != null) {
            id = R.id.ad_call_to_action;
            TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction != null) {
                id = R.id.ad_headline;
                TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
                if (adHeadline != null) {
                    id = R.id.adMedia;
                    // adMedia and shimmer_ad_media are MediaViews and shimmer_NativeView is a
                    // NativeAdView from the Google Mobile Ads library. Each typed assignment casts
                    // the result, so a view of another type throws ClassCastException.
                    MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
                    if (adMedia != null) {
                        id = R.id.adShimmerBanner;
                        ShimmerFrameLayout adShimmerBanner = ViewBindings.findChildViewById(rootView, id);
                        if (adShimmerBanner != null) {
                            // The root is cast only after five lookups succeed, so a missing
                            // adShimmerBanner is reported before a wrong root type is detected.
                            ConstraintLayout constraintRoot = (ConstraintLayout) rootView;
                            id = R.id.adShimmerNative;
                            ShimmerFrameLayout adShimmerNative = ViewBindings.findChildViewById(rootView, id);
                            if (adShimmerNative != null) {
                                // From cons through shimmer_NativeView, the views are only checked
                                // for presence; none of them reaches the constructor.
                                id = R.id.cons;
                                ConstraintLayout cons = ViewBindings.findChildViewById(rootView, id);
                                if (cons != null) {
                                    id = R.id.guideline;
                                    Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                    if (guideline != null) {
                                        id = R.id.shimmer_ad_action;
                                        AppCompatButton shimmerAdAction = ViewBindings.findChildViewById(rootView, id);
                                        if (shimmerAdAction != null) {
                                            id = R.id.shimmer_ad_body;
                                            TextView shimmerAdBody = ViewBindings.findChildViewById(rootView, id);
                                            if (shimmerAdBody != null) {
                                                id = R.id.shimmer_ad_headline;
                                                TextView shimmerAdHeadline = ViewBindings.findChildViewById(rootView, id);
                                                if (shimmerAdHeadline != null) {
                                                    id = R.id.shimmer_ad_icon;
                                                    ImageView shimmerAdIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (shimmerAdIcon != null) {
                                                        id = R.id.shimmer_ad_media;
                                                        MediaView shimmerAdMedia = ViewBindings.findChildViewById(rootView, id);
                                                        if (shimmerAdMedia != null) {
                                                            id = R.id.shimmer_adText;
                                                            TextView shimmerAdText = ViewBindings.findChildViewById(rootView, id);
                                                            if (shimmerAdText != null) {
                                                                id = R.id.shimmer_NativeView;
                                                                NativeAdView shimmerNativeView = ViewBindings.findChildViewById(rootView, id);
                                                                if (shimmerNativeView != null) {
                                                                    // Only adShimmerBanner, the cast root and
                                                                    // adShimmerNative are passed on, in the
                                                                    // constructor's banner, root, native order.
                                                                    return new NativeAdShimmerBinding(adShimmerBanner, constraintRoot, adShimmerNative);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if guideline is missing, the eighth check fails with id equal to
        // R.id.guideline. The seven lookups after it are skipped, and the message ends with that
        // ID's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
