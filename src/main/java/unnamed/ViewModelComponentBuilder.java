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

/**
 * Builds the view-model component for one view model: the SavedStateHandle and lifecycle that
 * HiltViewModelFactory hands in, over the singleton and retained components. A view model joins
 * by a class in {@link #viewModelClasses()} and its provider in {@link Component#getHiltViewModelMap()}.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final SingletonCImpl appComponent;
    public final RetainedViewModel retainedComponent;
    public final byte kind;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(SingletonCImpl appComponent, RetainedViewModel retainedComponent, byte kind) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.kind = kind;
    }

    /** The view models the component provides. */
    public static List<Class<?>> viewModelClasses() {
        List<Class<?>> classes = new ArrayList<>();
        classes.add(AppListViewModel.class);
        return classes;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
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
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            map.put(AppListViewModel.class, () -> new AppListViewModel(appComponent.appRepository.get(), appComponent.installedAppsSource.get(),
                appComponent.cageRepository.get(), appComponent.dayPassRepository.get(), appComponent.usageStatsSource.get(),
                appComponent.engineStatus.get(), appComponent.policyWriter.get(), null, appComponent.progressTracker.get(),
                appComponent.installEvents.get(), appComponent.preferencesStore.get(), appComponent.analytics.get(),
                appComponent.permissionManager.get(), appComponent.context.getResources(), appComponent.statusProvider.get(), savedStateHandle,
                appComponent.dispatcherProvider.get()));
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
