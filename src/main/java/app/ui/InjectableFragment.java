package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.wa.status.app.downloader.photo.video.status.view.FragmentImages;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Base for FragmentImages. onAttach casts this to FragmentImages, so any other subclass throws
 * ClassCastException.
 */
public abstract class InjectableFragment extends Fragment implements e9.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean injected;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injectedOnce = false;

    /**
     * The wrapper is built once. injected stores the result of z8.a_2.a for the base context at
     * that moment.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.injected = z8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and injected is false. Otherwise it
        // returns the shared wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final androidx.lifecycle.t0_2.b_2 getDefaultViewModelProviderFactory() {
        return b9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m() {
        // Double-checked locking: only one f_2 is created per fragment, even across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.m();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The androidx onAttach(Context) can also call onAttach(Activity). injectedOnce keeps
        // injection to a single run per fragment.
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            ImagesFragmentInjector injector = (ImagesFragmentInjector) m();
            FragmentImages images = (FragmentImages) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets its own wrapper around the inflater, separate from contextWrapper.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // The check passes on first attach, when there is no wrapper yet, or on re-attach to the
        // same activity. The message states the rule for any other activity.
        a.a_2.w(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            ImagesFragmentInjector injector = (ImagesFragmentInjector) m();
            FragmentImages images = (FragmentImages) this;
            injector.inject();
        }
    }
}
