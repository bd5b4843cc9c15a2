/*
 * Base fragment for FragmentImages that wraps its context with Hilt's fragment context wrapper and
 * injects itself once on attach. ensureContextWrapper builds the wrapper when first needed and
 * records a flag that getContext reads. generatedComponent lazily creates a single
 * FragmentComponentManager. Both onAttach overloads build the wrapper and then call the
 * component's ChildFragmentInjector, with injectedOnce making that happen at most once. Each
 * layout inflater is cloned so that views inflate against a wrapped context.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.wa.status.app.downloader.photo.video.status.view.FragmentImages;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the base context by the first ensureContextWrapper call and kept afterwards, so
     * later attaches reuse it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds whether the getContext fix is disabled. When true, getContext returns the stored
     * wrapper even after the base context has become null.
     */
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes injection run once per instance, whichever onAttach overload runs first and even if
     * both run.
     */
    public boolean injectedOnce = false;

    /**
     * The wrapper is built once. injected stores whether the getContext fix is disabled for the base context at
     * that moment.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, including before any wrapper exists, this
        // returns null. Example: a detached fragment with the flag false gets null, while one with
        // the flag true gets the wrapper kept from the earlier attach.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only one manager is created per fragment, even across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection. A later attach keeps the first wrapper because
        // ensureContextWrapper only fills a null field.
        ensureContextWrapper();
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            // This cast throws unless the component implements ChildFragmentInjector. The
            // FragmentImages cast fails for any other subclass.
            ChildFragmentInjector injector = (ChildFragmentInjector) generatedComponent();
            FragmentImages images = (FragmentImages) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets its own wrapper built from that inflater, not from the stored
        // contextWrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails when a wrapper already exists and belongs to a different activity, meaning the
        // instance was attached to a second activity. The first attach passes because the wrapper
        // is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            ChildFragmentInjector injector = (ChildFragmentInjector) generatedComponent();
            FragmentImages images = (FragmentImages) this;
            injector.inject();
        }
    }
}
