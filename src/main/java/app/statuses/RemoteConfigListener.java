/*
 * Reads a finished remote config fetch into app state. It stores the A/B group in preferences,
 * copies the ad switches from the JSON under keyRemote into AdConfig, then stores the banner
 * settings on the owning RemoteConfigFetcher and the splash settings in AdConfig. The steps run in
 * order inside one try block, so any exception stops the rest but still reports appUpdate through
 * the catch. Values assigned before the exception stay in place. Examples are a non-numeric
 * Recovery_release, malformed JSON or a missing entry.
 */
package app.statuses;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.wa.status.app.downloader.photo.video.status.R;
import com.wa.status.app.downloader.photo.video.status.ads.AdsData;
import com.wa.status.app.downloader.photo.video.status.helpers.NativeBannerRemote;
import com.wa.status.app.downloader.photo.video.status.helpers.SplashAdsUtils;

import app.dialog.Prefs.StatusPrefs;
import app.dialog.StatusUtils;

import config.AdConfig;

import ads.banner.InterstitialAdManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Handles completion of a remote config fetch. It stores the A/B group and the ad flags, then
 * reports AdConfig.appUpdate to the callback when the fetch succeeded or threw; a failed fetch is
 * answered by the failure listener.
 */
public final class RemoteConfigListener implements OnCompleteListener {
    public final FirebaseRemoteConfig remoteConfig;
    public final RemoteConfigFetcher owner;
    public final Activity activity;
    /**
     * Remote config key whose string value is the ads JSON parsed into AdsData.
     */
    public final String keyRemote;
    /**
     * Only the value "PlayerScreen" triggers preloading of the player interstitial.
     */
    public final String callingFrom;
    public final Function1 callbackSuccess;

    public RemoteConfigListener(FirebaseRemoteConfig remoteConfig, RemoteConfigFetcher owner, Activity activity, String keyRemote, String callingFrom, Function1 callbackSuccess) {
        this.remoteConfig = remoteConfig;
        this.owner = owner;
        this.activity = activity;
        this.keyRemote = keyRemote;
        this.callingFrom = callingFrom;
        this.callbackSuccess = callbackSuccess;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task it) {
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        RemoteConfigFetcher owner = this.owner;
        Activity activity = this.activity;
        String keyRemote = this.keyRemote;
        String callingFrom = this.callingFrom;
        Function1 callbackSuccess = this.callbackSuccess;

        Intrinsics.checkNotNullParameter(it, "it");

        try {
            Gson gson = new Gson();
            // On a failed task only the log line runs here; the failure listener answers the
            // callback.
            if (it.isSuccessful()) {
                Log.d("_DataRemoteConfig", "fetchDataRemote: Successful");

                String string = remoteConfig.getString("Recovery_release");
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric value;
                // the catch then reports appUpdate, and every ad flag keeps its previous value.
                int abtest = Integer.parseInt(string);

                // With the default of 2, a user who was never assigned a group is open to
                // assignment.
                int prefAbTest = StatusPrefs.getPrefs(activity).getInt("abTest", 2);

                // A stored group of 0 or 1 is kept unless the remote group is 2 or 3. For example,
                // stored 1 with remote 0 leaves abTest at 1 and showRecovery unchanged, while
                // stored 2 with remote 0 stores 0 and sets showRecovery to false.
                if (prefAbTest == 2 || prefAbTest == 3 || abtest == 2 || abtest == 3) {
                    StatusPrefs.getPrefs(activity).edit().putInt("abTest", abtest).apply();
                    // Odd groups (1, 3) show recovery and even groups (0, 2) hide it; a value
                    // outside 0 to 3 is still written to abTest but leaves showRecovery as it was.
                    switch (abtest) {
                        case 0:
                            StatusPrefs.getPrefs(activity).edit().putBoolean("showRecovery", false).apply();
                            break;
                        case 1:
                            StatusPrefs.getPrefs(activity).edit().putBoolean("showRecovery", true).apply();
                            break;
                        case 2:
                            StatusPrefs.getPrefs(activity).edit().putBoolean("showRecovery", false).apply();
                            break;
                        case 3:
                            StatusPrefs.getPrefs(activity).edit().putBoolean("showRecovery", true).apply();
                            break;
                    }
                }

                String stringJson = remoteConfig.getString(keyRemote);
                Log.d("_DataRemoteConfig", "fetchDataRemote: stringJson " + stringJson);

                // An empty string skips the ad-flag update and leaves AdConfig as before, but the
                // banner and splash steps below still run.
                if (stringJson.length() > 0) {
                    AdsData adsData = (AdsData) gson.fromJson(stringJson, AdsData.class);

                    // If an object lacks an "adShow" entry, get returns null and getAsBoolean
                    // throws; control then goes to the catch, and the flags set above this point
                    // are kept.
                    AdConfig.homeNative = adsData.getHome_Native().get("adShow").getAsBoolean();
                    AdConfig.mediaNativeBottom = adsData.getMedia_Native_Bottom().get("adShow").getAsBoolean();
                    AdConfig.mediaBackpressInterstitial = adsData.getMedia_backpress_interstitial().get("adShow").getAsBoolean();
                    AdConfig.openAd = adsData.getOpen_Ad().get("adShow").getAsBoolean();
                    AdConfig.stickerInterstitial = adsData.getSticker_interstitial().get("adShow").getAsBoolean();
                    AdConfig.playerIntentInterstitial = adsData.getPlayerIntent_interstitial().get("adShow").getAsBoolean();
                    AdConfig.mediaBanner = adsData.getMedia_banner().get("adShow").getAsBoolean();
                    AdConfig.exitNative = adsData.getExit_native().get("adShow").getAsBoolean();
                    AdConfig.onclickInterstitial = adsData.getOnclick_interstitial().get("adShow").getAsBoolean();
                    // appUpdate is read from a "value" entry rather than "adShow"; this number is
                    // what callbackSuccess receives.
                    AdConfig.appUpdate = adsData.getAppUpdate().get("value").getAsInt();

                    AdConfig.applyConfig();

                    if (Intrinsics.areEqual(callingFrom, "PlayerScreen")) {
                        Log.d("_DataRemoteConfig", "fetchDataRemote: called from PlayerScreen");
                        String prefName = activity.getString(R.string.app_name);
                        SharedPreferences prefs = activity.getSharedPreferences(prefName, 0);
                        boolean premiumUser = prefs.getBoolean("premium_user", false);

                        if (AdConfig.playerIntentInterstitial) {
                            // The single & evaluates checkPiracy even for premium users; the ad
                            // loads only for a non-premium user when checkPiracy returns non-zero.
                            if (!premiumUser & StatusUtils.checkPiracy(activity) != 0) {
                                InterstitialAdManager.loadPlayerAd(activity);
                                StatusUtils.noOpContextLog(activity, "Player intent Interstitial Ad Request");
                            }
                        }
                    }
                }

                // Runs whether or not the ads JSON was empty.
                owner.applyRemoteAdsConfig(remoteConfig, gson);

                FirebaseRemoteConfigValue bannerValue = remoteConfig.getValue(owner.viewerExperimentKey);
                // Replaced on every successful fetch; an empty value string makes Gson return
                // null, and that null is stored.
                owner.bannerRemoteConfig = (NativeBannerRemote) new Gson().fromJson(bannerValue.asString(), NativeBannerRemote.class);

                FirebaseRemoteConfigValue splashValue = remoteConfig.getValue(owner.splashAdsKey);
                AdConfig.splashAdsUtils = (SplashAdsUtils) new Gson().fromJson(splashValue.asString(), SplashAdsUtils.class);
            } else {
                Log.d("_DataRemoteConfig", "fetchDataRemote:Not Successful");
            }

            // The callback is invoked on the successful path or in the catch, so the caller hears
            // back once with the current appUpdate value.
            if (it.isSuccessful()) {
                callbackSuccess.invoke(AdConfig.appUpdate);
            }
        } catch (Exception e) {
            // The callback gets whatever appUpdate holds at this point, which may still be the
            // value from an earlier fetch if the exception came before it was assigned.
            callbackSuccess.invoke(AdConfig.appUpdate);
            Log.d("_DataRemoteConfig", "fetchDataRemote: Exception Success: " + e.getMessage());
        }
    }
}
