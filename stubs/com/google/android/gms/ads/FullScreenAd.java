// Stand-in for the Google Mobile Ads SDK: what interstitial and app-open ads share. show()
// reports the ad shown, then its impression, then dismissed, each on the main looper; no content
// is fetched or drawn.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // As with the real SDK, the callback set when the events come is the one that hears them,
        // so one set right after show() still does.
        MobileAds.MAIN.post(() -> {
            FullScreenContentCallback shown = callback;
            if (shown == null) {
                return;
            }
            shown.onAdShowedFullScreenContent();
            shown.onAdImpression();
            shown.onAdDismissedFullScreenContent();
        });
    }
}
