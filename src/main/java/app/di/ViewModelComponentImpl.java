package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Activity-retained component. activityComponentBuilder() hands out builders tied to this instance and to the app
 * component it was given.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {

    public final ViewModelComponentImpl self;
    public final AppComponent appComponent;
    public Provider<ActivityRetainedLifecycle> factory;

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(appComponent, self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {

        return factory.get();
    }

    /**
     * Creates a new RetainedLifecycleImpl on every get; getActivityRetainedLifecycle() returns whatever the wrapped factory
     * yields.
     */
    public static final class FactoryProvider<T> implements Provider<T> {

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }

    public ViewModelComponentImpl(AppComponent appComponent) {
        this.self = this;
        this.appComponent = appComponent;
        this.factory = DoubleCheck.provider(new FactoryProvider<ActivityRetainedLifecycle>());
    }
}
