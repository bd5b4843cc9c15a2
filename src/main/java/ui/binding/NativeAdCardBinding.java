package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdCardBinding {
    @NonNull
    public final NativeAdView nativeAdView;

    /**
     * Only the first argument is stored. rootView is a separate parameter and is not the value
     * kept in nativeAdView.
     */
    public NativeAdCardBinding(@NonNull NativeAdView nativeAdView, @NonNull ImageView adAppIcon,
            @NonNull TextView adHeadline, @NonNull TextView adDescription,
            @NonNull TextView adCallToAction, @NonNull CardView adMediaCard,
            @NonNull NativeAdView rootView) {
        this.nativeAdView = nativeAdView;

    }


}
