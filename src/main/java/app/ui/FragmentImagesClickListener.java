/*
 * Click handler for FragmentImages whose mode chooses the action. Each action is handed to
 * StatusUtils.runIfFragmentActive rather than run directly.
 */
package app.ui;

import android.view.View;

import app.dialog.StatusUtils;
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages.ActivityConsumer;
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages;

public final class FragmentImagesClickListener implements View.OnClickListener {
    public final FragmentImages images;
    public final int mode;

    public FragmentImagesClickListener(FragmentImages images, int mode) {
        this.mode = mode;
        this.images = images;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 belongs to the permission button. It logs the click, then hands over an
            // UpdateAdVisibilityAction built for this fragment.
            case 0:
                FragmentImages images = this.images;
                StatusUtils.logStatus("Permission btn clicked");
                StatusUtils.runIfFragmentActive(images, new UpdateAdVisibilityAction(images));
                return;
            // Every mode other than 0 hands over the shared ActivityConsumer.INSTANCE, which
            // captures nothing from this fragment.
            default:
                FragmentImages images2 = this.images;
                StatusUtils.runIfFragmentActive(images2, ActivityConsumer.INSTANCE);
                return;
        }
    }
}
