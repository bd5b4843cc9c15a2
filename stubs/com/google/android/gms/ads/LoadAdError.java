// Stand-in for the Google Mobile Ads SDK: why an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** No ad network answered: the stand-in's loads never fail, so there is none to name. */
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
