/*
 * Consumer whose kind, fixed at construction, picks what accept() does: kind 0 ignores the Boolean
 * and calls c() on the back-press dispatcher only when SdkCheck.isSupported() is true; any other
 * kind ignores the Intent and calls a() on field t of the host.
 */
package androidx.activity;

import android.content.Intent;

import androidx.fragment.app.p_2;

import compat.SdkCheck;
import functions.Consumer;

public final class j_2 implements Consumer {
   public final int a;

   public final Object b;

   public j_2(Object target, int kind) {
      this.a = kind;
      this.b = target;
   }

   @Override
   public final void accept(Object paramObject)
   {
      switch (this.a) {
         case 0:
            OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.b;
            Boolean aBoolean = (Boolean) paramObject;
            dispatcher.getClass();

            if ((SdkCheck.isSupported()))
            {
               dispatcher.c();
            }
            break;
         default:
            p_2 host = (p_2) this.b;
            Intent intent = (Intent) paramObject;
            host.t.a();
            break;
      }
   }
}
