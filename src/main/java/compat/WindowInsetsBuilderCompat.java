/*
 * Forwards a type mask and insets to WindowInsets.Builder.setInsets, a method the platform
 * provides from API 30 on.
 */
package compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsBuilderCompat {

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
