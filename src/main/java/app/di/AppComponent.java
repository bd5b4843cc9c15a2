package app.di;

import android.content.Context;

import app.billing.BillingClientWrapper;
import app.billing.ContextProviders;
import app.billing2.AppBillingRepository;
import app.connection.BillingConnection;
import app.context.ContextModule;
import app.database.dao.UserDao;
import app.formapi.FormServiceCreator;
import app.forms.FormService;
import app.modules.BillingModule;
import app.statuses.AdHolder;
import app.statuses.FormState;
import app.statuses.MessageValidator;
import app.statuses.RemoteConfigFetcher;
import app.statuses.StatusRepository;
import billing.inapp.SkuDetailDao;

import cache.CachedProvider;

import com.fast.billingclient.database.BillingDatabase;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.dradera.whatsrecovery.data.local.database.RecoveryDatabase;

import converter.JsonConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import net.HttpClient;
import net.WebUrl;

import netutil.Durations;

import provider.InstanceProvider;

import rest.CallAdapters;
import rest.CallbackAdapterFactory;
import rest.FutureAdapterFactory;
import rest.OptionalConverters;
import rest.PermissionChecks;
import rest.RuntimeEnvironment;
import rest.StandardConverters;

/**
 * Application-wide component. Each provider field wraps a SingletonProvider whose id picks the
 * object to build. Field names do not match their types, so go by the declared type.
 */
public final class AppComponent extends AppComponentBase {

    public final ContextModule applicationModule;
    public final BillingModule utilsModule;
    public final AppComponent self;
    public InstanceProvider<StatusRepository> contextProvider;
    public InstanceProvider<AdHolder> recoveryRepository;
    public InstanceProvider<RecoveryDatabase> recoveryDatabase;
    public InstanceProvider<RemoteConfigFetcher> consentRepository;
    public InstanceProvider<ConsentInformation> consentInformation;
    public InstanceProvider<AppBillingRepository> billingViewModelFactory;
    public InstanceProvider<BillingClientWrapper> billingRepository;
    public InstanceProvider<BillingConnection> billingClient;
    public InstanceProvider<BillingDatabase> billingDatabase;
    public InstanceProvider<FormState> adRepository;
    public InstanceProvider<FormService> adRequestProvider;
    public InstanceProvider<MessageValidator> adConfigRepository;

    @Override
    public final void inject() {

    }

    public AppComponent(
            ContextModule applicationModule,
            BillingModule utilsModule) {
        this.self = this;
        this.applicationModule = applicationModule;
        this.utilsModule = utilsModule;
        // A SingletonProvider only stores its arguments, and get() reads sibling fields when it
        // runs. So the assignment order here does not matter, as long as nothing calls get()
        // before every field is set.
        this.contextProvider = CachedProvider.wrap(new SingletonProvider(self, 0));
        this.recoveryDatabase = CachedProvider.wrap(new SingletonProvider(self, 2));
        this.recoveryRepository = CachedProvider.wrap(new SingletonProvider(self, 1));
        this.consentInformation = CachedProvider.wrap(new SingletonProvider(self, 4));
        this.consentRepository = CachedProvider.wrap(new SingletonProvider(self, 3));
        this.billingClient = CachedProvider.wrap(new SingletonProvider(self, 7));
        this.billingDatabase = CachedProvider.wrap(new SingletonProvider(self, 8));
        this.billingRepository = CachedProvider.wrap(new SingletonProvider(self, 6));
        this.billingViewModelFactory = CachedProvider.wrap(new SingletonProvider(self, 5));
        this.adRequestProvider = CachedProvider.wrap(new SingletonProvider(self, 10));
        this.adRepository = CachedProvider.wrap(new SingletonProvider(self, 9));
        this.adConfigRepository = CachedProvider.wrap(new SingletonProvider(self, 11));
    }

    @Override
    public final ApplicationHolder a() {
        return new ApplicationHolder(self);
    }

    @Override
    public final Set<Boolean> getViewModelKeys() {
        return ImmutableSet.v();
    }

    @Override
    public final ActivityModule d() {
        return new ActivityModule(self);
    }

    /**
     * Dependencies are always fetched through the component's provider fields, never built inline,
     * so every consumer goes through the same wrapped provider. An unknown id throws
     * AssertionError.
     */
    public static final class SingletonProvider<T> implements InstanceProvider<T> {
        public final AppComponent singletonComponent;
        public final int id;

        public SingletonProvider(AppComponent appComponent, int id) {
            this.singletonComponent =appComponent;
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            switch (id) {
                case 0:
                    // StatusRepository
                    return (T) new StatusRepository(
                            ContextProviders.provideContext(singletonComponent.applicationModule));
                case 1: {
                    // AdHolder
                    RecoveryDatabase database = singletonComponent.recoveryDatabase.get();
                    UserDao dao = database.userDao();
                    // A null DAO fails here with NullPointerException rather than later inside the
                    // constructor.
                    if (dao == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new AdHolder(dao);
                }
                case 2:
                    // RecoveryDatabase
                    return (T) androidx.activity.m_2.w(
                            ContextProviders.provideContext(singletonComponent.applicationModule), RecoveryDatabase.class, "recovery-database")
                            .b();
                case 3:
                    // RemoteConfigFetcher
                    return (T) new RemoteConfigFetcher(singletonComponent.consentInformation.get());
                case 4:
                    // ConsentInformation
                    return (T) UserMessagingPlatform.getConsentInformation(
                            ContextProviders.provideContext(singletonComponent.applicationModule));
                case 5: {
                    // AppBillingRepository
                    BillingClientWrapper wrapper = singletonComponent.billingRepository.get();
                    BillingDatabase database = singletonComponent.billingDatabase.get();
                    SkuDetailDao dao = database.skuDetailDao();
                    if (dao == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new AppBillingRepository(wrapper, dao);
                }
                case 6: {
                    // BillingClientWrapper
                    Context context = ContextProviders.provideContext(singletonComponent.applicationModule);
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
                            ContextProviders.provideContext(singletonComponent.applicationModule));
                case 8: {
                    // BillingDatabase
                    Context context = ContextProviders.provideContext(singletonComponent.applicationModule);
                    BillingDatabase.Companion companion = BillingDatabase.Companion;
                    // Reuses BillingDatabase.INSTANCE when it is already set. Otherwise it builds
                    // the database from the application context rather than the given context, and
                    // stores it in INSTANCE for later calls.
                    BillingDatabase instance = BillingDatabase.INSTANCE;
                    if (instance == null) {
                        synchronized (companion) {
                            Context applicationContext = context.getApplicationContext();
                            instance = (BillingDatabase) androidx.activity.m_2.w(applicationContext, BillingDatabase.class,
                                    "billing_inApp_db").b();
                            BillingDatabase.INSTANCE = instance;
                        }
                    }
                    return (T) instance;
                }
                case 9:
                    // FormState
                    return (T) new FormState(
                            ContextProviders.provideContext(singletonComponent.applicationModule),
                            singletonComponent.adRequestProvider.get());
                case 10: {
                    // FormService
                    HttpClient.Builder builder = new HttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Connect, read and write timeouts are all 60 seconds.
                    builder.connectTimeout = Durations.checkDuration(60L, unit);
                    builder.readTimeout = Durations.checkDuration(60L, unit);
                    builder.writeTimeout = Durations.checkDuration(60L, unit);
                    HttpClient client = new HttpClient(builder);
                    RuntimeEnvironment environment = RuntimeEnvironment.current;
                    ArrayList converterFactories = new ArrayList<>();
                    ArrayList callAdapterFactories = new ArrayList<>();
                    WebUrl baseUrl = WebUrl.Parser.parse("https://docs.google.com/forms/d/e/");
                    // The base URL must end with a slash. A path such as "/a/b/" splits into a, b
                    // and an empty last segment, which passes; "/a/b" ends in "b" and throws.
                    List<String> segments = baseUrl.pathSegments;
                    if (!"".equals(segments.get(segments.size() - 1))) {
                        String message = "baseUrl must end in /: " + baseUrl;
                        throw new IllegalArgumentException(message);
                    }
                    Gson gson = new Gson();
                    converterFactories.add(new JsonConverterFactory(gson));
                    // The environment's executor is shared by the default callback adapter and
                    // PermissionChecks.
                    Executor executor = environment.callbackExecutor();
                    ArrayList adapters = new ArrayList<>(callAdapterFactories);
                    CallbackAdapterFactory defaultFactory = new CallbackAdapterFactory(executor);
                    // Adapter order: custom factories first (none here), then FutureAdapterFactory
                    // when supportsExtras is set, and the default callback factory last.
                    adapters.addAll(environment.supportsExtras
                            ? Arrays.asList(new CallAdapters.Factory[]{FutureAdapterFactory.INSTANCE, defaultFactory})
                            : Collections.singletonList(defaultFactory));
                    // The exact size is one StandardConverters, the custom factories, and
                    // OptionalConverters when supportsExtras is set. With the single JSON factory
                    // that gives 3, or 2 without extras.
                    int capacity = converterFactories.size() + 1 + (environment.supportsExtras ? 1 : 0);
                    ArrayList converters = new ArrayList<>(capacity);
                    converters.add(new StandardConverters());
                    converters.addAll(converterFactories);
                    converters.addAll(environment.supportsExtras
                            ? Collections.singletonList(OptionalConverters.INSTANCE)
                            : Collections.emptyList());
                    // Read-only views, so the lists handed to PermissionChecks cannot be changed
                    // through them.
                    List unmodifiableConverters = Collections.unmodifiableList(converters);
                    List unmodifiableAdapters = Collections.unmodifiableList(adapters);
                    PermissionChecks restClient = new PermissionChecks(client, baseUrl, unmodifiableConverters, unmodifiableAdapters, executor);
                    Object value = androidx.activity.n_2.D(new FormServiceCreator(restClient)).getValue();
                    return (T) value;
                }
                case 11: {
                    // MessageValidator
                    RecoveryDatabase database = singletonComponent.recoveryDatabase.get();
                    UserDao dao = database.userDao();
                    if (dao == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new MessageValidator(dao);
                }
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
