/*
 * Reacts to each lifecycle event from the source: in DESTROYED state it cancels the parent job and
 * then runs controller.a(); in a state lower than controller.b it sets flag a of controller.c;
 * otherwise, if that flag is set, it clears the flag and runs c.a(), unless c.b is set, in which
 * case it throws IllegalStateException.
 */
package androidx.lifecycle;

import checks.Intrinsics;
import coroutines.Job;

public final class l_2 implements s {
   public final m_2 a;
   public final Job b;

   public l_2(m_2 controller, Job parentJob) {
      this.a = controller;
      this.b = parentJob;
   }

   @Override
   public final void b(u_2 source, k_2.a_2 event) {
      m_2 controller = this.a;
      Job parentJob = this.b;
      Intrinsics.checkNotNullParameter(controller, "this$0");
      Intrinsics.checkNotNullParameter(parentJob, "$parentJob");
      if (source.getLifecycle().b() == k_2.b_2.DESTROYED) {
         parentJob.cancel(null);
         controller.a();
      } else if (source.getLifecycle().b().compareTo(controller.b) < 0) {
         controller.c.a = true;
      } else {
         f_2 pausingDispatcher = controller.c;
         if (pausingDispatcher.a)
         {
            if (!pausingDispatcher.b) {
               pausingDispatcher.a = false;
               pausingDispatcher.a();
            } else {
               throw new IllegalStateException("Cannot resume a finished dispatcher".toString());
            }
         }
      }
   }
}
