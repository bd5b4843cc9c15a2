/*
 * Answers a failed task in one of two ways, chosen by the kind given at construction. Kind 0
 * treats the target as a one-argument callback: it turns the ad flags in AdConfig back on and
 * passes the callback AdConfig.appUpdate. Any other kind treats the target as a SplashActivity: it
 * logs the failure message and lets the splash carry on loading. The target's runtime type must
 * match the kind, or the cast throws ClassCastException.
 */
package app.statuses;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity;

import app.dialog.StatusUtils;

import config.AdConfig;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class FailureListener implements OnFailureListener {
    public final int kind;
    public final Object target;

    public FailureListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        switch (this.kind) {
            case 0:
                Function1 callbackSuccess = (Function1) this.target;
                Intrinsics.checkNotNullParameter(it, "it");
                Log.d("_DataRemoteConfig", "fetchDataRemote:addOnFailureListener");
                // A failed fetch leaves these seven flags true, so ads stay enabled without remote
                // data; stickerInterstitial and playerIntentInterstitial keep whatever value they
                // had.
                AdConfig.homeNative = true;
                AdConfig.mediaNativeBottom = true;
                AdConfig.mediaBackpressInterstitial = true;
                AdConfig.openAd = true;
                AdConfig.exitNative = true;
                AdConfig.mediaBanner = true;
                AdConfig.onclickInterstitial = true;
                callbackSuccess.invoke(AdConfig.appUpdate);
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Intrinsics.checkNotNullParameter(it, "it");
                StatusUtils.logStatus("checkUpdate Failed " + it.getMessage());
                // Startup is not held up by the failed update check; the splash moves on to its
                // normal loading.
                splashActivity.loadOnCreateData();
                return;
        }
    }
}
