// Stand-in: see EdgeToEdgeBase. The API 29 window calls that turn off the bars' enforced contrast.
package unnamed;

import android.os.Build;
import android.view.Window;

public final class WindowApiCalls {
    private WindowApiCalls() {
    }

    public static void disableStatusBarContrast(Window window) {
        if (Build.VERSION.SDK_INT >= 29) window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrast(Window window) {
        if (Build.VERSION.SDK_INT >= 29) window.setNavigationBarContrastEnforced(false);
    }
}
