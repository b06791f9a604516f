package com.lordalin.netcage;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import unnamed.ErrorReporter;
import unnamed.IconStore;
import unnamed.InjectedWorkerFactory;
import unnamed.LicenceController;
import unnamed.Preferences;
import unnamed.PushInitializer;
import unnamed.ReleaseNoticeManager;
import unnamed.ReleaseRecordSource;
import unnamed.SettingsRepository;
import unnamed.SettingsRepositoryImpl;
import unnamed.SettingsRepositoryKt;
import unnamed.StartupTasks;
import unnamed.Telemetry;
import unnamed.UnlockedGate;

/**
 * The app's dependency graph, written by hand in the form Hilt generates: the singleton component
 * creates each singleton once (DoubleCheck) and injects the entry points' fields. To add a binding:
 * a {@code Provider} field built with {@code single(...)} in SingletonCImpl's constructor, then an
 * inject method or accessor using it. MainActivity's activity and view-model components
 * (unnamed.ActivityComponentImpl, unnamed.ViewModelComponentBuilder) hand on to it.
 */
public final class DaggerNetCageApplication_HiltComponents_SingletonC {
    private DaggerNetCageApplication_HiltComponents_SingletonC() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public SingletonCImpl build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }

    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    public static final class SingletonCImpl implements GeneratedComponent {
        public final Context context;
        /** Background work of the whole process. */
        public final Provider<CoroutineScope> applicationScope;
        public final Provider<SettingsRepository> settingsRepository;
        public final Provider<Preferences> backend;
        public final Provider<ReleaseRecordSource> releaseRecords;
        public final Provider<ReleaseNoticeManager> releaseNotices;
        public final Provider<LicenceController> licenceController;
        public final Provider<Telemetry> telemetry;
        public final Provider<PushInitializer> pushInitializer;
        public final Provider<StartupTasks> startupTasks;
        public final Provider<IconStore> iconStore;
        public final Provider<ErrorReporter> errorReporter;
        public final Provider<UnlockedGate> unlockedGate;
        public final Provider<InjectedWorkerFactory> workerFactory;

        SingletonCImpl(ApplicationContextModule applicationContextModule) {
            context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
            applicationScope = single(() -> CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));
            settingsRepository = single(() -> new SettingsRepositoryImpl(SettingsRepositoryKt.getDataStore(context)));
            backend = single(() -> new Preferences(context));
            releaseRecords = single(() -> new ReleaseRecordSource(SettingsRepositoryKt.getDataStore(context)));
            releaseNotices = single(() -> new ReleaseNoticeManager(backend.get(), releaseRecords.get(), applicationScope.get()));
            licenceController = single(() -> new LicenceController(applicationScope.get()));
            telemetry = single(() -> new Telemetry(applicationScope.get()));
            pushInitializer = single(() -> new PushInitializer(applicationScope.get()));
            startupTasks = single(() -> new StartupTasks(applicationScope.get(), releaseNotices.get()));
            iconStore = single(() -> new IconStore(context));
            errorReporter = single(ErrorReporter::new);
            unlockedGate = single(() -> new UnlockedGate(context));
            workerFactory = single(() -> new InjectedWorkerFactory(this));
        }

        /** The singleton component of the running application. */
        public static SingletonCImpl of(Context context) {
            return (SingletonCImpl) ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        }

        public void injectNetCageApplication(NetCageApplication app) {
            app.workerFactory = workerFactory.get();
            app.customIconStore = iconStore.get();
            app.errorReporter = errorReporter.get();
            app.unlockedGate = unlockedGate.get();
        }
    }
}
