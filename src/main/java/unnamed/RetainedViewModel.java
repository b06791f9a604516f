package unnamed;

import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl;
import androidx.lifecycle.ViewModel;

/** The retained component: the singleton component and the saved state of one activity's life. */
public final class RetainedViewModel extends ViewModel {
    public final SingletonCImpl appComponent;
    public final SavedStateHandleHolder savedStateHandleHolder;

    public RetainedViewModel(SingletonCImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.appComponent = appComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }
}
