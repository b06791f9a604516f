/*
 * Builds Hilt's component for one view model and lists the view models it can make.
 * HiltViewModelFactory hands this builder a SavedStateHandle and a ViewModelLifecycle, then calls
 * build(), which wraps the singleton component and that handle in a Component. The Component's
 * getHiltViewModelMap() gives one provider per class, and each provider makes a new view model
 * from the singleton's providers, new helper objects and Dispatchers.getIO(). viewModelClasses()
 * and the map's keys must name the same classes; all fifteen listed here have a provider.
 */
package unnamed;

import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

/**
 * Builds the view-model component for one view model: the SavedStateHandle and lifecycle that
 * HiltViewModelFactory hands in, over the singleton and retained components. A view model joins
 * by a class in {@link #viewModelClasses()} and its provider in {@link Component#getHiltViewModelMap()}.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    /**
     * The singleton component that build() hands on, and that every provider below reads its
     * dependencies from.
     */
    public final SingletonCImpl appComponent;
    public final RetainedViewModel retainedComponent;
    public final byte kind;
    /**
     * Stays null until savedStateHandle() runs. build() passes on whatever is stored at that
     * moment, so AppListViewModel and SupportViewModel only get a handle when the setter ran
     * first.
     */
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(SingletonCImpl appComponent, RetainedViewModel retainedComponent, byte kind) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.kind = kind;
    }

    /** The view models the component provides. */
    public static List<Class<?>> viewModelClasses() {
        // A new list on each call, so a caller that changes it does not change later results.
        List<Class<?>> classes = new ArrayList<>();
        // The main view model: it starts the cloud sync.
        classes.add(MainViewModel.class);
        // Settings and the screens it opens.
        classes.add(SettingsViewModel2.class);
        classes.add(ManagedAppsViewModel.class);
        classes.add(EventLogViewModel.class);
        // The account screen and its two-step sign-in.
        classes.add(AccountViewModel.class);
        classes.add(MfaViewModel.class);
        classes.add(AppListViewModel.class);
        classes.add(ProfilesViewModel.class);
        classes.add(SupportViewModel.class);
        classes.add(IconSyncViewModel.class);
        classes.add(SetupViewModel.class);
        classes.add(SchedulesViewModel.class);
        // Packs: the import of a shared pack and the blocked publishers.
        classes.add(PackImportViewModel.class);
        classes.add(BlockedPublishersViewModel.class);
        // The telemetry notice.
        classes.add(TelemetryNoticeViewModel.class);
        return classes;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Returns this so the two setters can be chained before build(). A second call replaces
        // the earlier handle.
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Makes a new Component on every call. Its providers keep the handle stored now, and later
        // setter calls do not reach a Component that is already built.
        return new Component(appComponent, savedStateHandle);
    }

    /** One view model's component. */
    public static final class Component implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            dagger.hilt.internal.GeneratedComponent {
        public final SingletonCImpl appComponent;
        public final SavedStateHandle savedStateHandle;

        Component(SingletonCImpl appComponent, SavedStateHandle savedStateHandle) {
            this.appComponent = appComponent;
            this.savedStateHandle = savedStateHandle;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // A new HashMap on each call. Each value is a lambda, so nothing is constructed until
            // a provider's get() runs, and every get() builds a new view model by calling the
            // singleton component's providers again.
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            // MainViewModel takes Dispatchers.getIO() in two separate positions, and each instance
            // gets its own new SessionNavigator.
            map.put(MainViewModel.class, () -> new MainViewModel(appComponent.settingsRepository.get(), appComponent.deviceCatalog.get(),
                Dispatchers.getIO(), new SessionNavigator(), appComponent.accountSessionManager.get(), appComponent.syncCoordinator.get(),
                Dispatchers.getIO()));
            // Settings and the screens it opens.
            map.put(SettingsViewModel2.class, () -> new SettingsViewModel2(appComponent.settingsRepository.get(),
                new DefaultSwitchSource(appComponent.database.get()), Dispatchers.getIO(), appComponent.deviceCatalog.get(),
                appComponent.rootConfig.get(), appComponent.rootEngine.get(), appComponent.cageEngineSwitcher.get(),
                appComponent.engineSwitchRequests.get(), appComponent.accountStatus.get(), appComponent.accountStatus.get(),
                Dispatchers.getIO(), appComponent.backupManager.get(), appComponent.backupFiles.get(), appComponent.configReloader.get(),
                appComponent.syncTrigger.get(), appComponent.database.get()));
            map.put(ManagedAppsViewModel.class, () -> new ManagedAppsViewModel(appComponent.settingsRepository.get(),
                appComponent.deviceCatalog.get(), appComponent.database.get(), appComponent.syncTrigger.get()));
            map.put(EventLogViewModel.class, () -> new EventLogViewModel(appComponent.database.get()));
            // A HashMap keeps no order, so this entry's place in the map, unlike its place in
            // viewModelClasses(), does not matter; only the set of keys does.
            map.put(TelemetryNoticeViewModel.class, () -> new TelemetryNoticeViewModel(appComponent.settingsRepository.get(), Dispatchers.getIO()));
            // The account screen and its two-step sign-in.
            map.put(AccountViewModel.class, () -> new AccountViewModel(appComponent.accountSessionManager.get(), appComponent.syncCoordinator.get(),
                new ConfigVersionStore(appComponent.accountHolder.get(), appComponent.configSync.get()), appComponent.accountHolder.get(),
                appComponent.planRepository.get(), appComponent.settingsRepository.get(), appComponent.packRepository.get()));
            map.put(MfaViewModel.class, () -> new MfaViewModel(appComponent.mfaClient.get()));
            // SetupViewModel takes the singleton's context field directly, not through a provider.
            map.put(SetupViewModel.class, () -> new SetupViewModel(appComponent.settingsRepository.get(), appComponent.permissionManager.get(),
                appComponent.usageStatsSource.get(), appComponent.context));
            // The eighth argument is null. savedStateHandle is the one stored when build() ran,
            // and context.getResources() is read each time a view model is made.
            map.put(AppListViewModel.class, () -> new AppListViewModel(appComponent.appRepository.get(), appComponent.installedAppsSource.get(),
                appComponent.cageRepository.get(), appComponent.dayPassRepository.get(), appComponent.usageStatsSource.get(),
                appComponent.engineStatus.get(), appComponent.policyWriter.get(), null, appComponent.progressTracker.get(),
                appComponent.installEvents.get(), appComponent.preferencesStore.get(), appComponent.analytics.get(),
                appComponent.permissionManager.get(), appComponent.context.getResources(), appComponent.statusProvider.get(), savedStateHandle,
                appComponent.dispatcherProvider.get(), appComponent.iconStore.get(), appComponent.iconSync.get()));
            // The only provider with a block body. It constructs ProfilesViewModel, then sets
            // shareApi and accounts from the singleton before returning it, so the view model has
            // them only after its constructor has returned.
            map.put(ProfilesViewModel.class, () -> {
                ProfilesViewModel profiles = new ProfilesViewModel(new Source(appComponent.database.get(), Dispatchers.getIO()),
                    new DefaultMemberStore(appComponent.database.get(), appComponent.cageRepository.get(), Dispatchers.getIO()),
                    new DefaultRuleSync(appComponent.policyWriter.get()), appComponent.analytics.get(), appComponent.appRepository.get(),
                    appComponent.statusProvider.get(), appComponent.dispatcherProvider.get());
                // Publishing a profile as a pack.
                profiles.shareApi = appComponent.packRepository.get();
                profiles.accounts = appComponent.planRepository.get();
                return profiles;
            });
            // Contact support (Settings' support row).
            map.put(SupportViewModel.class, () -> new SupportViewModel(new SupportRepository(new SupportClient(appComponent.backend.get(),
                appComponent.accountSessionManager.get())), appComponent.accountSessionManager.get(),
                new SupportSettings(appComponent.context, appComponent.settingsRepository.get()), appComponent.dispatcherProvider.get(), savedStateHandle));
            // The admin console: its client, dispatchers and the account it follows.
            map.put(IconSyncViewModel.class, () -> new IconSyncViewModel(appComponent.apiClient.get(), appComponent.dispatcherProvider.get(),
                appComponent.accountStatus.get()));
            // ScheduleRepository and RuleRepository are new for each view model, and both wrap the
            // same singleton database.
            map.put(SchedulesViewModel.class, () -> new SchedulesViewModel(new ScheduleRepository(appComponent.database.get(), Dispatchers.getIO()),
                appComponent.appRepository.get(), new RuleRepository(appComponent.database.get()), appComponent.policyWriter.get()));
            // PackImportViewModel gets its own Source, separate from the one a ProfilesViewModel
            // builds.
            map.put(PackImportViewModel.class, () -> new PackImportViewModel(appComponent.packRepository.get(),
                new Source(appComponent.database.get(), Dispatchers.getIO()), appComponent.deviceIdProvider.get()));
            map.put(BlockedPublishersViewModel.class, () -> new BlockedPublishersViewModel(appComponent.packRepository.get(),
                appComponent.errorReporter.get()));
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No class has an assisted entry here, so every view model comes from
            // getHiltViewModelMap().
            return Collections.emptyMap();
        }
    }
}
