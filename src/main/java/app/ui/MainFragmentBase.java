/*
 * Hilt-style base class for the main fragment that supplies a component-aware context and injects
 * it once. onAttach(Context) delegates to onAttach(Activity) through super, so the activity check,
 * the wrapper creation and the injection happen there first. The Context overload then finds each
 * step already done. The cached wrapper backs getContext and the cloned layout inflater, and the
 * fragment component is built lazily on first request.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.wa.status.app.downloader.photo.video.status.view.MainFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class MainFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected;
    public boolean injectionDone = false;

    /**
     * The wrapper is created only on the first call and reused afterwards, and the injected flag
     * is captured from the context-fix check at that point.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is gone and the flag is false; otherwise the
        // wrapper is created if needed and returned.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested from this fragment go through Hilt's
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The volatile field read outside the lock plus the re-check inside it keep concurrent
            // first calls from creating two managers.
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
        initContextWrapper();
        // Shared with the Activity overload, so whichever runs first injects and the other skips.
        if (!this.injectionDone) {
            this.injectionDone = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Throws ClassCastException unless this instance is a MainFragment.
            MainFragment fragment = (MainFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapper makes layouts inflated by this fragment use its wrapped
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public MainFragmentBase() {
    }

    /**
     * Passes a layout resource to the Fragment constructor, which the base class inflates as the
     * fragment's view.
     */
    public MainFragmentBase(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Rejects an attach to a different activity than the one an existing wrapper was created
        // for.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            MainFragment fragment = (MainFragment) this;
            injector.inject();
        }
    }
}
