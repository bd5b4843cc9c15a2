/*
 * Gathers the video player screen's views into one object: the ExoPlayer PlayerView and its time
 * bar, the top and bottom control rows, several overlay views and the brightness, volume and
 * fast-forward indicators. The inflate overloads create the tree with the root detached and pass
 * it to bind. bind looks up all thirty children in field order, throws on the first one missing,
 * and only then casts the root and calls the constructor. Every field is final and non-null once
 * an instance exists, so screen code can use them without checks; nothing here touches playback or
 * listeners.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of activity_player_screen.xml.
 */
public final class PlayerScreenBinding {
    /**
     * The inflated top view itself, a FrameLayout. It is never looked up by id; bind only casts it
     * at the very end.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * A separate ConstraintLayout found by id under root, not the root itself. Code that needs the
     * outermost container should use root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PlayerView playerView;
    /**
     * Declared as a plain View, like gestureOverlay, volumeOverlay and rightView, so its lookup
     * never fails on class and whatever widget sits at the id is accepted.
     */
    @NonNull
    public final View blackScreen;
    @NonNull
    public final View gestureOverlay;
    @NonNull
    public final View volumeOverlay;
    /**
     * topView and bottomView are LinearLayout rows found by id. Their buttons, such as backBtn and
     * playPauseBtn, are looked up from root directly, since findChildViewById searches the whole
     * subtree. Moving a button to another row in the layout therefore needs no change here.
     */
    @NonNull
    public final LinearLayout topView;
    @NonNull
    public final ImageButton backBtn;
    @NonNull
    public final TextView videoTitle;
    @NonNull
    public final ImageButton shareBtn;
    @NonNull
    public final ImageButton orientationBtn;
    @NonNull
    public final LinearLayout bottomView;
    /**
     * Typed as ExoPlayer's DefaultTimeBar, so the view at this id must be that class or a
     * subclass; otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final DefaultTimeBar exo_progress;
    @NonNull
    public final ImageButton lockButton;
    @NonNull
    public final ImageButton prevBtn;
    /**
     * Kept apart from prevBtn under its own id. Both are ImageButtons, so the two can be swapped
     * in the constructor call without a compile error.
     */
    @NonNull
    public final ImageButton prev_btn_blur;
    @NonNull
    public final ImageButton playPauseBtn;
    /**
     * Declared as an ImageView while playPauseBtn is an ImageButton. Because ImageButton extends
     * ImageView, either widget at this id binds.
     */
    @NonNull
    public final ImageView control_play_pau;
    @NonNull
    public final ImageButton nextBtn;
    @NonNull
    public final ImageButton next_btn_blur;
    @NonNull
    public final ImageButton fullScreenBtn;
    @NonNull
    public final View rightView;
    @NonNull
    public final LinearLayout appVideoFastForwardBox;
    @NonNull
    public final TextView appVideoFastForward;
    @NonNull
    public final TextView appVideoFastForwardTarget;
    /**
     * llBrightness and llVolume each hold an icon and a ProgressBar that are bound as separate
     * fields. Hiding a row through its field therefore leaves the child references still valid.
     */
    @NonNull
    public final LinearLayout llBrightness;
    /**
     * A TextView, while volumeIcon is an ImageView. Code updating the two indicators needs
     * different calls: text setters here and image setters on volumeIcon.
     */
    @NonNull
    public final TextView brightnessIcon;
    /**
     * progressBrightness and progressVolume keep whatever max and progress the layout gives them;
     * nothing in this class sets either value.
     */
    @NonNull
    public final ProgressBar progressBrightness;
    @NonNull
    public final LinearLayout llVolume;
    @NonNull
    public final ImageView volumeIcon;
    @NonNull
    public final ProgressBar progressVolume;

    /**
     * Takes thirty-one views by position, in the order of the fields. Many neighbours share a
     * type, such as the ImageButtons prevBtn and prev_btn_blur, so a reordered argument still
     * compiles and binds the wrong view. Calling this directly also skips the checks in bind, so
     * null arguments are not caught here.
     */
    public PlayerScreenBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout rootLayout, @NonNull PlayerView playerView, @NonNull View blackScreen, @NonNull View gestureOverlay, @NonNull View volumeOverlay, @NonNull LinearLayout topView, @NonNull ImageButton backBtn, @NonNull TextView videoTitle, @NonNull ImageButton shareBtn, @NonNull ImageButton orientationBtn, @NonNull LinearLayout bottomView, @NonNull DefaultTimeBar exo_progress, @NonNull ImageButton lockButton, @NonNull ImageButton prevBtn, @NonNull ImageButton prev_btn_blur, @NonNull ImageButton playPauseBtn, @NonNull ImageView control_play_pau, @NonNull ImageButton nextBtn, @NonNull ImageButton next_btn_blur, @NonNull ImageButton fullScreenBtn, @NonNull View rightView, @NonNull LinearLayout appVideoFastForwardBox, @NonNull TextView appVideoFastForward, @NonNull TextView appVideoFastForwardTarget, @NonNull LinearLayout llBrightness, @NonNull TextView brightnessIcon, @NonNull ProgressBar progressBrightness, @NonNull LinearLayout llVolume, @NonNull ImageView volumeIcon, @NonNull ProgressBar progressVolume) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.playerView = playerView;
        this.blackScreen = blackScreen;
        this.gestureOverlay = gestureOverlay;
        this.volumeOverlay = volumeOverlay;
        this.topView = topView;
        this.backBtn = backBtn;
        this.videoTitle = videoTitle;
        this.shareBtn = shareBtn;
        this.orientationBtn = orientationBtn;
        this.bottomView = bottomView;
        this.exo_progress = exo_progress;
        this.lockButton = lockButton;
        this.prevBtn = prevBtn;
        this.prev_btn_blur = prev_btn_blur;
        this.playPauseBtn = playPauseBtn;
        this.control_play_pau = control_play_pau;
        this.nextBtn = nextBtn;
        this.next_btn_blur = next_btn_blur;
        this.fullScreenBtn = fullScreenBtn;
        this.rightView = rightView;
        this.appVideoFastForwardBox = appVideoFastForwardBox;
        this.appVideoFastForward = appVideoFastForward;
        this.appVideoFastForwardTarget = appVideoFastForwardTarget;
        this.llBrightness = llBrightness;
        this.brightnessIcon = brightnessIcon;
        this.progressBrightness = progressBrightness;
        this.llVolume = llVolume;
        this.volumeIcon = volumeIcon;
        this.progressVolume = progressVolume;
    }

    @NonNull
    public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes produce no params. The caller adds root to
        // a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the FrameLayout root and not parent;
        // attaching happens just below. An attachToParent of true with a null parent throws at
        // addView.
        View view = inflater.inflate(R.layout.activity_player_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static PlayerScreenBinding bind(@NonNull View view) {
        // Checks follow field order, rootLayout first and progressVolume last. The first null
        // throws, so with both playerView and volumeIcon absent, only playerView is reported.
        ConstraintLayout rootLayout = ViewBindings.findChildViewById(view, R.id.rootLayout);
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rootLayout));
        }
        PlayerView playerView = ViewBindings.findChildViewById(view, R.id.playerView);
        if (playerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.playerView));
        }
        // A View-typed lookup fails only when the id is absent; the class of the found view is
        // never checked.
        View blackScreen = ViewBindings.findChildViewById(view, R.id.blackScreen);
        if (blackScreen == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.blackScreen));
        }
        View gestureOverlay = ViewBindings.findChildViewById(view, R.id.gestureOverlay);
        if (gestureOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.gestureOverlay));
        }
        View volumeOverlay = ViewBindings.findChildViewById(view, R.id.volumeOverlay);
        if (volumeOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.volumeOverlay));
        }
        LinearLayout topView = ViewBindings.findChildViewById(view, R.id.topView);
        if (topView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.topView));
        }
        ImageButton backBtn = ViewBindings.findChildViewById(view, R.id.backBtn);
        if (backBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.backBtn));
        }
        TextView videoTitle = ViewBindings.findChildViewById(view, R.id.videoTitle);
        if (videoTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.videoTitle));
        }
        ImageButton shareBtn = ViewBindings.findChildViewById(view, R.id.shareBtn);
        if (shareBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shareBtn));
        }
        ImageButton orientationBtn = ViewBindings.findChildViewById(view, R.id.orientationBtn);
        if (orientationBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.orientationBtn));
        }
        LinearLayout bottomView = ViewBindings.findChildViewById(view, R.id.bottomView);
        if (bottomView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bottomView));
        }
        // The generic return takes its type from this variable. A view of another class at
        // exo_progress therefore throws ClassCastException on this line, before the null check
        // below can run.
        DefaultTimeBar exo_progress = ViewBindings.findChildViewById(view, R.id.exo_progress);
        if (exo_progress == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.exo_progress));
        }
        ImageButton lockButton = ViewBindings.findChildViewById(view, R.id.lockButton);
        if (lockButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lockButton));
        }
        // prevBtn and prev_btn_blur are different ids, and both must exist in the layout for bind
        // to succeed.
        ImageButton prevBtn = ViewBindings.findChildViewById(view, R.id.prevBtn);
        if (prevBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.prevBtn));
        }
        ImageButton prev_btn_blur = ViewBindings.findChildViewById(view, R.id.prev_btn_blur);
        if (prev_btn_blur == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.prev_btn_blur));
        }
        ImageButton playPauseBtn = ViewBindings.findChildViewById(view, R.id.playPauseBtn);
        if (playPauseBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.playPauseBtn));
        }
        ImageView control_play_pau = ViewBindings.findChildViewById(view, R.id.control_play_pau);
        if (control_play_pau == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.control_play_pau));
        }
        ImageButton nextBtn = ViewBindings.findChildViewById(view, R.id.nextBtn);
        if (nextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nextBtn));
        }
        ImageButton next_btn_blur = ViewBindings.findChildViewById(view, R.id.next_btn_blur);
        if (next_btn_blur == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.next_btn_blur));
        }
        ImageButton fullScreenBtn = ViewBindings.findChildViewById(view, R.id.fullScreenBtn);
        if (fullScreenBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fullScreenBtn));
        }
        View rightView = ViewBindings.findChildViewById(view, R.id.rightView);
        if (rightView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rightView));
        }
        LinearLayout appVideoFastForwardBox = ViewBindings.findChildViewById(view, R.id.appVideoFastForwardBox);
        if (appVideoFastForwardBox == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.appVideoFastForwardBox));
        }
        // appVideoFastForward and appVideoFastForwardTarget are two separate TextViews. Like every
        // other child, each is looked up from view and not from the box found just above.
        TextView appVideoFastForward = ViewBindings.findChildViewById(view, R.id.appVideoFastForward);
        if (appVideoFastForward == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.appVideoFastForward));
        }
        TextView appVideoFastForwardTarget = ViewBindings.findChildViewById(view, R.id.appVideoFastForwardTarget);
        if (appVideoFastForwardTarget == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.appVideoFastForwardTarget));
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
        // This is the last lookup; reaching the return means all thirty children were found.
        ProgressBar progressVolume = ViewBindings.findChildViewById(view, R.id.progressVolume);
        if (progressVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progressVolume));
        }
        // The FrameLayout cast is the last step that can fail. The argument order must mirror the
        // constructor's parameter list exactly.
        return new PlayerScreenBinding((FrameLayout) view, rootLayout, playerView, blackScreen, gestureOverlay, volumeOverlay, topView, backBtn, videoTitle, shareBtn, orientationBtn, bottomView, exo_progress, lockButton, prevBtn, prev_btn_blur, playPauseBtn, control_play_pau, nextBtn, next_btn_blur, fullScreenBtn, rightView, appVideoFastForwardBox, appVideoFastForward, appVideoFastForwardTarget, llBrightness, brightnessIcon, progressBrightness, llVolume, volumeIcon, progressVolume);
    }
}
