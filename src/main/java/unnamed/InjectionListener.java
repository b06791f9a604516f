package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lordalin.netcage.MainActivity;

/** Injects MainActivity's fields once, as soon as it has a context (before onCreate's body). */
public final class InjectionListener implements OnContextAvailableListener {
    public final MainActivity activity;

    public InjectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injectionDone) {
            activity.injectionDone = true;
            ((ActivityComponentImpl) activity.generatedComponent()).injectMainActivity(activity);
        }
    }
}
