package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wa.status.app.downloader.photo.video.status.view.MainActivity;

/**
 * Runs Hilt injection for MainActivity at most once; the activity's injected flag blocks repeats.
 * The cast fails for any other subclass.
 */
public final class MainActivityInjector implements OnContextAvailableListener {
    public final ComponentActivity2 activity;

    public MainActivityInjector(ComponentActivity2 componentActivity2) {
        this.activity = componentActivity2;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ComponentActivity2 componentActivity2 = this.activity;
        if (!componentActivity2.injected) {
            componentActivity2.injected = true;
            ((MainActivityInjector2) componentActivity2.generatedComponent()).inject((MainActivity) componentActivity2);
        }
    }
}
