/*
 * Produces one of many default values or factory results, chosen by the byte selector given at
 * construction. These include random numbers, UUID text, false-valued states, fixed constants, a
 * route serializer and a main-thread UI dispatcher. Other selectors fail for composition locals
 * that were never provided. The random and UUID selectors give a new value on each call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.node.LayoutNode;

import java.lang.annotation.Annotation;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.internal.ObjectSerializer;

public final class SwitchValueSupplier implements Function0 {
    public final byte selector;

    public SwitchValueSupplier(byte b) {
        this.selector = b;
    }

    @Override
    public final Object invoke() {
        // Selectors not listed, such as 2 or anything above 28, return Boolean.FALSE.
        switch (this.selector) {
            case 0:
                // If nextInt yields 0 up to the bound minus 1, the result runs from 65536 to
                // Integer.MAX_VALUE. Because 2147418112 + 65536 is exactly 2^31, the sum cannot
                // overflow.
                return RandomSource.DEFAULT.nextInt(2147418112) + 65536;
            case 1:
                return UUID.randomUUID().toString();
            case 3:
                // Each of these selectors reports the missing local by name. Should that call
                // return, throw null raises a NullPointerException, so these selectors never yield
                // a value.
                LocalContextKey.noLocalProvided("LocalConfiguration");
                throw null;
            case 4:
                LocalContextKey.noLocalProvided("LocalContext");
                throw null;
            case 5:
                LocalContextKey.noLocalProvided("LocalImageVectorCache");
                throw null;
            case 6:
                LocalContextKey.noLocalProvided("LocalResourceIdCache");
                throw null;
            case 7:
                LocalContextKey.noLocalProvided("LocalView");
                throw null;
            case 8:
                return "DEFAULT_TEST_TAG";
            case 9:
                {
                    Object mainState = UiDispatcher.MAIN_STATE;
                    Choreographer choreographer;
                    // On the main thread the Choreographer is read directly, since getInstance is
                    // bound to the calling thread's looper.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        choreographer = Choreographer.getInstance();
                    } else {
                        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        // Off the main thread the Choreographer has to be fetched on the main looper.
                        choreographer = (Choreographer) SharedUtils.runBlockingOn(MainContext.INSTANCE, new ChoreographerFetcher());
                    }
                    // The handler is tied to the main looper whichever thread built the
                    // dispatcher.
                    Handler handler = Preconditions2.handlerFor(Looper.getMainLooper());
                    UiDispatcher dispatcher = new UiDispatcher(choreographer, handler);
                    // Returns the dispatcher combined with its own frame clock.
                    return ModifierBuilder.combine(dispatcher, dispatcher.frameClock);
                }
            case 10:
                {
                    ThemeSpec theme = ThemeDefaults.CURRENT;
                    return ThemeValue.DEFAULT;
                }
            case 11:
                {
                    ThemeSpec theme = ThemeDefaults.CURRENT;
                    return ThemeTokens.DEFAULT_TOKEN;
                }
            case 12:
                return FloatAnimateKt.stateOf(Boolean.FALSE);
            case 13:
                AppListRoute route = AppListRoute.INSTANCE;
                // Serializer for the route singleton under its fully qualified serial name, with
                // no annotations.
                return new ObjectSerializer("com.example.netcage.ui.navigation.AppListRoute", route, new Annotation[0]);
            case 14:
                return FloatAnimateKt.stateOf(Boolean.FALSE);
            case 15:
                return FloatAnimateKt.stateOf(Boolean.FALSE);
            case 16:
                // The fixed integer is converted by argbColor and wrapped as a packed color.
                long color = SharedUtils.argbColor(1308617531);
                return new PackedColor(color);
            case 17:
                return null;
            case 18:
                return UnitValue.INSTANCE;
            case 19:
                return UnitValue.INSTANCE;
            case 20:
                return ColorsFactory.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
            case 21:
                return Boolean.TRUE;
            case 22:
                // Each call builds a new layout node.
                return new LayoutNode();
            case 23:
                return null;
            case 24:
                return null;
            case 25:
                LocalContextKey.noLocalProvided("LocalViewConfiguration");
                throw null;
            case 26:
                LocalContextKey.noLocalProvided("LocalWindowInfo");
                throw null;
            case 27:
                return new LocalDefault();
            case 28:
                return null;
            default:
                return Boolean.FALSE;
        }
    }
}
