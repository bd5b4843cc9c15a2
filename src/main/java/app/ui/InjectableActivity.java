package app.ui;

import dagger.hilt.android.internal.managers.a_2;

/**
 * Activity base that builds its component holder lazily and runs ActivityComponentCallback once.
 */
public abstract class InjectableActivity extends androidx.appcompat.app.c_2 implements e9.b_2 {
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registered from the constructor, before any lifecycle method runs.
        t(new ActivityComponentCallback(this));
    }

    @Override
    public final androidx.lifecycle.t0_2.b_2 getDefaultViewModelProviderFactory() {
        return b9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m() {
        // Double-checked locking: the volatile field and componentLock ensure only one a_2 is
        // created, even across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager.m();
    }
}
