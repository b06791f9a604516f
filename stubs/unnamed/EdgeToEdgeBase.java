// Stand-in: androidx.activity's package-private edge-to-edge implementations (EdgeToEdgeImpl and its
// API-level subclasses, the set-up runnable and the hidden marker view of enableEdgeToEdge), which
// MainActivity's inlined enableEdgeToEdge names; they do what the library's do.
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

public abstract class EdgeToEdgeBase {
    /** Draws behind the system bars and picks light or dark bar icons. */
    public abstract void applyWindowStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window,
            View view, boolean statusBarDark, boolean navigationBarDark);

    /** Lets content reach into the display cutout, where the API level allows. */
    public void applyTo(Window window) {
    }
}
