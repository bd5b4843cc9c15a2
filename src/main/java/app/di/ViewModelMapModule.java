/*
 * View-model component that holds one ViewModelProvider per view model and exposes them to Hilt as
 * a map from class name to provider. Hilt's factory looks up the requested class name, and that
 * provider's get() builds a new view model from singletons in AppComponent. The id given to each
 * provider in the constructor selects the branch of get(). Ids, fields, map keys and the name set
 * in ActivityComponentImpl must therefore stay aligned.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.fast.billingclient.billing.BillingProcessorViewModel;
import com.google.common.collect.ImmutableMap;
import com.wa.status.app.downloader.photo.video.status.ads.NativeBannerModel;
import com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MainViewModel;
import com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MessagesViewModel;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ViewModelMapModule extends ViewModelMapBase
{

    /**
     * Raw ViewModelProvider types; get() casts its result to whatever type the caller expects.
     */
    public ViewModelProvider billingViewModelProvider;
    public ViewModelProvider mainViewModelProvider;
    public ViewModelProvider mainViewModelProvider2;
    public ViewModelProvider messagesViewModelProvider;
    public ViewModelProvider nativeBannerViewModelProvider;

    /**
     * Maps the five providers, in id order 0 to 4, to the class names in the same order as in
     * ActivityComponentImpl.getHiltInternalFactoryFactory.
     */
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap()
    {
        // ImmutableMap.of throws IllegalArgumentException on a duplicate key, so each class name
        // may appear only once.
        return ImmutableMap.<String, Provider<ViewModel>>of(
                "com.fast.billingclient.billing.BillingProcessorViewModel", billingViewModelProvider,
                "com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel", mainViewModelProvider,
                "com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MainViewModel", mainViewModelProvider2,
                "com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MessagesViewModel", messagesViewModelProvider,
                "com.wa.status.app.downloader.photo.video.status.ads.NativeBannerModel", nativeBannerViewModelProvider);
    }

    public ViewModelMapModule(
            AppComponent appComponent,
            ViewModelComponentImpl viewModelComponent
    )
    {

        // Example: id 2 selects case 2 in get(), which builds the recovery MainViewModel with the
        // AdHolder singleton.
        this.billingViewModelProvider = new ViewModelProvider(appComponent, 0);
        this.mainViewModelProvider = new ViewModelProvider(appComponent, 1);
        this.mainViewModelProvider2 = new ViewModelProvider(appComponent, 2);
        this.messagesViewModelProvider = new ViewModelProvider(appComponent,3 );
        this.nativeBannerViewModelProvider = new ViewModelProvider(
                appComponent, 4);
    }

    /**
     * Builds a new view model on every get(), with no caching. Its arguments come from
     * AppComponent's DoubleCheck providers, so two view models that need the same repository share
     * one instance.
     */
    public static final class ViewModelProvider<T> implements Provider<T>
    {

        public final AppComponent appComponent;

        public final int id;

        public ViewModelProvider(AppComponent appComponent, int i)
        {
            this.appComponent = appComponent;
            this.id = i;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get()
        {
            switch (id)
            {
                case 0:
                    // billingViewModelFactory holds the AppBillingRepository (id 5). The first
                    // such view model therefore also builds the billing wrapper, connection and
                    // database.
                    return (T) new BillingProcessorViewModel(
                            appComponent.billingViewModelFactory.get()
                    );

                case 1:
                    // Written with its full name because the imported MainViewModel is the
                    // recovery one used in case 2. Takes FormState (id 9) and StatusRepository (id
                    // 0).
                    return (T) new com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel(
                            appComponent.adRepository.get(),
                            appComponent.contextProvider.get()
                    );

                case 2:
                    return (T) new MainViewModel(
                            appComponent.recoveryRepository.get());

                case 3:
                    return (T) new MessagesViewModel(
                            appComponent.adConfigRepository.get());

                case 4:
                    // consentRepository yields the RemoteConfigFetcher, and building it first
                    // builds the ConsentInformation (id 4).
                    return (T) new NativeBannerModel(
                            appComponent.consentRepository.get());

                default:
                    // Reached only for an id outside 0 to 4.
                    throw new AssertionError(id);
            }
        }
    }
}
