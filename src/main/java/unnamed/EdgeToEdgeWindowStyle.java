/*
 * Switches a window to edge-to-edge drawing. Content no longer fits inside the system windows,
 * both bars are set to a fully transparent ARGB color, and the icon appearance of each bar follows
 * its dark flag.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class EdgeToEdgeWindowStyle extends EdgeToEdgeBase {
    @Override
    public void applyWindowStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        // Each getClass call makes a null argument fail at once with NullPointerException.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();

        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0x00000000);
        window.setNavigationBarColor(0x00000000);

        WindowApiCalls.disableStatusBarContrast(window);
        WindowApiCalls.disableNavigationBarContrast(window);

        WindowInsetsControllerCompat controller;
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new WindowInsetsControllerCompat(window, view);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new WindowInsetsControllerCompat(window, view);
        } else {
            controller = new WindowInsetsControllerCompat(window, view);
        }

        // A dark bar flag turns the light appearance off, so true gives light icons for a dark
        // background.
        controller.setAppearanceLightStatusBars(!statusBarDark);
        controller.setAppearanceLightNavigationBars(!navigationBarDark);
    }
}
