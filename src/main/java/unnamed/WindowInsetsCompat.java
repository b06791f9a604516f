/*
 * Wraps platform window insets behind an implementation chosen by API level, so callers can use
 * one type across releases. The constructor picks the newest implementation the running SDK
 * supports, from level 35 down to a legacy one below 28, and CONSUMED is picked the same way when
 * the class loads. fromInsetsAndView also copies root-window insets, root view bounds and system
 * UI visibility from an attached view. Equality and hashing delegate to the implementation.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsCompat {
    public final WindowInsetsImpl impl;

    public static WindowInsetsCompat CONSUMED;

    static {
        if (Build.VERSION.SDK_INT >= 34) {
            CONSUMED = WindowInsetsImpl34.CONSUMED_INSETS;
        } else if (Build.VERSION.SDK_INT >= 30) {
            CONSUMED = WindowInsetsImpl30.CONSUMED;
        } else {
            CONSUMED = WindowInsetsImpl.CONSUMED;
        }
    }

    public WindowInsetsCompat() {
        this.impl = new WindowInsetsImpl(this);
    }

    public WindowInsetsCompat(WindowInsets insets) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            this.impl = new WindowInsetsImpl35(this, insets);
        } else if (sdk >= 34) {
            this.impl = new WindowInsetsImpl34(this, insets);
        } else if (sdk >= 31) {
            this.impl = new WindowInsetsImpl31(this, insets);
        } else if (sdk >= 30) {
            this.impl = new WindowInsetsImpl30(this, insets);
        } else if (sdk >= 29) {
            this.impl = new WindowInsetsImpl29(this, insets);
        } else if (sdk >= 28) {
            this.impl = new WindowInsetsImpl28(this, insets);
        } else {
            this.impl = new WindowInsetsImplLegacy(this, insets);
        }
    }

    /**
     * Despite their names, leftY, rightY, rightX2 and leftX2 hold the new left, top, right and
     * bottom. Each side is reduced by its own amount and clamped at zero. Example: insets
     * (10,20,5,0) minus (4,30,5,2) give (6,0,0,0).
     */
    public static InsetBounds subtractInsets(InsetBounds insets, int leftX, int y, int rightX, int bottomInset) {
        int leftY = Math.max(0, insets.left - leftX);
        int rightY = Math.max(0, insets.top - y);
        int rightX2 = Math.max(0, insets.right - rightX);
        int leftX2 = Math.max(0, insets.bottom - bottomInset);
        // Unchanged insets are returned as they are.
        if (leftY == insets.left && rightY == insets.top && rightX2 == insets.right && leftX2 == insets.bottom) {
            return insets;
        }
        return InsetBounds.of(leftY, rightY, rightX2, leftX2);
    }

    public static WindowInsetsCompat fromInsetsAndView(WindowInsets insets, View view) {
        // Null insets make requireNonNull throw before anything is built.
        WindowInsetsCompat result = new WindowInsetsCompat(Objects.requireNonNull(insets));
        // Root data is copied only for a non-null view that is attached. Otherwise the result
        // carries only the given insets.
        if (view != null && view.isAttachedToWindow()) {
            int i = ViewSupport.marker;
            WindowInsetsCompat w = RootInsetsReader.getRootWindowInsets(view);
            WindowInsetsImpl impl = result.impl;
            impl.setRootWindowInsets(w);
            View root = view.getRootView();
            impl.copyRootViewBounds(root);
            impl.setRootView(root);
            // The refresh runs only after the root insets, bounds and root view have all been set
            // on the implementation.
            impl.refreshFromRootView();
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return result;
    }

    public WindowInsets toWindowInsets() {
        WindowInsetsImpl impl = this.impl;
        // Only platform-backed implementations expose underlying WindowInsets. Any other
        // implementation yields null.
        if (impl instanceof PlatformWindowInsetsImpl) {
            return ((PlatformWindowInsetsImpl) impl).platformInsets;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowInsetsCompat)) {
            return false;
        }
        WindowInsetsCompat other = (WindowInsetsCompat) o;
        // Two wrappers are equal when their implementations are equal, regardless of which
        // constructor built them.
        return Objects.equals(this.impl, other.impl);
    }

    @Override
    public int hashCode() {
        WindowInsetsImpl impl = this.impl;
        return impl == null ? 0 : impl.hashCode();
    }
}
