// Stand-in for the Google Mobile Ads SDK: the playback of a native ad's video.
package com.google.android.gms.ads;

public final class VideoController {
}
