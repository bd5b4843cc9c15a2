/*
 * Holds typed references to the views of the view_status layout so callers reach them without
 * repeated lookups. inflate builds the layout from R.layout.view_status and hands its root to
 * bind. bind finds each of the 21 child views by id, stops at the first one missing, and passes
 * them all to the constructor. The constructor stores them in final fields, and stores three of
 * them a second time under alias fields, so two names can point at one view. The fields are final,
 * so a binding keeps pointing at the same views for its whole life.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of view_status.xml.
 */
public final class ViewStatusBinding {
    /**
     * The view that bind was given, cast to FrameLayout. After inflate it is the layout's
     * top-level view, so that view must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * This is the same ViewPager2 instance as viewPager, because the constructor assigns both from
     * one argument.
     */
    @NonNull
    public final ViewPager2 vpstatusShow;
    /** The pager again, under the name the click listeners use. */
    @NonNull
    public final ViewPager2 viewPager;
    /** The brightness and volume overlays, under the names the touch listener uses. */
    @NonNull
    public final LinearLayout overlayTop;
    /**
     * Same instance as llVolume, just as overlayTop is the same instance as llBrightness, so a
     * change made through either name shows on the one view.
     */
    @NonNull
    public final LinearLayout overlayBottom;
    @NonNull
    public final ImageView backArrow;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtDateTime;
    @NonNull
    public final ImageView btnPreviousMove;
    @NonNull
    public final ImageView btnNextMove;
    @NonNull
    public final LinearLayout llBrightness;
    @NonNull
    public final TextView brightnessIcon;
    @NonNull
    public final ProgressBar progressBrightness;
    @NonNull
    public final LinearLayout llVolume;
    @NonNull
    public final ImageView volumeIcon;
    @NonNull
    public final ProgressBar progressVolume;
    @NonNull
    public final LinearLayout lnDownload;
    @NonNull
    public final ImageView savedimage;
    @NonNull
    public final TextView txtDownloadMessage;
    @NonNull
    public final LinearLayout lnRepost;
    @NonNull
    public final ImageView repostPost;
    @NonNull
    public final ImageView sharePost;
    @NonNull
    public final LinearLayout lnDelete;
    @NonNull
    public final ImageView deletePost;
    @NonNull
    public final FrameLayout adFrameMedia;

    /**
     * Takes the root plus the 21 views in the order bind looks them up, and bind passes them in
     * exactly that order. A reordering here must be mirrored in bind's call, or views of the same
     * type (several ImageViews, TextViews and LinearLayouts) would be swapped without any error.
     */
    public ViewStatusBinding(@NonNull FrameLayout root, @NonNull ViewPager2 vpstatusShow, @NonNull ImageView backArrow, @NonNull TextView txtTitle, @NonNull TextView txtDateTime, @NonNull ImageView btnPreviousMove, @NonNull ImageView btnNextMove, @NonNull LinearLayout llBrightness, @NonNull TextView brightnessIcon, @NonNull ProgressBar progressBrightness, @NonNull LinearLayout llVolume, @NonNull ImageView volumeIcon, @NonNull ProgressBar progressVolume, @NonNull LinearLayout lnDownload, @NonNull ImageView savedimage, @NonNull TextView txtDownloadMessage, @NonNull LinearLayout lnRepost, @NonNull ImageView repostPost, @NonNull ImageView sharePost, @NonNull LinearLayout lnDelete, @NonNull ImageView deletePost, @NonNull FrameLayout adFrameMedia) {
        this.root = root;
        this.vpstatusShow = vpstatusShow;
        // The aliases get no parameter of their own and reuse the pager and the two overlay rows,
        // so they can never differ from vpstatusShow, llBrightness and llVolume.
        this.viewPager = vpstatusShow;
        this.overlayTop = llBrightness;
        this.overlayBottom = llVolume;
        this.backArrow = backArrow;
        this.txtTitle = txtTitle;
        this.txtDateTime = txtDateTime;
        this.btnPreviousMove = btnPreviousMove;
        this.btnNextMove = btnNextMove;
        this.llBrightness = llBrightness;
        this.brightnessIcon = brightnessIcon;
        this.progressBrightness = progressBrightness;
        this.llVolume = llVolume;
        this.volumeIcon = volumeIcon;
        this.progressVolume = progressVolume;
        this.lnDownload = lnDownload;
        this.savedimage = savedimage;
        this.txtDownloadMessage = txtDownloadMessage;
        this.lnRepost = lnRepost;
        this.repostPost = repostPost;
        this.sharePost = sharePost;
        this.lnDelete = lnDelete;
        this.deletePost = deletePost;
        this.adFrameMedia = adFrameMedia;
    }

    /**
     * Inflates with no parent, so the top view gets no layout parameters from a container and
     * nothing is attached; the caller adds the root where it needs it.
     */
    @NonNull
    public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout parameters.
        // As a result inflate returns the layout's own root rather than the parent, and that root
        // is the view bind expects.
        View view = inflater.inflate(R.layout.view_status, parent, false);
        // The view is added as the parent's last child only when asked, and only after inflation,
        // so bind still receives the layout's root.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static ViewStatusBinding bind(@NonNull View view) {
        // Each lookup searches below the given view and is checked before the next one. The
        // exception therefore names only the first missing id in this order: a layout lacking both
        // txtTitle and adFrameMedia reports txtTitle.
        ViewPager2 vpstatusShow = ViewBindings.findChildViewById(view, R.id.vpstatusShow);
        if (vpstatusShow == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.vpstatusShow));
        }
        ImageView backArrow = ViewBindings.findChildViewById(view, R.id.backArrow);
        if (backArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.backArrow));
        }
        TextView txtTitle = ViewBindings.findChildViewById(view, R.id.txtTitle);
        if (txtTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtTitle));
        }
        TextView txtDateTime = ViewBindings.findChildViewById(view, R.id.txtDateTime);
        if (txtDateTime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtDateTime));
        }
        ImageView btnPreviousMove = ViewBindings.findChildViewById(view, R.id.btnPreviousMove);
        if (btnPreviousMove == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnPreviousMove));
        }
        ImageView btnNextMove = ViewBindings.findChildViewById(view, R.id.btnNextMove);
        if (btnNextMove == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnNextMove));
        }
        LinearLayout llBrightness = ViewBindings.findChildViewById(view, R.id.llBrightness);
        if (llBrightness == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.llBrightness));
        }
        TextView brightnessIcon = ViewBindings.findChildViewById(view, R.id.brightnessIcon);
        if (brightnessIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.brightnessIcon));
        }
        ProgressBar progressBrightness = ViewBindings.findChildViewById(view, R.id.progressBrightness);
        if (progressBrightness == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progressBrightness));
        }
        LinearLayout llVolume = ViewBindings.findChildViewById(view, R.id.llVolume);
        if (llVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.llVolume));
        }
        ImageView volumeIcon = ViewBindings.findChildViewById(view, R.id.volumeIcon);
        if (volumeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.volumeIcon));
        }
        ProgressBar progressVolume = ViewBindings.findChildViewById(view, R.id.progressVolume);
        if (progressVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progressVolume));
        }
        LinearLayout lnDownload = ViewBindings.findChildViewById(view, R.id.lnDownload);
        if (lnDownload == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lnDownload));
        }
        ImageView savedimage = ViewBindings.findChildViewById(view, R.id.savedimage);
        if (savedimage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.savedimage));
        }
        TextView txtDownloadMessage = ViewBindings.findChildViewById(view, R.id.txtDownloadMessage);
        if (txtDownloadMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtDownloadMessage));
        }
        LinearLayout lnRepost = ViewBindings.findChildViewById(view, R.id.lnRepost);
        if (lnRepost == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lnRepost));
        }
        ImageView repostPost = ViewBindings.findChildViewById(view, R.id.repostPost);
        if (repostPost == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.repostPost));
        }
        ImageView sharePost = ViewBindings.findChildViewById(view, R.id.sharePost);
        if (sharePost == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.sharePost));
        }
        LinearLayout lnDelete = ViewBindings.findChildViewById(view, R.id.lnDelete);
        if (lnDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lnDelete));
        }
        ImageView deletePost = ViewBindings.findChildViewById(view, R.id.deletePost);
        if (deletePost == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.deletePost));
        }
        // Reaching the constructor means all 21 lookups returned a view, so every @NonNull field
        // holds one.
        FrameLayout adFrameMedia = ViewBindings.findChildViewById(view, R.id.adFrameMedia);
        if (adFrameMedia == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.adFrameMedia));
        }
        // The root is cast, not looked up. A view that is not a FrameLayout fails here with
        // ClassCastException, even after every lookup has passed. The arguments match the
        // constructor's parameters one for one.
        return new ViewStatusBinding((FrameLayout) view, vpstatusShow, backArrow, txtTitle, txtDateTime, btnPreviousMove, btnNextMove, llBrightness, brightnessIcon, progressBrightness, llVolume, volumeIcon, progressVolume, lnDownload, savedimage, txtDownloadMessage, lnRepost, repostPost, sharePost, lnDelete, deletePost, adFrameMedia);
    }
}
