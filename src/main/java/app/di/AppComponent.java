/*
 * Application-wide component. The constructor wraps twelve SingletonProvider objects, ids 0 to 11,
 * in DoubleCheck, so each dependency is built once, on its first get(), and reused after that.
 * SingletonProvider.get() switches on its id to construct the object and pulls any other singleton
 * it needs through this component's provider fields. The dependencies therefore form a chain that
 * resolves lazily: for example, the AdHolder reads the recovery database. The component also
 * returns new builders, bound to itself, for the activity-retained and service components.
 */
package app.di;

import android.content.Context;

import app.billing.BillingClientWrapper;
import app.billing2.AppBillingRepository;
import app.connection.BillingConnection;
import app.database.dao.UserDao;
import app.api.GoogleFormApiService;
import app.modules.BillingModule;
import app.statuses.AdHolder;
import app.statuses.FormState;
import app.statuses.MessageValidator;
import app.statuses.RemoteConfigFetcher;
import app.statuses.StatusRepository;
import billing.inapp.SkuDetailDao;

import androidx.room.Room;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import com.fast.billingclient.database.BillingDatabase;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.dradera.whatsrecovery.data.local.database.RecoveryDatabase;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


public final class AppComponent extends AppComponentBase {

    /**
     * Source of the application Context for every provider case that needs one.
     */
    public final ApplicationContextModule applicationModule;
    public final BillingModule utilsModule;
    /**
     * Passed to every SingletonProvider and builder, so they all read this same component's
     * provider fields.
     */
    public final AppComponent self;
    /**
     * The field names do not describe their contents. What each provider builds is fixed by its
     * type and by the id given to it in the constructor; for example, recoveryRepository holds the
     * AdHolder from case 1.
     */
    public Provider<StatusRepository> contextProvider;
    public Provider<AdHolder> recoveryRepository;
    public Provider<RecoveryDatabase> recoveryDatabase;
    public Provider<RemoteConfigFetcher> consentRepository;
    public Provider<ConsentInformation> consentInformation;
    public Provider<AppBillingRepository> billingViewModelFactory;
    public Provider<BillingClientWrapper> billingRepository;
    public Provider<BillingConnection> billingClient;
    public Provider<BillingDatabase> billingDatabase;
    public Provider<FormState> adRepository;
    public Provider<GoogleFormApiService> adRequestProvider;
    public Provider<MessageValidator> adConfigRepository;

    /**
     * Called once from BaseApplication.onCreate. It sets no fields.
     */
    @Override
    public final void inject() {

    }

    public AppComponent(
            ApplicationContextModule applicationModule,
            BillingModule utilsModule) {
        this.self = this;
        this.applicationModule = applicationModule;
        this.utilsModule = utilsModule;
        // Creating a provider constructs nothing yet; the cases only read other provider fields
        // inside get(). The order of these assignments therefore does not matter, even where one
        // case reads another's field (case 1 reads recoveryDatabase). It only has to hold that no
        // get() runs before the constructor finishes.
        this.contextProvider = DoubleCheck.provider(new SingletonProvider(self, 0));
        this.recoveryDatabase = DoubleCheck.provider(new SingletonProvider(self, 2));
        this.recoveryRepository = DoubleCheck.provider(new SingletonProvider(self, 1));
        this.consentInformation = DoubleCheck.provider(new SingletonProvider(self, 4));
        this.consentRepository = DoubleCheck.provider(new SingletonProvider(self, 3));
        this.billingClient = DoubleCheck.provider(new SingletonProvider(self, 7));
        this.billingDatabase = DoubleCheck.provider(new SingletonProvider(self, 8));
        this.billingRepository = DoubleCheck.provider(new SingletonProvider(self, 6));
        this.billingViewModelFactory = DoubleCheck.provider(new SingletonProvider(self, 5));
        this.adRequestProvider = DoubleCheck.provider(new SingletonProvider(self, 10));
        this.adRepository = DoubleCheck.provider(new SingletonProvider(self, 9));
        this.adConfigRepository = DoubleCheck.provider(new SingletonProvider(self, 11));
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder on every call, and each one builds a separate ViewModelComponentImpl.
        return new ApplicationHolder(self);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // Empty set: no value is bound for this Hilt flag.
        return ImmutableSet.of();
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // ActivityModule is the service component builder here. Its build() returns a
        // NotificationListenerInjector.
        return new ActivityModule(self);
    }

    /**
     * One Provider class serves every app singleton, and id picks the branch in get(). get()
     * itself builds a new object on every call. Caching comes only from the DoubleCheck wrapper in
     * the constructor.
     */
    public static final class SingletonProvider<T> implements Provider<T> {
        public final AppComponent singletonComponent;
        public final int id;

        public SingletonProvider(AppComponent appComponent, int id) {
            this.singletonComponent =appComponent;
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // The ids must match the ones in the constructor. Any other id reaches the
            // AssertionError at the end.
            switch (id) {
                case 0:
                    // StatusRepository
                    return (T) new StatusRepository(
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
                case 1: {
                    // AdHolder
                    RecoveryDatabase database = singletonComponent.recoveryDatabase.get();
                    UserDao dao = database.recoveryDao();
                    // A null DAO fails here with a NullPointerException instead of being passed
                    // into AdHolder.
                    if (dao == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new AdHolder(dao);
                }
                case 2:
                    // RecoveryDatabase
                    return (T) Room.databaseBuilder(
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule), RecoveryDatabase.class, "recovery-database")
                            .build();
                case 3:
                    // RemoteConfigFetcher
                    return (T) new RemoteConfigFetcher(singletonComponent.consentInformation.get());
                case 4:
                    // ConsentInformation
                    return (T) UserMessagingPlatform.getConsentInformation(
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
                case 5: {
                    // AppBillingRepository
                    BillingClientWrapper wrapper = singletonComponent.billingRepository.get();
                    BillingDatabase database = singletonComponent.billingDatabase.get();
                    SkuDetailDao dao = database.skuDetailDao();
                    // Same fail-fast check as in case 1, applied to the billing DAO.
                    if (dao == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new AppBillingRepository(wrapper, dao);
                }
                case 6: {
                    // BillingClientWrapper
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
                    // Shares the cached BillingConnection with no other case shown. Every use goes
                    // through this provider field.
                    BillingConnection connection = singletonComponent.billingClient.get();
                    BillingDatabase database = singletonComponent.billingDatabase.get();
                    SkuDetailDao dao = database.skuDetailDao();
                    if (dao == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new BillingClientWrapper(context, connection, dao);
                }
                case 7:
                    // BillingConnection
                    return (T) new BillingConnection(
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
                case 8: {
                    // BillingDatabase
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
                    // Besides the DoubleCheck cache, the database is stored in the static
                    // BillingDatabase.INSTANCE, so code that reads INSTANCE directly gets this
                    // same object. When INSTANCE is already set, the lock is skipped and the
                    // existing database is returned.
                    BillingDatabase.Companion companion = BillingDatabase.Companion;
                    BillingDatabase instance = BillingDatabase.INSTANCE;
                    if (instance == null) {
                        synchronized (companion) {
                            // Room receives the application context, so the database holds a
                            // reference tied to the application rather than to a shorter-lived
                            // context.
                            Context applicationContext = context.getApplicationContext();
                            instance = (BillingDatabase) Room.databaseBuilder(applicationContext, BillingDatabase.class,
                                    "billing_inApp_db").build();
                            BillingDatabase.INSTANCE = instance;
                        }
                    }
                    return (T) instance;
                }
                case 9:
                    // FormState
                    return (T) new FormState(
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule),
                            singletonComponent.adRequestProvider.get());
                case 10: {
                    // FormService
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(60L, unit);
                    builder.readTimeout(60L, unit);
                    builder.writeTimeout(60L, unit);
                    // The base URL must end with a slash, which Retrofit.Builder checks. The
                    // system property form.baseUrl points the form at another server.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("form.baseUrl", "https://docs.google.com/forms/d/e/"))
                            .client(builder.build())
                            .addConverterFactory(GsonConverterFactory.create(new Gson()))
                            .build();
                    // Retrofit creates an implementation of the GoogleFormApiService interface.
                    // Its calls go through the client above, and Gson converts the bodies.
                    return (T) retrofit.create(GoogleFormApiService.class);
                }
                case 11: {
                    // MessageValidator
                    RecoveryDatabase database = singletonComponent.recoveryDatabase.get();
                    UserDao dao = database.recoveryDao();
                    if (dao == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new MessageValidator(dao);
                }
                default:
                    // Reached only for an id outside 0 to 11.
                    throw new AssertionError(id);
            }
        }
    }
}
