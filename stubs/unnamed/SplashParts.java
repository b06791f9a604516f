// Stand-in: core-splashscreen's icon load and keep-on-screen condition (SplashScreen.Impl) as MultiTypeHolder
// names them: the icon drawable of the theme, the condition, and the pre-draw hook that holds the first frame
// while the condition asks to keep the splash screen.
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

final class SplashIcons {
    private SplashIcons() {
    }

    static Drawable loadIcon(Activity activity, int resourceId) {
        return activity.getDrawable(resourceId);
    }
}

interface SplashCondition {
    boolean shouldKeepOnScreen();
}

final class DefaultSplashCondition implements SplashCondition {
    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }
}

final class PreDrawHook implements ViewTreeObserver.OnPreDrawListener {
    private final MultiTypeHolder splash;
    private final View contentView;

    PreDrawHook(MultiTypeHolder splash, View contentView) {
        this.splash = splash;
        this.contentView = contentView;
    }

    @Override
    public boolean onPreDraw() {
        if (((SplashCondition) splash.secondary).shouldKeepOnScreen()) {
            return false;
        }
        contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
