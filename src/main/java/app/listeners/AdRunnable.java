/*
 * Runnable that makes one of two static calls for a fixed b_2 target, chosen by the kind code
 * given at construction.
 */
package app.listeners;

import com.vungle.ads.b_2$b;

public final class AdRunnable implements Runnable {
    // Selects which ad callback this shared runnable performs.
    public final int kind;
    public final com.vungle.ads.b_2 target;

    public AdRunnable(com.vungle.ads.b_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                b_2$b.a(this.target);
                return;
            // Every kind other than 0 takes this branch.
            default:
                b_2$b.c(this.target);
                return;
        }
    }
}
