/*
 * Gives the videos fragment a Hilt component, a wrapped context and a one-time injection. On
 * attach, super.onAttach(Context) first calls the onAttach(Activity) overload. That overload
 * checks the activity, builds the wrapper and injects, so when control returns the Context
 * overload finds both steps done. getContext, the layout inflater and the ViewModel factory all
 * rely on the same cached wrapper and lazily built component.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ComponentFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected;
    public boolean injectionDone = false;

    /**
     * Builds the wrapper once and keeps it, even after detach. The injected flag takes the
     * context-fix check's result at that same moment.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with the flag false, null is returned; with the flag true
        // the cached wrapper is still handed out after detach.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking on the volatile field and componentLock lets only one thread
            // create the manager.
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
        // Both onAttach overloads run during one attach, so this flag keeps injection to a single
        // pass.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ChildFragmentInjector injector = (ChildFragmentInjector) generatedComponent();
            // The cast throws ClassCastException unless the concrete subclass is FragmentVideos.
            FragmentVideos videos = (FragmentVideos) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater receive this fragment's wrapper as their context
        // instead of the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public ComponentFragment() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails when a wrapper from an earlier attach belongs to a different activity, as with a
        // fragment re-attached to a new activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ChildFragmentInjector injector = (ChildFragmentInjector) generatedComponent();
            FragmentVideos videos = (FragmentVideos) this;
            injector.inject();
        }
    }
}
