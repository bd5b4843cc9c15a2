package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.MainActivity;

/**
 * Runs Hilt injection for MainActivity at most once; the activity's injected flag blocks repeats.
 * The cast fails for any other subclass.
 */
public final class MainActivityInjector implements e.b_2 {
    public final ComponentActivity2 activity;

    public MainActivityInjector(ComponentActivity2 componentActivity2) {
        this.activity = componentActivity2;
    }

    @Override
    public final void a() {
        ComponentActivity2 componentActivity2 = this.activity;
        if (!componentActivity2.injected) {
            componentActivity2.injected = true;
            ((ActivityInjectorComponent) componentActivity2.generatedComponent()).inject((MainActivity) componentActivity2);
        }
    }
}
