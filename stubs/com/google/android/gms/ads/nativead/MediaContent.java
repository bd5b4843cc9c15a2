// Stand-in for the Google Mobile Ads SDK: a native ad's media.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoController;

public interface MediaContent {
    float getAspectRatio();

    VideoController getVideoController();
}
