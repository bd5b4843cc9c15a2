package app.scroll;

import android.content.Context;
import android.view.View;

import behavior.AnimationBehavior;

import com.futuremind.recyclerviewfastscroll.FastScroller;

/**
 * Holds the fast scroller and builds its animation behavior on first request, around the target
 * view of the DefaultScrollerHost subclass. getContext() reads the context from the scroller.
 */
public abstract class ScrollerHost {

    public FastScroller scroller;
    public AnimationBehavior animator;

    public final AnimationBehavior getAnimator() {
        if (animator == null) {
            // The cast throws ClassCastException for any subclass other than DefaultScrollerHost.
            View view = ((DefaultScrollerHost) this).targetView;
            // Fractions 1.0 and 1.0 put the pivot at the view's bottom-right corner.
            ScrollerAnimator scrollerAnimator = new ScrollerAnimator(view, 1.0F, 1.0F);
            animator = new AnimationBehavior(scrollerAnimator, 2);
        }
        return animator;
    }

    public final AnimationBehavior getHideAnimator() {
        return null;
    }

    public final Context getContext() {
        return scroller.getContext();
    }
}
