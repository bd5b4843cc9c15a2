/*
 * Owner type that also exposes its OnBackPressedDispatcher through l().
 */
package androidx.activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.u_2;

public interface l_2 extends u_2 {
   @NonNull
   OnBackPressedDispatcher l();
}
