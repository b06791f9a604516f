// Stand-in: see EdgeToEdgeBase. The set-up runnable: applies the window style with the bars'
// dark modes read from the view's resources.
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.SystemBarStyle;

public final class EdgeToEdgeApplier implements Runnable {
    private final EdgeToEdgeBase style;
    private final SystemBarStyle statusBarStyle;
    private final SystemBarStyle navigationBarStyle;
    private final ComponentActivity activity;
    private final View view;

    public EdgeToEdgeApplier(EdgeToEdgeBase style, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle,
            ComponentActivity activity, View view) {
        this.style = style;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        boolean statusDark = statusBarStyle.getDetectDarkMode$activity_release().invoke(view.getResources());
        boolean navigationDark = navigationBarStyle.getDetectDarkMode$activity_release().invoke(view.getResources());
        style.applyWindowStyle(statusBarStyle, navigationBarStyle, activity.getWindow(), view, statusDark, navigationDark);
    }
}
