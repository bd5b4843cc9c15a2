/*
 * Animator listener that makes its view INVISIBLE when an animation ends normally. A cancel sets a
 * flag, so the end callback that follows leaves the view as it is.
 */
package app.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnEndListener extends AnimatorListenerAdapter {

    public final View view;
    public boolean cancelled;

    public HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Android calls onAnimationEnd after onAnimationCancel, so this check sees the flag set by
        // a cancel.
        if (!cancelled) {
            view.setVisibility(View.INVISIBLE);
        }
        // Cleared after every end, so a cancelled run does not stop the next normal run from
        // hiding the view.
        cancelled = false;
    }
}
