package app.di;

import cache.CachedProvider;

import lifecycle.RetainedLifecycle;

import provider.InstanceProvider;

import viewmodel.RetainedLifecycleImpl;

/**
 * View-model scope component. a() hands out builders tied to this instance and to the app
 * component it was given.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {

    public final ViewModelComponentImpl self;
    public final AppComponent appComponent;
    public InstanceProvider<RetainedLifecycle> factory;

    @Override
    public final ActivityComponentBuilder a() {
        return new ActivityComponentBuilder(appComponent, self);
    }

    @Override
    public final RetainedLifecycle b() {

        return factory.get();
    }

    /**
     * Creates a new RetainedLifecycleImpl on every get; b() returns whatever the wrapped factory
     * yields.
     */
    public static final class FactoryProvider<T> implements InstanceProvider<T> {

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }

    public ViewModelComponentImpl(AppComponent appComponent) {
        this.self = this;
        this.appComponent = appComponent;
        this.factory = CachedProvider.wrap(new FactoryProvider<RetainedLifecycle>());
    }
}
