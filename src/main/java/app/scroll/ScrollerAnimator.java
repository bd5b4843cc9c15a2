/*
 * Loads the fast-scroller show and hide animator sets from resources and aims both at one view. It
 * also sets the view's pivot as fractions of its measured width and height.
 */
package app.scroll;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.wa.status.app.downloader.photo.video.status.R;

public final class ScrollerAnimator {

    public final View view;
    public AnimatorSet showAnimator, hideAnimator;

    public float pivotXFraction, pivotYFraction;

    public ScrollerAnimator(View view, float pivotXFraction, float pivotYFraction) {
        this.view = view;
        this.pivotXFraction = pivotXFraction;
        this.pivotYFraction = pivotYFraction;

        hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                view.getContext(),
                R.animator.fastscroll__default_hide);
        // The hide set waits 1000 ms after start before it runs.
        hideAnimator.setStartDelay(1000);
        hideAnimator.setTarget(view);
        showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                view.getContext(),
                R.animator.fastscroll__default_show);
        showAnimator.setTarget(view);

        // Only the hide set gets this listener, which makes the view INVISIBLE after an
        // uncancelled end.
        hideAnimator.addListener(new HideOnEndListener(view));
        updatePivot();
    }

    public final void updatePivot() {
        // Example: fractions 1.0 and 1.0 on a 40 by 200 px measured view give a pivot of (40,
        // 200), the bottom-right corner. Before measurement both sizes are 0, so the pivot stays
        // (0, 0) until this is called again.
        view.setPivotX(pivotXFraction * view.getMeasuredWidth());
        view.setPivotY(pivotYFraction * view.getMeasuredHeight());
    }

}
