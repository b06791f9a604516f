/*
 * Runs one of three jobs chosen by the kind byte given at construction. Kind 0 walks the shared
 * list of Compose views while holding its lock. Below API 30 it copies LayoutBoundsSetting into
 * each view's layout-bounds flag and posts a kind-0 ViewRefresh only to views whose flag changed.
 * From API 30 it posts a kind-1 refresh to every view. Kind 1 calls StartupWork.execute. Any other
 * kind starts IO, default and scope warmups, and on failure clears the warmed-up flag and logs the
 * error.
 */
package unnamed;

import android.os.Build;

import androidx.compose.ui.platform.AndroidComposeView;

public final class BackgroundTask implements Runnable {
    /**
     * Chosen once and read only by run: 0 refreshes views, 1 runs startup work, and any other
     * value warms up the dispatchers.
     */
    public final byte kind;

    public BackgroundTask(byte b) {
        this.kind = b;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 0:
                ViewVector views = AndroidComposeView.b1;
                // Holding the list's monitor keeps content and size consistent for the whole walk;
                // only the first size slots of the array are read.
                synchronized (views) {
                    if (Build.VERSION.SDK_INT < 30) {
                        Object[] items = views.content;
                        int count = views.size;
                        while (i < count) {
                            AndroidComposeView androidComposeView = (AndroidComposeView) items[i];
                            // The old flag is read before it is overwritten, so a refresh is
                            // posted only on a real change: false to true posts one ViewRefresh,
                            // true to true posts none.
                            boolean showLayoutBounds = androidComposeView.getShowLayoutBounds();
                            Class cls = AndroidComposeView.Y0;
                            androidComposeView.setShowLayoutBounds(LayoutBoundsSetting.isEnabled());
                            if (showLayoutBounds != androidComposeView.getShowLayoutBounds()) {
                                androidComposeView.post(new ViewRefresh(androidComposeView, (byte) 0));
                            }
                            i++;
                        }
                    } else {
                        Object[] items2 = views.content;
                        int count2 = views.size;
                        while (i < count2) {
                            AndroidComposeView androidComposeView2 = (AndroidComposeView) items2[i];
                            // On API 30 and later no comparison is made, and each listed view gets
                            // a kind-1 refresh.
                            androidComposeView2.post(new ViewRefresh(androidComposeView2, (byte) 1));
                            i++;
                        }
                    }
                }
                return;
            case 1:
                StartupWork.execute();
                return;
            default:
                try {
                    final BackgroundDispatchers dispatchers = BackgroundDispatchers.INSTANCE;
                    IoWarmup ioWarmup = new IoWarmup(null);
                    dispatchers.getClass();
                    BackgroundDispatchers.runOnIo(ioWarmup);
                    BackgroundDispatchers.runOnDefault(new DefaultWarmup(null));
                    final ScopeWarmup scopeWarmup = new ScopeWarmup(null);
                    CoroutineLauncher.launch((WorkScope) BackgroundDispatchers.scopes.ioScope.getValue(), null, null, new WarmupJob(scopeWarmup, null), 3);
                } catch (Throwable th) {
                    // Any throwable from the warmup ends here: warmedUp is cleared under LOCK, and
                    // the error is logged at WARN with its description added to a fixed prefix,
                    // then swallowed rather than rethrown.
                    synchronized (BackgroundDispatchers.LOCK) {
                        BackgroundDispatchers.warmedUp = false;
                    }
                    String message = DynamicStringResources.describe(th, new StringBuilder("OneSignalDispatchers.prewarm failed: "));
                    Logging logging = Logging.INSTANCE;
                    Logging.log(LogLevel.WARN, message, th);
                }
        }
    }
}
