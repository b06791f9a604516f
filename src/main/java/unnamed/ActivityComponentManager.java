/*
 * Builds MainActivity's component lazily, one per manager, from the singleton component and the
 * retained component. generatedComponent uses double-checked locking, so concurrent first calls
 * share one instance.
 */
package unnamed;

import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl;
import androidx.activity.ComponentActivity;

import com.lordalin.netcage.MainActivity;

/**
 * Creates MainActivity's component once, from the application's singleton component and the
 * retained component that survives configuration changes.
 */
public final class ActivityComponentManager {
    public final RetainedComponentManager retainedManager;
    public final ComponentActivity extrasProvider;
    public SavedStateHandleHolder savedStateHandleHolder;
    private final MainActivity activity;
    /**
     * Volatile, so a caller that skips the lock sees a fully built component.
     */
    private volatile ActivityComponentImpl component;

    public ActivityComponentManager(MainActivity activity) {
        this.activity = activity;
        this.extrasProvider = activity;
        this.retainedManager = new RetainedComponentManager(activity);
    }

    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                // Checked again under the lock, so two threads racing past the first check build
                // only one component.
                if (component == null) {
                    component = new ActivityComponentImpl(SingletonCImpl.of(activity), retainedManager.retained());
                }
            }
        }
        return component;
    }
}
