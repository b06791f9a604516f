package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lordalin.netcage.MainActivity;

/** Keeps the retained component in a view model of the activity, so it outlives recreation. */
public final class RetainedComponentManager {
    public final ComponentActivity owner;
    public final MainActivity activity;

    public RetainedComponentManager(MainActivity activity) {
        this.owner = activity;
        this.activity = activity;
    }

    public RetainedViewModel retained() {
        return new ViewModelProvider(owner, new ViewModelFactoryLambda(activity, (byte) 0)).get(RetainedViewModel.class);
    }
}
