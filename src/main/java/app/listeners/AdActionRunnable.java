/*
 * Runnable that makes one of three static calls on a b_2 target, picked by a kind code fixed at
 * construction, so one class can stand in for several callbacks that are posted to run later.
 */
package app.listeners;

import com.vungle.ads.b_2$b;

public final class AdActionRunnable implements Runnable {
    // Selects which ad callback this shared runnable performs.
    public final int kind;
    public final com.vungle.ads.b_2 target;

    public AdActionRunnable(com.vungle.ads.b_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                b_2$b.e(this.target);
                return;
            case 1:
                b_2$b.f(this.target);
                return;
            // Any kind other than 0 or 1 lands here, so an unexpected code still runs this call
            // rather than nothing.
            default:
                b_2$b.d(this.target);
                return;
        }
    }
}
