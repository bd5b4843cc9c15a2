/*
 * Completion callback for the mobile ads SDK initialization. It stores an int variant, set once in
 * the constructor, and does nothing when initialization finishes.
 */
package app.di;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitListener implements OnInitializationCompleteListener {

    public final int variant;

    public InitListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
        // no variant uses the initialization status
    }
}
