/*
 * Lets a component accept two kinds of listener: one typed on Configuration for configuration
 * changes and one for multi-window mode changes.
 */
package compat;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.fragment.app.x_2;

public interface WindowListenerProvider {
    void addOnConfigurationChangedListener(@NonNull p0.b_2<Configuration> listener);
    void addOnMultiWindowModeChangedListener(@NonNull x_2 listener);
}
