/*
 * Back-invoked callback that, depending on the kind given at construction, either runs the wrapped
 * Runnable (kind 0) or, for any other kind, calls the activity delegate's handleBackInvoked().
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import delegate.ActivityDelegate;

public final class k_2 implements OnBackInvokedCallback {
   public final int a;
   public final Object b;

   public k_2(final Object target, final int kind) {
      this.a = kind;
      this.b = target;
   }

   @Override
   public final void onBackInvoked() {
      switch (this.a) {
         case 0:
            ((Runnable) this.b).run();
            break;
         default:
            ActivityDelegate activityDelegate = (ActivityDelegate) this.b;
            activityDelegate.handleBackInvoked();
            break;
      }

   }
}
