/*
 * Click handler for the status viewer where action picks the job: 0 steps back one page, 1 shows
 * the media interstitial, and any other value deletes the current item. Stepping back uses the
 * same item-count and ad checks as the forward button, with PreviousAdCallback attached to the ad.
 * Deletion calls the activity directly from API 30, and below that first asks for confirmation in
 * a dialog.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import ads.banner.InterstitialAdManager;
import app.dialog.AppConstants;
import app.dialog.PlayerDismissClickListener;
import app.dialog.StatusUtils;
import app.dialog.ThemeKt;
import app.status.ui.StatusActionClickListener;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.wa.status.app.downloader.photo.video.status.R;
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity;
import kotlin.jvm.internal.Intrinsics;
import model.StatusItem;
import ui.binding.DialogDeleteBinding;
import ui.binding.ViewStatusBinding;

import java.util.ArrayList;

public final class ViewStatusNavListener implements View.OnClickListener {
    public final int action;
    public final ViewStatusActivity activity;

    public ViewStatusNavListener(ViewStatusActivity viewStatusActivity, int action) {
        this.action = action;
        this.activity = viewStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.setClickFromButton(true);
                ArrayList<StatusItem> arrayList = this.activity.getStatusItems();
                if (arrayList != null) {
                    // A null list or a single item leaves nothing to go back to.
                    if (!(arrayList.size() > 1)) {
                        return;
                    }
                    // Both sides of & are evaluated. Only a loaded ad with no purchase diverts to
                    // the ad, and in that case the page is not changed here.
                    if ((InterstitialAdManager.mediaAd != null) & !this.activity.getBillingViewModel().isPurchased()) {
                        AppConstants.isAdShowing = true;
                        InterstitialAd interstitialAd = InterstitialAdManager.mediaAd;
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(new ViewStatusActivity.PreviousAdCallback(this.activity));
                        }
                        InterstitialAd interstitialAd2 = InterstitialAdManager.mediaAd;
                        if (interstitialAd2 != null) {
                            interstitialAd2.show(this.activity);
                            return;
                        }
                        return;
                    }
                    ViewStatusBinding viewStatusBinding = this.activity.binding;
                    if (viewStatusBinding != null) {
                        // Page 0 has nothing before it, so only pages 1 and up step back.
                        if (viewStatusBinding.viewPager.getCurrentItem() > 0) {
                            ViewPager2 viewPager2 = viewStatusBinding.viewPager;
                            viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 1:
                if (this.activity.getBillingViewModel().isPurchased()) {
                    // For buyers the shared ad is cleared before showMediaAd is called.
                    InterstitialAdManager.mediaAd = null;
                }
                InterstitialAdManager.showMediaAd(this.activity);
                return;
            default:
                StatusUtils.logFirstTimeEvent(this.activity, "saved_item_delete_click", "saved_item_delete_click");
                // Playback is paused before deleting, so the removed item does not keep playing.
                Player player = ViewStatusActivity.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.pause();
                }
                // Above API 29 the item at the current pager index is deleted without a prompt. A
                // null list, a missing binding or an out-of-range index lands in the catch and is
                // only printed.
                if (Build.VERSION.SDK_INT > 29) {
                    try {
                        ArrayList<StatusItem> arrayList2 = this.activity.getStatusItems();
                        Intrinsics.checkNotNull(arrayList2);
                        ViewStatusActivity viewStatusActivity2 = this.activity;
                        ViewStatusBinding viewStatusBinding2 = viewStatusActivity2.binding;
                        if (viewStatusBinding2 != null) {
                            String uri = arrayList2.get(viewStatusBinding2.viewPager.getCurrentItem()).uri.toString();
                            viewStatusActivity2.deleteStatus(uri);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                    DialogDeleteBinding dialogBinding = DialogDeleteBinding.inflate(layoutInflater);
                    Dialog dialog = new Dialog(this.activity);
                    // The dialog can only be closed through its buttons, and the transparent
                    // window background (color 0) lets the card's own shape show.
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.setContentView(dialogBinding.root);
                    dialog.create();
                    String themeKey = ThemeKt.getThemeKey(this.activity);
                    // Theme key "10" always gets the dark card and white text; key "2" gets them
                    // only when StatusUtils.isDarkMode reports dark; other keys keep the layout's
                    // colors.
                    if (Intrinsics.areEqual(themeKey, "10")) {
                        dialogBinding.card.setCardBackgroundColor(ContextCompat.getColor(this.activity, R.color.DarkLight));
                        dialogBinding.messageText.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
                    } else if (Intrinsics.areEqual(themeKey, "2") && StatusUtils.isDarkMode(this.activity)) {
                        dialogBinding.card.setCardBackgroundColor(ContextCompat.getColor(this.activity, R.color.DarkLight));
                        dialogBinding.messageText.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
                    }
                    dialogBinding.cancelButton.setOnClickListener(new PlayerDismissClickListener(dialog, 1));
                    // Confirmation is handled by StatusActionClickListener with action 3, which
                    // receives both the activity and this dialog.
                    dialogBinding.confirmButton.setOnClickListener(new StatusActionClickListener(3, this.activity, dialog));
                    dialog.show();
                    return;
                }
        }
    }
}
