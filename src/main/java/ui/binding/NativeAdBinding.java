/*
 * Binds the native ad layout, whose root is a NativeAdView, and exposes its container, icon,
 * headline, body, media and call-to-action views as final fields. The inflate overloads create the
 * tree and pass it to bind. bind checks the six children in field order and only then casts the
 * root, so a NativeAdBinding is never built with a null view. The views are only held here;
 * nothing in this class registers them with the ad view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of native_ad_language.xml.
 */
public final class NativeAdBinding {
    @NonNull
    public final NativeAdView root;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView headline;
    @NonNull
    public final TextView body;
    @NonNull
    public final MediaView media;
    @NonNull
    public final Button callToAction;

    public NativeAdBinding(@NonNull NativeAdView root, @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull TextView headline, @NonNull TextView body, @NonNull MediaView media, @NonNull Button callToAction) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.headline = headline;
        this.body = body;
        this.media = media;
        this.callToAction = callToAction;
    }

    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the root's layout_ attributes are dropped because there is no
        // parent to build params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the NativeAdView itself rather than
        // parent. An attachToParent of true with a null parent throws at addView.
        View view = inflater.inflate(R.layout.native_ad_language, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static NativeAdBinding bind(@NonNull View view) {
        // Checks run in this order and stop at the first null. When several ids are absent, the
        // message names only the earliest one, for example container before icon.
        LinearLayout container = ViewBindings.findChildViewById(view, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.container));
        }
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon));
        }
        TextView headline = ViewBindings.findChildViewById(view, R.id.headline);
        if (headline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.headline));
        }
        TextView body = ViewBindings.findChildViewById(view, R.id.body);
        if (body == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.body));
        }
        MediaView media = ViewBindings.findChildViewById(view, R.id.media);
        if (media == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.media));
        }
        Button callToAction = ViewBindings.findChildViewById(view, R.id.callToAction);
        if (callToAction == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.callToAction));
        }
        // The root cast comes last, after all six lookups have succeeded. A root of any other
        // class throws ClassCastException here.
        return new NativeAdBinding((NativeAdView) view, container, icon, headline, body, media, callToAction);
    }
}
