/*
 * Holds four final view references for the splash layout that are set once and never change; there
 * is no inflate or bind step, so the constructor is the only way in.
 */
package ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_splash. SplashActivity looks them up itself and hands them in.
 */
public final class ActivitySplashBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout adFrameSplash;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView txtContent;

    /**
     * Assigns the arguments without checks, so the caller decides which views root and rootLayout
     * are.
     */
    public ActivitySplashBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adFrameSplash,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView txtContent) {
        this.root = root;
        this.adFrameSplash = adFrameSplash;
        this.rootLayout = rootLayout;
        this.txtContent = txtContent;
    }
}
