// Stand-in: see EdgeToEdgeBase. The hidden view that applies the style again on each configuration
// change (a night-mode switch changes the bars' icons).
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class EdgeToEdgeMarkerView extends View {
    private final Runnable setup;

    public EdgeToEdgeMarkerView(Runnable setup, Context context) {
        super(context);
        this.setup = setup;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setup.run();
    }
}
