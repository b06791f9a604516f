/*
 * A ViewModelProvider.Factory that builds one RetainedViewModel, whatever class is asked for, over
 * the activity's singleton component and a SavedStateHandleHolder that wraps the creation extras.
 */
package unnamed;

import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.lordalin.netcage.MainActivity;

/** Kind 0: makes the RetainedViewModel of an activity, holding the extras it was created with. */
public final class ViewModelFactoryLambda implements ViewModelProvider.Factory {
    public final MainActivity activity;
    public final byte kind;

    public ViewModelFactoryLambda(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // modelClass is not checked, so the unchecked cast holds only when the caller asks for
        // RetainedViewModel.
        return (T) new RetainedViewModel(SingletonCImpl.of(activity), new SavedStateHandleHolder(extras));
    }
}
