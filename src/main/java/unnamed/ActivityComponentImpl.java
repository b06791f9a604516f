package unnamed;

import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl;
import com.lordalin.netcage.MainActivity;

import java.util.Collections;
import java.util.Map;

/**
 * The activity component of MainActivity: it injects the activity's fields from the singleton
 * component and names the view models that the view-model component can create.
 */
public final class ActivityComponentImpl implements FactoryEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final SingletonCImpl appComponent;
    public final RetainedViewModel retainedComponent;

    public ActivityComponentImpl(SingletonCImpl appComponent, RetainedViewModel retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    /** Each view-model class that the view-model component provides, mapped to true. */
    public Map<Class<?>, Boolean> viewModelKeys() {
        Map<Class<?>, Boolean> keys = new java.util.HashMap<>();
        for (Class<?> key : ViewModelComponentBuilder.viewModelClasses()) {
            keys.put(key, Boolean.TRUE);
        }
        return Collections.unmodifiableMap(keys);
    }

    public void injectMainActivity(MainActivity activity) {
        activity.licenceController = appComponent.licenceController.get();
        activity.telemetry = appComponent.telemetry.get();
        activity.settings = appComponent.settingsRepository.get();
        activity.releaseGateController = appComponent.releaseNotices.get();
        activity.pushInitializer = appComponent.pushInitializer.get();
        activity.startupTasks = appComponent.startupTasks.get();
    }
}
