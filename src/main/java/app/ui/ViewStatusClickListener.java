/*
 * One click handler for the status viewer, with action choosing the job: 0 pages forward, 1 shares
 * the current item, and any other value reposts it to a messaging app. Every branch reads the
 * shared AppConstants.statusType to choose analytics event names. The share and repost branches
 * also use it to turn the activity's current URI into something another app can open. The ad,
 * billing state, pager and adapter are all read from the activity at click time.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import ads.banner.InterstitialAdManager;
import app.dialog.AppConstants;
import app.dialog.Prefs;
import app.dialog.StatusUtils;
import app.status.ui.StatusVideoAdapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity;
import kotlin.jvm.internal.Intrinsics;
import model.StatusItem;
import ui.binding.ViewStatusBinding;

import java.io.File;
import java.util.ArrayList;

public final class ViewStatusClickListener implements View.OnClickListener {
    public final int action;
    public final ViewStatusActivity activity;

    public ViewStatusClickListener(ViewStatusActivity viewStatusActivity, int action) {
        this.action = action;
        this.activity = viewStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Only the videos tab (statusType 2) logs a next-click event.
                if (AppConstants.statusType == 2) {
                    StatusUtils.logFirstTimeEvent(this.activity, "videos_next_click", "videos_next_click");
                }
                this.activity.setClickFromButton(true);
                ArrayList<StatusItem> arrayList = this.activity.getStatusItems();
                if (arrayList != null) {
                    // A null list or one with a single item has nothing to page to.
                    if (!(arrayList.size() > 1)) {
                        return;
                    }
                    boolean adLoaded = InterstitialAdManager.mediaAd != null;
                    // The non-short-circuit & always evaluates isPurchased. Only a non-buyer with
                    // a loaded ad takes the ad branch, which returns without moving the pager.
                    if (!this.activity.getBillingViewModel().isPurchased() & adLoaded) {
                        AppConstants.isAdShowing = true;
                        InterstitialAd interstitialAd = InterstitialAdManager.mediaAd;
                        if (interstitialAd != null) {
                            // The callback is set before show so the ad's full-screen events reach
                            // NextAdCallback.
                            interstitialAd.setFullScreenContentCallback(new ViewStatusActivity.NextAdCallback(this.activity));
                        }
                        InterstitialAd interstitialAd2 = InterstitialAdManager.mediaAd;
                        if (interstitialAd2 != null) {
                            interstitialAd2.show(this.activity);
                            return;
                        }
                        return;
                    }
                    ViewStatusBinding viewStatusBinding = this.activity.binding;
                    if (viewStatusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Example: 5 adapter items give a last index of 4; from page 3 the pager moves
                    // to 4, and from page 4 it stays.
                    int currentItem = viewStatusBinding.viewPager.getCurrentItem();
                    StatusVideoAdapter statusVideoAdapter = this.activity.getStatusAdapter();
                    Integer valueOf = statusVideoAdapter != null && statusVideoAdapter.items != null ? Integer.valueOf(statusVideoAdapter.items.size() - 1) : null;
                    // Throws if the adapter or its items list is null, since the last index comes
                    // only from them.
                    Intrinsics.checkNotNull(valueOf);
                    if (currentItem < valueOf.intValue()) {
                        ViewPager2 viewPager2 = viewStatusBinding.viewPager;
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int tab = AppConstants.statusType;
                // Event names per tab: 1 images, 2 videos, 3 saved; any other tab logs nothing.
                if (tab != 1) {
                    if (tab != 2) {
                        if (tab == 3) {
                            StatusUtils.logFirstTimeEvent(this.activity, "saved_item_share_click", "saved_item_share_click");
                        }
                    } else {
                        StatusUtils.logFirstTimeEvent(this.activity, "videos_share_click", "videos_share_click");
                    }
                } else {
                    StatusUtils.logFirstTimeEvent(this.activity, "images_share_click", "images_share_click");
                }
                // From API 30, images and videos (types 1 and 2) are shared with the current URI
                // as it is.
                if (Build.VERSION.SDK_INT >= 30) {
                    int currentTab = AppConstants.statusType;
                    if (currentTab == 1) {
                        StatusUtils.shareMedia(this.activity, this.activity.getCurrentUri());
                        return;
                    }
                    if (currentTab == 2) {
                        StatusUtils.shareMedia(this.activity, this.activity.getCurrentUri());
                        return;
                    }
                    if (currentTab != 3) {
                        if (currentTab == 4) {
                            // Type 4 treats the URI string as a file path, exposes it through the
                            // app's FileProvider authority and sets the MIME type from its
                            // extension. An unrecognised extension leaves the type null.
                            File file = new File(this.activity.getCurrentUri().toString());
                            Uri uriForFile = FileProvider.getUriForFile(this.activity, "com.wa.status.app.downloader.photo.video.status.provider", file);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath())));
                            intent.putExtra("android.intent.extra.STREAM", uriForFile);
                            intent.putExtra("android.intent.extra.TEXT", "Download App Now. \n\nhttps://download.example/app");
                            intent.addFlags(1);
                            this.activity.startActivity(Intent.createChooser(intent, "Share File"));
                            return;
                        }
                        return;
                    }
                    // Saved items also hold file paths. A case-sensitive ".mp4" substring check
                    // picks the video lookup and anything else uses the image lookup, so
                    // "clip.MP4" is resolved as an image.
                    Uri path = this.activity.getCurrentUri();
                    File file2 = new File(path.toString());
                    Uri uri;
                    if (kotlin.text.StringsKt.contains(path.toString(), ".mp4", false)) {
                        String absolutePath = file2.getAbsolutePath();
                        uri = StatusUtils.getVideoUriForPath(this.activity, absolutePath);
                    } else {
                        String absolutePath2 = file2.getAbsolutePath();
                        uri = StatusUtils.getImageUriForPath(this.activity, absolutePath2);
                    }
                    StatusUtils.shareMedia(this.activity, uri);
                    return;
                }
                File file3 = new File(this.activity.getCurrentUri().getPath());
                try {
                    Uri uriForFile = FileProvider.getUriForFile(this.activity, "com.wa.status.app.downloader.photo.video.status.provider", file3);
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("application/octet-stream");
                    intent2.setType("*/*");
                    intent2.putExtra("android.intent.extra.TEXT", "Download App Now. \n\nhttps://download.example/app");
                    intent2.addFlags(1);
                    intent2.putExtra("android.intent.extra.STREAM", uriForFile);
                    this.activity.startActivity(Intent.createChooser(intent2, "check this out"));
                    return;
                } catch (Exception e) {
                    Log.e("shareVideo", "shareVideo: " + e + " ");
                    return;
                }
            default:
                // Repost logs tab-specific events in the same way as share.
                int selectedTab = AppConstants.statusType;
                if (selectedTab != 1) {
                    if (selectedTab != 2) {
                        if (selectedTab == 3) {
                            StatusUtils.logFirstTimeEvent(this.activity, "saved_item_repost_click", "saved_item_repost_click");
                        }
                    } else {
                        StatusUtils.logFirstTimeEvent(this.activity, "videos_repost_click", "videos_repost_click");
                    }
                } else {
                    StatusUtils.logFirstTimeEvent(this.activity, "images_repost_click", "images_repost_click");
                }
                // Both API branches below act alike: they open STATUS_DATA in mode 0 (private) if
                // not yet cached, read the "selects" choice and send the current URI to one of two
                // package constants.
                if (Build.VERSION.SDK_INT < 29) {
                    if (Prefs.statusPrefs == null) {
                        Prefs.statusPrefs = this.activity.getApplicationContext().getSharedPreferences("STATUS_DATA", 0);
                    }
                    SharedPreferences sharedPreferences = Prefs.statusPrefs;
                    Intrinsics.checkNotNull(sharedPreferences);
                    // With no stored "selects" value, the default depends on whether the standard
                    // package is installed. For example, when it is absent the default is
                    // "WsBusiness", which fails the comparison and routes to the business package.
                    if (Intrinsics.areEqual("WhatsApp", sharedPreferences.getString("selects", StatusUtils.isPackageInstalled(this.activity, "com.whatsapp") ? "WhatsApp" : "WsBusiness"))) {
                        StatusUtils.shareToApp(this.activity, this.activity.getCurrentUri(), AppConstants.WHATSAPP_PACKAGE);
                        return;
                    } else {
                        StatusUtils.shareToApp(this.activity, this.activity.getCurrentUri(), AppConstants.WHATSAPP_BUSINESS_PACKAGE);
                        return;
                    }
                }
                // Prefs.statusPrefs is a shared static cache, so the preferences file is opened
                // only when no earlier caller has filled it.
                if (Prefs.statusPrefs == null) {
                    Prefs.statusPrefs = this.activity.getApplicationContext().getSharedPreferences("STATUS_DATA", 0);
                }
                SharedPreferences sharedPreferences2 = Prefs.statusPrefs;
                Intrinsics.checkNotNull(sharedPreferences2);
                if (Intrinsics.areEqual("WhatsApp", sharedPreferences2.getString("selects", StatusUtils.isPackageInstalled(this.activity, "com.whatsapp") ? "WhatsApp" : "WsBusiness"))) {
                    StatusUtils.shareToApp(this.activity, this.activity.getCurrentUri(), AppConstants.WHATSAPP_PACKAGE);
                    return;
                } else {
                    StatusUtils.shareToApp(this.activity, this.activity.getCurrentUri(), AppConstants.WHATSAPP_BUSINESS_PACKAGE);
                    return;
                }
        }
    }
}
