package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds the creation extras of the retained component until its SavedStateHandle is first made.
 * Without extras (an activity that is not a ComponentActivity) no handle can be made.
 */
public final class SavedStateHandleHolder {
    public CreationExtras extras;
    public final boolean isComponentActivity;
    private SavedStateHandle handle;

    public SavedStateHandleHolder(CreationExtras extras) {
        this.isComponentActivity = extras != null;
        this.extras = extras;
    }

    public SavedStateHandle savedStateHandle() {
        if (handle == null) {
            if (extras == null) {
                throw new IllegalStateException("The saved state handle cannot be made after the activity was destroyed");
            }
            handle = SavedStateHandleSupport.createSavedStateHandle(extras);
            extras = null;
        }
        return handle;
    }
}
