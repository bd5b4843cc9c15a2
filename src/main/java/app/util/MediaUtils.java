/*
 * Media helpers: a percentage clamped to 0 to 100, an mm:ss formatter for millisecond durations,
 * and a switch between normal and full-screen system UI chosen by SDK level.
 */
package app.util;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public final class MediaUtils {
    /**
     * Read once when the class loads.
     */
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;

    public static int percentage(long i1, long i2) {
        // Divides in double, then truncates and clamps to 0..100; a zero or negative total gives
        // 0. For example, 1 of 3 gives 33 and 5 of 4 gives 100.
        return Math.min(Math.max(0, (i2 > 0L) ? (int) (i1 * 1D / i2 * 100D) : 0), 100);
    }

    public static String formatDuration(long duration) {
        StringBuilder builder = new StringBuilder();
        // Truncates to whole minutes and leftover seconds; minutes do not wrap at an hour, so
        // 3,725,000 ms gives "62:05".
        long minutes = (duration) / 1000 / 60;
        long seconds = (duration) / 1000 % 60;

        // Pads to two digits; zero and negative values both take the last branch, so a negative
        // duration prints "00:00".
        if (minutes >= 10) builder.append(minutes);
        else if (minutes > 0) {
            builder.append(0);
            builder.append(minutes);
        } else {
            builder.append(0);
            builder.append(0);
        }

        builder.append(":");

        if (seconds >= 10) builder.append(seconds);
        else if (seconds > 0) {
            builder.append(0);
            builder.append(seconds);
        } else {
            builder.append(0);
            builder.append(0);
        }

        return builder.toString();
    }

    public static void setImmersive(ViewGroup parent, boolean visible) {
        if (parent == null) return;

        // visible clears every flag. Otherwise KitKat and later hide the status and navigation
        // bars in immersive mode, Jelly Bean hides the status bar and dims, and older versions
        // only dim.
        if (visible) parent.setSystemUiVisibility(0);
        else if (SDK_VERSION >= Build.VERSION_CODES.KITKAT)
            parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        else if (SDK_VERSION >= Build.VERSION_CODES.JELLY_BEAN) parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        else parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }
}
