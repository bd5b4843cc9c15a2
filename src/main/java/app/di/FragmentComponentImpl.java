package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment-level injector. The status fragments' injection entry points take no arguments and
 * fill nothing; the view-model factory comes from the activity component.
 */
public final class FragmentComponentImpl extends ActivityRetainedComponentBase {

    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final void inject() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onAction() {
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
