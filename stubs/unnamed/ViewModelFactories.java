// Stand-in: hilt-navigation-compose's createHiltViewModelFactory, which wraps a destination's
// default factory in Hilt's; here the hosting activity's Hilt factory (MainActivity's
// getDefaultViewModelProviderFactory), which builds the graph's view models from the extras given.
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public static ViewModelProvider.Factory createViewModelFactory(ViewModelProvider.Factory delegate, Composer composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        while (context instanceof ContextWrapper && !(context instanceof ComponentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof ComponentActivity ? ((ComponentActivity) context).getDefaultViewModelProviderFactory() : delegate;
    }
}
