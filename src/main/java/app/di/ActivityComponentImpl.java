/*
 * Activity component that fills fields of the app's activities from the app component's providers
 * and hands out fragment component builders tied to itself. It also gives Hilt the set of
 * view-model class names together with a builder for the view-model component. Each injection
 * method reads a DoubleCheck-wrapped provider in AppComponent, so every activity gets the same
 * instance of each dependency for one app component. The no-argument inject methods set nothing.
 */
package app.di;

import com.google.common.collect.ImmutableSet;
import com.wa.status.app.downloader.photo.video.status.view.Activity_languages;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;
import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity;
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ActivityComponentImpl extends ActivityComponentBase {

    public final AppComponent appComponent;
    public final ViewModelComponentImpl viewModelComponent;
    public final ActivityComponentImpl self;

    @Override
    public final void inject()
    {

    }
    public final void injectNothing()
    {

    }

    public final void injectNone()
    {

    }

    public ActivityComponentImpl(
            AppComponent appComponent,
            ViewModelComponentImpl viewModelComponent) {
        // Kept so that builders made in fragmentComponentBuilder() receive this same component.
        this.self = this;
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final void onLanguageSelected(Activity_languages activityLanguages) {
        // contextProvider holds the StatusRepository singleton, built in SingletonProvider case 0.
        activityLanguages.statusRepository = appComponent.contextProvider.get();
    }

    @Override
    public final void inject(MainActivity v) {
        // Go by the provider types, not their names. recoveryRepository holds the AdHolder
        // singleton (case 1), and consentRepository holds the RemoteConfigFetcher singleton (case
        // 3).
        v.repository = appComponent.recoveryRepository.get();
        v.utilsRepo = appComponent.consentRepository.get();
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // FragmentModule stores only self, so fragment components built from it inject through
        // this same activity component.
        return new FragmentModule(appComponent, viewModelComponent, self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // These five names, in this order, are also the keys of
        // ViewModelMapModule.getHiltViewModelMap(). Adding a view model means changing both
        // places.
        ImmutableSet<String> set = ImmutableSet.of("com.fast.billingclient.billing.BillingProcessorViewModel", "com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel", "com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MainViewModel", "com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MessagesViewModel", "com.wa.status.app.downloader.photo.video.status.ads.NativeBannerModel");
        // A new FactoryHolder is made on each call. It later builds view-model components from the
        // same app and activity-retained components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, new FactoryHolder(appComponent, viewModelComponent));

    }

    @Override
    public final void onScreenSelected(PlayerScreen playerScreen) {
        // The player screen gets the same RemoteConfigFetcher instance as MainActivity.
        playerScreen.utilsRepo = appComponent.consentRepository.get();
    }

    @Override
    public final void onSplashReady(SplashActivity splashActivity) {
        // The splash screen receives the StatusRepository (case 0) and the RemoteConfigFetcher
        // (case 3). Both are created on the first get() if no earlier screen asked for them.
        splashActivity.mediaRepository = appComponent.contextProvider.get();
        splashActivity.utilsRepo = appComponent.consentRepository.get();
    }

    @Override
    public final void onSubscriptionReady(SubscriptionActivity subscriptionActivity) {
        // Same two singletons as the splash screen, assigned in the opposite order. The order has
        // no effect because the two providers do not depend on each other.
        subscriptionActivity.utilsRepo = appComponent.consentRepository.get();
        subscriptionActivity.repo = appComponent.contextProvider.get();
    }
}
