/*
 * Builds and holds the app's object graph by hand in Hilt's shape. Builder takes the
 * application-context module and builds SingletonCImpl, whose constructor only registers a
 * once-only provider per binding, so no object exists until something calls get().
 * Hilt_NetCageApplication builds this component and calls injectNetCageApplication, and receivers
 * call their own inject methods. Workers and the widget reach it through the entry-point
 * accessors. Services get a ServiceCImpl from ServiceCBuilder, which reads the same singleton
 * providers, and SingletonCImpl.of finds the running component from any context.
 */
package com.lordalin.netcage;

import android.app.Service;
import android.content.Context;

import androidx.room.Room;

import com.lordalin.netcage.data.db.NetCageDatabase;
import com.lordalin.netcage.engine.vpn.NetCageVpnService;
import com.lordalin.netcage.service.BootReceiver;
import com.lordalin.netcage.service.CageActionReceiver;
import com.lordalin.netcage.service.DeadlineAlarmReceiver;
import com.lordalin.netcage.service.DeadlineTimerService;
import com.lordalin.netcage.service.ScheduleReconcileWorker;
import com.lordalin.netcage.widget.WidgetApps;
import com.lordalin.netcage.widget.WidgetCages;
import com.lordalin.netcage.widget.WidgetEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.AccountHolder;
import unnamed.AccountRepository;
import unnamed.AccountSessionManager;
import unnamed.AdminGate;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.DeviceIdProvider;
import unnamed.DeviceTrustService;
import unnamed.EncryptedTokenStore;
import unnamed.GoogleIdTokenProvider;
import unnamed.NetCageRemoteSource;
import unnamed.PreferenceStore;
import unnamed.BackupFiles;
import unnamed.BackupManager;
import unnamed.Analytics;
import unnamed.ClarityIntegration;
import unnamed.LoggingAnalyticsSink;
import unnamed.SentryAnalyticsSink;
import unnamed.AppRepository;
import unnamed.ApplicationExceptionHandler;
import unnamed.CageCoordinator;
import unnamed.CageRepository;
import unnamed.DayPassRepository;
import unnamed.DispatcherProvider;
import unnamed.EngineStatus;
import unnamed.InstallEvents;
import unnamed.InstalledAppsSource;
import unnamed.LogMessage;
import unnamed.PermissionManager;
import unnamed.PolicyWriter;
import unnamed.PreferencesStore;
import unnamed.ProgressTracker;
import unnamed.StatusProvider;
import unnamed.UsageStatsSource;
import unnamed.CageEngineSwitcher;
import unnamed.CommandOutputParser;
import unnamed.ConfigValidator;
import unnamed.DeadlineCoordinator;
import unnamed.DeadlineScheduler;
import unnamed.DefaultConfig;
import unnamed.DefaultConfigReloader;
import unnamed.ErrorReporter;
import unnamed.EventHub;
import unnamed.EventLogger;
import unnamed.IconStore;
import unnamed.IconSyncService;
import unnamed.InjectedWorkerFactory;
import unnamed.LicenceController;
import unnamed.LockedBootPlanner;
import unnamed.ModeSwitcher;
import unnamed.NetCageStagingChecker;
import unnamed.NotificationHelper;
import unnamed.ObserveEffectiveCagePlan;
import unnamed.PlanMutations;
import unnamed.Preferences;
import unnamed.ProtectedStorageStore;
import unnamed.PushInitializer;
import unnamed.RecoveryRunner;
import unnamed.ReleaseNoticeManager;
import unnamed.ReleaseRecordSource;
import unnamed.RootCager;
import unnamed.RootConfig;
import unnamed.RootEngine;
import unnamed.RootShell;
import unnamed.RuleCageApplier;
import unnamed.RuleDispatchers;
import unnamed.RuleSource;
import unnamed.SettingsRepository;
import unnamed.SettingsRepositoryImpl;
import unnamed.SettingsRepositoryKt;
import unnamed.SettingsStore;
import unnamed.StartupTasks;
import unnamed.SyncParams;
import unnamed.SyncStartCoroutine;
import unnamed.Telemetry;
import unnamed.TimeProvider;
import unnamed.TransportSource;
import unnamed.UnlockedGate;
import unnamed.VpnEngine;
// The online side, part 2 (config sync, account and two-step screens).
import unnamed.Analytics;
import unnamed.ConfigSyncManager;
import unnamed.EntryRepository;
import unnamed.LocalConfigStore;
import unnamed.Mapper;
import unnamed.MfaClient;
import unnamed.NetworkMonitor;
import unnamed.PlanRepository;
import unnamed.PackRepository;
import unnamed.RuleRepository;
import unnamed.ScheduleRepository;
import unnamed.SyncCoordinator;
import unnamed.UserDataStore;

/**
 * The app's dependency graph, written by hand in the form Hilt generates: the singleton component
 * creates each singleton once (DoubleCheck) and injects the entry points' fields; services get a
 * service component that hands on to it. To add a binding: a {@code Provider} field built with
 * {@code single(...)} in SingletonCImpl's constructor, then an inject method or accessor using it.
 * MainActivity's activity and view-model components (unnamed.ActivityComponentImpl,
 * unnamed.ViewModelComponentBuilder) hand on to it.
 */
public final class DaggerNetCageApplication_HiltComponents_SingletonC {
    /**
     * Never instantiated; the outer class only groups the builder and the component classes.
     */
    private DaggerNetCageApplication_HiltComponents_SingletonC() {
    }

    /**
     * The only way to get a Builder, since its constructor is private; Hilt_NetCageApplication
     * calls it from inside its component manager's supplier.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Null until applicationContextModule is called; build refuses to run without it.
         */
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // checkNotNull throws NullPointerException right here on a null module, so the failure
            // shows at the caller instead of later in build.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public SingletonCImpl build() {
            // Throws IllegalStateException naming ApplicationContextModule when the setter was
            // never called, before any provider is registered.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }

    /**
     * Wraps a factory lambda so that its first get() runs the lambda and every later get() returns
     * that same object, with double-checked locking for calls from several threads. For example,
     * database.get() opens the Room database on the first call and hands the same instance to
     * every lambda that asks for it afterwards.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /**
     * The singleton component, one per application object. It implements the service-builder and
     * entry-point interfaces so that Hilt's service manager, ScheduleReconcileWorker and the
     * widget can pull objects out of it.
     */
    public static final class SingletonCImpl implements GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            ScheduleReconcileWorker.DeadlineEntryPoint, WidgetEntryPoint {
        /**
         * The application context from the module; every binding below that takes a context is
         * given this one.
         */
        public final Context context;
        /**
         * One Room database object, shared by every repository, validator, logger and backup
         * binding that takes a database.
         */
        public final Provider<NetCageDatabase> database;
        public final Provider<SettingsRepository> settingsRepository;
        public final Provider<ProtectedStorageStore> protectedStorageStore;
        public final Provider<NotificationHelper> notificationHelper;
        public final Provider<TimeProvider> timeProvider;
        public final Provider<SettingsStore> settingsStore;
        public final Provider<LogMessage> planResolver;
        public final Provider<ObserveEffectiveCagePlan> observeEffectiveCagePlan;
        public final Provider<LockedBootPlanner> lockedBootPlanner;
        public final Provider<ConfigValidator> configValidator;
        public final Provider<EventLogger> eventLogger;
        public final Provider<RecoveryRunner> recoveryRunner;
        public final Provider<RootConfig> rootConfig;
        public final Provider<RuleDispatchers> ruleDispatchers;
        public final Provider<NetCageStagingChecker> stagingChecker;
        public final Provider<RootEngine> rootEngine;
        public final Provider<VpnEngine> vpnEngine;
        public final Provider<CageEngineSwitcher> cageEngineSwitcher;
        public final Provider<CageCoordinator> cageCoordinator;
        public final Provider<PlanMutations> planMutations;
        public final Provider<DeadlineCoordinator> deadlineCoordinator;
        /** Background work of the whole process. */
        public final Provider<CoroutineScope> applicationScope;
        /**
         * The store most online bindings are built on, from release notices to the account
         * session, sync and pack repositories.
         */
        public final Provider<Preferences> backend;
        public final Provider<ReleaseRecordSource> releaseRecords;
        public final Provider<ReleaseNoticeManager> releaseNotices;
        public final Provider<LicenceController> licenceController;
        /** The analytics sinks: Sentry, Clarity and the log, started by the telemetry on consent. */
        public final Provider<AccountRepository> accountRepository;
        public final Provider<Telemetry> telemetry;
        public final Provider<PushInitializer> pushInitializer;
        public final Provider<StartupTasks> startupTasks;
        public final Provider<IconStore> iconStore;
        public final Provider<ErrorReporter> errorReporter;
        public final Provider<UnlockedGate> unlockedGate;
        public final Provider<InjectedWorkerFactory> workerFactory;
        // The online side: the account session (sign-in, sign-out, deletion) and the cloud rows, on `backend`.
        public final Provider<EncryptedTokenStore> deviceTrustTokens;
        public final Provider<GoogleIdTokenProvider> googleIdTokenProvider;
        public final Provider<DeviceTrustService> iconMarkers;
        public final Provider<MfaClient> remoteSignOut;
        public final Provider<AccountSessionManager> accountSessionManager;
        public final Provider<ApiClient> apiClient;
        public final Provider<DeviceIdProvider> deviceIdProvider;
        public final Provider<NetCageRemoteSource> remoteSource;
        public final Provider<AccountHolder> accountHolder;
        public final Provider<PreferenceStore> syncStore;
        public final Provider<IconSyncService> iconSync;
        // Settings: the device catalog, backups, the engine switch and the account side it shows.
        public final Provider<DefaultConfig> deviceCatalog;
        public final Provider<BackupManager> backupManager;
        public final Provider<BackupFiles> backupFiles;
        public final Provider<ModeSwitcher> modeSwitcher;
        public final Provider<EventHub> engineSwitchRequests;
        public final Provider<SyncParams> accountStatus;
        public final Provider<DefaultConfigReloader> configReloader;
        public final Provider<SyncStartCoroutine> syncTrigger;
        // The online side, part 2: the cloud sync of the config and the coordinator that starts it on sign-in.
        public final Provider<ConfigSyncManager> configSync;
        public final Provider<SyncCoordinator> syncCoordinator;
        public final Provider<PlanRepository> planRepository;
        public final Provider<PackRepository> packRepository;
        public final Provider<MfaClient> mfaClient;
        // The app list (AppListViewModel's dependencies).
        public final Provider<AppRepository> appRepository;
        public final Provider<InstalledAppsSource> installedAppsSource;
        public final Provider<EngineStatus> engineStatus;
        public final Provider<PolicyWriter> policyWriter;
        public final Provider<CageRepository> cageRepository;
        public final Provider<DayPassRepository> dayPassRepository;
        public final Provider<UsageStatsSource> usageStatsSource;
        public final Provider<ProgressTracker> progressTracker;
        public final Provider<InstallEvents> installEvents;
        public final Provider<PreferencesStore> preferencesStore;
        public final Provider<Analytics> analytics;
        public final Provider<PermissionManager> permissionManager;
        public final Provider<StatusProvider> statusProvider;
        public final Provider<DispatcherProvider> dispatcherProvider;
        // The home-screen widget: its installed apps and the pinned apps' cage rules.
        public final Provider<WidgetApps> widgetApps;
        public final Provider<WidgetCages> widgetCages;

        /**
         * Only registers providers; no lambda runs here. Each lambda names only fields assigned
         * above it, as Java's definite-assignment rule for final fields requires, so a new binding
         * goes below everything it uses. For example, analytics is assigned after
         * accountRepository, which its lambda reads.
         */
        SingletonCImpl(ApplicationContextModule applicationContextModule) {
            context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
            // Opened as netcage.db with the MIGRATION_1_2 and MIGRATION_2_3 steps; because no
            // destructive fallback is set, Room fails to open a database that these steps cannot
            // bring up to date, instead of wiping it.
            database = single(() -> Room.databaseBuilder(context, NetCageDatabase.class, "netcage.db")
                .addMigrations(NetCageDatabase.Companion.getMIGRATION_1_2(), NetCageDatabase.Companion.getMIGRATION_2_3())
                .build());
            // Settings come from the DataStore that getDataStore(context) returns; releaseRecords
            // further down is also built on getDataStore(context).
            settingsRepository = single(() -> new SettingsRepositoryImpl(SettingsRepositoryKt.getDataStore(context)));
            protectedStorageStore = single(() -> new ProtectedStorageStore(context));
            notificationHelper = single(() -> new NotificationHelper(context));
            timeProvider = single(TimeProvider::new);
            settingsStore = single(SettingsStore::new);
            // The plan's resolver never cages the app itself.
            planResolver = single(() -> new LogMessage(context.getPackageName(), (byte) 1, true));
            // The TransportSource made here belongs to this plan observer alone and is built once,
            // when the observer is first requested.
            observeEffectiveCagePlan = single(() -> new ObserveEffectiveCagePlan(settingsRepository.get(), database.get(), timeProvider.get(), new TransportSource(context), planResolver.get()));
            lockedBootPlanner = single(() -> new LockedBootPlanner(protectedStorageStore.get(), timeProvider.get()));
            configValidator = single(() -> new ConfigValidator(database.get()));
            eventLogger = single(() -> new EventLogger(database.get(), timeProvider.get()));
            // The DeadlineScheduler is made for the runner alone, while the runner and the plan
            // observer share the one planResolver instance.
            recoveryRunner = single(() -> new RecoveryRunner(settingsRepository.get(), database.get(), protectedStorageStore.get(),
                new DeadlineScheduler(context), timeProvider.get(), planResolver.get()));
            rootConfig = single(RootConfig::new);
            ruleDispatchers = single(() -> new RuleDispatchers(context));
            // The root cager and the deadline coordinator's RuleCageApplier get this same checker,
            // so both read command output through one parser on the IO dispatcher.
            stagingChecker = single(() -> new NetCageStagingChecker(new CommandOutputParser(Dispatchers.getIO())));
            // Requesting the root engine builds its cager and shell at once, and with them the
            // plan observer, event logger and rule dispatchers if they do not exist yet.
            rootEngine = single(() -> new RootEngine(
                new RootCager(stagingChecker.get(), rootConfig.get(), ruleDispatchers.get(), new RuleSource(observeEffectiveCagePlan.get()), eventLogger.get()),
                new RootShell(rootConfig.get()), settingsStore.get(), settingsRepository.get(), notificationHelper.get(), eventLogger.get()));
            vpnEngine = single(() -> new VpnEngine(context, settingsStore.get()));
            // The switcher takes both engines, so its first get() creates the VPN engine and the
            // whole root engine graph together.
            cageEngineSwitcher = single(() -> new CageEngineSwitcher(vpnEngine.get(), rootEngine.get(), settingsRepository.get(),
                settingsStore.get(), recoveryRunner.get(), configValidator.get()));
            // The coordinator, plan mutations, deadline coordinator, engine status, policy writer
            // and widget cages all receive this same switcher instance.
            cageCoordinator = single(() -> new CageCoordinator(settingsRepository.get(), cageEngineSwitcher.get(),
                observeEffectiveCagePlan.get(), configValidator.get()));
            planMutations = single(() -> new PlanMutations(settingsRepository.get(), cageEngineSwitcher.get(), observeEffectiveCagePlan.get(), notificationHelper.get()));
            deadlineCoordinator = single(() -> new DeadlineCoordinator(context, settingsRepository.get(), protectedStorageStore.get(),
                cageEngineSwitcher.get(), lockedBootPlanner.get(), new RuleCageApplier(stagingChecker.get(), rootConfig.get(), ruleDispatchers.get()),
                notificationHelper.get()));
            // SupervisorJob(null) has no parent, so nothing outside cancels this scope, and a
            // failed child does not cancel its siblings; coroutines run on the Default dispatcher
            // unless a launch picks another.
            applicationScope = single(() -> CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())
                .plus(new ApplicationExceptionHandler(CoroutineExceptionHandler.Key, (byte) 0))));
            backend = single(() -> new Preferences(context));
            releaseRecords = single(() -> new ReleaseRecordSource(SettingsRepositoryKt.getDataStore(context)));
            releaseNotices = single(() -> new ReleaseNoticeManager(backend.get(), releaseRecords.get(), applicationScope.get()));
            licenceController = single(() -> new LicenceController(applicationScope.get()));
            // Telemetry, analytics and the account session manager all receive this one repository
            // instance.
            accountRepository = single(() -> new AccountRepository(new SentryAnalyticsSink(), new ClarityIntegration(), new LoggingAnalyticsSink()));
            analytics = single(() -> new Analytics(accountRepository.get()));
            telemetry = single(() -> new Telemetry(applicationScope.get(), settingsRepository.get(), accountRepository.get()));
            // The last argument is read from a JVM system property when the initializer is first
            // requested; System.getProperty returns null for an unset property and that null is
            // passed on. Its PermissionManager is a separate object from the permissionManager
            // binding.
            pushInitializer = single(() -> new PushInitializer(applicationScope.get(), settingsRepository.get(), new PermissionManager(context), System.getProperty("netcage.oneSignalAppId")));
            startupTasks = single(() -> new StartupTasks(applicationScope.get(), releaseNotices.get()));
            iconStore = single(() -> new IconStore(context));
            errorReporter = single(ErrorReporter::new);
            unlockedGate = single(() -> new UnlockedGate(context));
            // The worker factory gets the component itself instead of single dependencies, so it
            // can reach any provider of this component.
            workerFactory = single(() -> new InjectedWorkerFactory(this));

            deviceTrustTokens = single(() -> new EncryptedTokenStore(context));
            googleIdTokenProvider = single(() -> new GoogleIdTokenProvider(context));
            iconMarkers = single(() -> new DeviceTrustService(context, iconStore.get()));
            // This provider object is also assigned to mfaClient further down, so both fields
            // yield the same instance built from backend and the device-trust token store.
            remoteSignOut = single(() -> new MfaClient(backend.get(), deviceTrustTokens.get()));
            // The first get() builds the token provider, analytics repository, device-trust
            // service, sign-out client and application scope if needed; the AppConfig is a fresh
            // object made for this manager alone.
            accountSessionManager = single(() -> new AccountSessionManager(backend.get(), googleIdTokenProvider.get(), accountRepository.get(),
                new AppConfig(), iconMarkers.get(), remoteSignOut.get(), applicationScope.get()));
            apiClient = single(() -> new ApiClient(backend.get(), accountSessionManager.get(), Dispatchers.getIO()));
            deviceIdProvider = single(() -> new DeviceIdProvider(context));
            remoteSource = single(() -> new NetCageRemoteSource(backend.get()));
            // The AppBootstrap is made for the holder alone and wraps the same session manager the
            // rest of the online side uses.
            accountHolder = single(() -> new AccountHolder(backend.get(), deviceIdProvider.get(), new unnamed.AppBootstrap(accountSessionManager.get())));
            syncStore = single(() -> new PreferenceStore(context));
            // Settings.
            deviceCatalog = single(() -> new DefaultConfig(context));
            backupManager = single(() -> new BackupManager(database.get(), settingsRepository.get(), timeProvider.get(), Dispatchers.getIO()));
            backupFiles = single(() -> new BackupFiles(context, Dispatchers.getIO()));
            // getShell() is called on the root engine, so the first get() of the mode switcher
            // creates the whole root engine graph first.
            modeSwitcher = single(() -> new ModeSwitcher(settingsRepository.get(), rootEngine.get().getShell(), rootConfig.get(), cageEngineSwitcher.get()));
            engineSwitchRequests = single(() -> new EventHub(modeSwitcher.get()));
            configReloader = single(() -> new DefaultConfigReloader(recoveryRunner.get()));
            syncTrigger = single(() -> new SyncStartCoroutine(backend.get()));

            // Assigned before iconSync because the iconSync lambda reads it.
            planRepository = single(() -> new PlanRepository(backend.get(), accountSessionManager.get()));
            iconSync = single(() -> new IconSyncService(context, backend.get(), iconStore.get(), iconMarkers.get(), remoteSource.get(),
                planRepository.get()));
            // The user-data store, local config store and the entry, rule and schedule
            // repositories are created for this manager alone, all over the shared database.
            configSync = single(() -> new ConfigSyncManager(accountSessionManager.get(), remoteSource.get(),
                new UserDataStore(Dispatchers.getIO(), recoveryRunner.get()), syncStore.get(), new LocalConfigStore(database.get()),
                new EntryRepository(database.get()), new RuleRepository(database.get()), new ScheduleRepository(database.get(), Dispatchers.getIO()),
                settingsRepository.get(), deviceIdProvider.get(), settingsRepository.get(), analytics.get(), applicationScope.get(), Dispatchers.getIO()));
            // These entry, rule and schedule repositories are new objects, separate from the ones
            // configSync got, though both sets work over the one database instance.
            syncCoordinator = single(() -> new SyncCoordinator(configSync.get(), accountSessionManager.get(), accountHolder.get(),
                settingsRepository.get(), new EntryRepository(database.get()), new RuleRepository(database.get()),
                new ScheduleRepository(database.get(), Dispatchers.getIO()), new NetworkMonitor(context), backend.get(), applicationScope.get(), iconSync.get()));
            packRepository = single(() -> new PackRepository(backend.get(), accountSessionManager.get(), kotlinx.serialization.json.Json.Default));
            // Requesting the account status builds the API client, the session manager and the
            // sync coordinator, and through the coordinator the config sync and icon sync.
            accountStatus = single(() -> new SyncParams(new AdminGate(apiClient.get()), accountSessionManager.get(), syncCoordinator.get()));
            // The two-step client is the one sign-out revokes this device's trust through.
            mfaClient = remoteSignOut;
            // The app list.
            appRepository = single(() -> new AppRepository(context));
            installedAppsSource = single(() -> new InstalledAppsSource(database.get(), timeProvider.get()));
            engineStatus = single(() -> new EngineStatus(settingsRepository.get(), settingsStore.get(), observeEffectiveCagePlan.get(), cageEngineSwitcher.get()));
            policyWriter = single(() -> new PolicyWriter(cageEngineSwitcher.get(), settingsRepository.get(), engineStatus.get()));
            cageRepository = single(() -> new CageRepository(database.get(), settingsRepository.get(), appRepository.get(), observeEffectiveCagePlan.get(),
                policyWriter.get(), timeProvider.get()));
            dayPassRepository = single(() -> new DayPassRepository(database.get(), timeProvider.get()));
            usageStatsSource = single(() -> new UsageStatsSource(context, appRepository.get()));
            progressTracker = single(() -> new ProgressTracker(settingsRepository.get(), usageStatsSource.get(), appRepository.get()));
            installEvents = single(() -> new InstallEvents(context, appRepository.get()));
            preferencesStore = single(() -> new PreferencesStore(settingsRepository.get(), database.get()));
            // A singleton separate from the PermissionManager made inside pushInitializer;
            // statusProvider reads this one.
            permissionManager = single(() -> new PermissionManager(context));
            statusProvider = single(() -> new StatusProvider(permissionManager.get()));
            dispatcherProvider = single(() -> new DispatcherProvider(Dispatchers.getIO()));

            widgetApps = single(() -> new WidgetApps(context));
            widgetCages = single(() -> new WidgetCages(database.get(), settingsRepository.get(), cageEngineSwitcher.get(), timeProvider.get()));
        }

        /** The singleton component of the running application. */
        public static SingletonCImpl of(Context context) {
            // Goes through the application context, so any context works; the cast throws
            // ClassCastException when the application does not implement
            // GeneratedComponentManager.
            return (SingletonCImpl) ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        }

        /**
         * Called from Hilt_NetCageApplication during onCreate; each get() here creates its
         * singleton on the spot, so these four objects exist from application start.
         */
        public void injectNetCageApplication(NetCageApplication app) {
            app.workerFactory = workerFactory.get();
            app.customIconStore = iconStore.get();
            app.errorReporter = errorReporter.get();
            app.unlockedGate = unlockedGate.get();
        }

        /**
         * If nothing asked for it earlier, this get() builds the deadline coordinator together
         * with the engine switcher and both engines.
         */
        public void injectBootReceiver(BootReceiver receiver) {
            receiver.lockedDeadlineCoordinator = deadlineCoordinator.get();
        }

        /** The members-injector merged into Mapper.java (injectNotifications, injectPlanMutations, ...). */
        /** The receiver's members-injectors are the first commit's, in Mapper. */
        public void injectCageActionReceiver(CageActionReceiver receiver) {
            // The plan mutations and coordinator handed over here are the same instances the rest
            // of the app receives from this component.
            Mapper.injectNotifications(receiver, notificationHelper.get());
            Mapper.injectPlanMutations(receiver, planMutations.get());
            Mapper.injectSettingsRepository(receiver, settingsRepository.get());
            Mapper.injectTimeProvider(receiver, timeProvider.get());
            Mapper.injectCoordinator(receiver, cageCoordinator.get());
        }

        public void injectDeadlineAlarmReceiver(DeadlineAlarmReceiver receiver) {
            receiver.coordinator = deadlineCoordinator.get();
        }

        /**
         * Entry-point accessors: code that is not injected, such as ScheduleReconcileWorker, calls
         * these on the component to fetch the singletons.
         */
        @Override
        public DeadlineCoordinator deadlineCoordinator() {
            return deadlineCoordinator.get();
        }

        @Override
        public CageCoordinator cageEngineCoordinator() {
            return cageCoordinator.get();
        }

        @Override
        public SettingsRepository settingsRepository() {
            return settingsRepository.get();
        }

        /**
         * Returns the widget's WidgetApps, not the appRepository field of type AppRepository;
         * cageRepository() below likewise returns WidgetCages.
         */
        @Override
        public WidgetApps appRepository() {
            return widgetApps.get();
        }

        @Override
        public WidgetCages cageRepository() {
            return widgetCages.get();
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // A new builder on each call; it keeps only this component, so every service component
            // reads the same singleton providers.
            return new ServiceCBuilder(this);
        }
    }

    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        private final SingletonCImpl singletonCImpl;

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // The service is only checked for null and then dropped; the component that gets built
            // has no bindings of its own for it.
            Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Each build makes a new ServiceCImpl, which holds nothing beyond the singleton
            // reference.
            return new ServiceCImpl(singletonCImpl);
        }
    }

    public static final class ServiceCImpl implements GeneratedComponent, ServiceComponent {
        private final SingletonCImpl singletonCImpl;

        private ServiceCImpl(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * The first three fields get Lazy wrappers, so the validator, event logger and plan
         * observer are not created until the service first calls get() on them; the other fields
         * are fetched, and created if needed, during injection.
         */
        public void injectNetCageVpnService(NetCageVpnService service) {
            service.configurationGate = DoubleCheck.lazy(singletonCImpl.configValidator);
            service.eventLog = DoubleCheck.lazy(singletonCImpl.eventLogger);
            service.observeEffectiveCagePlan = DoubleCheck.lazy(singletonCImpl.observeEffectiveCagePlan);
            service.lockedBootPlanner = singletonCImpl.lockedBootPlanner.get();
            service.notifications = singletonCImpl.notificationHelper.get();
            service.store = singletonCImpl.settingsStore.get();
            service.settings = singletonCImpl.settingsRepository.get();
        }

        public void injectDeadlineTimerService(DeadlineTimerService service) {
            // The same deadline coordinator instance that BootReceiver, DeadlineAlarmReceiver and
            // the worker's entry point receive.
            service.coordinator = singletonCImpl.deadlineCoordinator.get();
            service.notifications = singletonCImpl.notificationHelper.get();
        }
    }
}
