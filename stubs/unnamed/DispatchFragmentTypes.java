// Stand-in: the types of the library lambdas R8 merged into DispatchLambda3 beside the app list's
// items (case 3): an input action's submit (case 0, kotlinx.serialization JSON), a list option
// binding (1), a popup window (2), a drag gesture's slop (4), saved-state leaves (5) and a zone list
// (default), under the names R8 left; the fields and members called. No job reaches them.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectResult;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/** An action a typed input submits: through a handler, or by name with parameters. */
final class InputAction {
    boolean usesPrimary;
    boolean usesSecondary;
    Object key;
    String actionName;
    Map params;
    String inputParam;
}

interface BiHandler extends Function2 {
}

final class TrackedKeys {
    static final LinkedHashSet keys = new LinkedHashSet();
}

interface OptionSource {
}

interface OptionHandler {
}

interface OptionAdapter {
}

interface OptionContext {
}

interface OptionLink {
}

final class OptionEntry {
    Object primary;
    Object secondary;
    Map<Object, Object> extras;
}

final class OptionHolder {
    OptionEntry entry;
}

final class OptionTarget {
    OptionSource source;
    OptionHandler handler;
    OptionAdapter adapter;
    OptionContext context;
    Object primary;
    Object secondary;
    OptionLink link;
}

final class OptionKeys {
    static final Object LINK = "link";
}

final class OptionLinks {
    static Object resolve(OptionEntry entry, Object key) {
        return entry.extras == null ? null : entry.extras.get(key);
    }
}

interface PopupSettings {
}

interface DirectionSetting {
}

/** A popup's window view. */
abstract class PopupHostView extends View {
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    PopupHostView(Context context) {
        super(context);
    }

    abstract void updateParameters(Function0 onDismiss, PopupSettings settings, String testTag, DirectionSetting direction);
}

/** Takes the popup's view out of its window when the effect leaves. */
final class DisposeHandle implements DisposableEffectResult {
    private final PopupHostView popup;

    DisposeHandle(PopupHostView popup, byte kind) {
        this.popup = popup;
    }

    @Override
    public void dispose() {
        popup.windowManager.removeViewImmediate(popup);
    }
}

/** A pointer's position (x and y floats in one long) at a time. */
final class PointerSample {
    long uptime;
    long position;

    PointerSample(long uptime, long position) {
        this.uptime = uptime;
        this.position = position;
    }

    /** This sample moved by [other]'s position, at [other]'s time. */
    PointerSample combine(PointerSample other) {
        float x = Float.intBitsToFloat((int) (position >> 32)) + Float.intBitsToFloat((int) (other.position >> 32));
        float y = Float.intBitsToFloat((int) position) + Float.intBitsToFloat((int) other.position);
        return new PointerSample(other.uptime, ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL));
    }
}

interface AxisVelocityTracker {
    void addDataPoint(float position, long time);
}

final class VelocityTracker {
    Object xTracker;
    Object yTracker;
}

/** A drag in progress: its pointer's pending change and its velocity. */
final class DragGestureState {
    PointerSample activePointer;
    VelocityTracker velocityTracker;

    /** The pointer's change since it was read, taken once. */
    static PointerSample findChange(PointerSample pointer) {
        return pointer;
    }
}

interface DragAxis {
    long project(long position);

    float component(long position);
}

final class ObjectHolder {
    Object value;
}

final class FloatHolder {
    float value;
}

final class BooleanHolder {
    boolean value;
}

final class IntHolder {
    int value;
}

final class FloatChecks {
    /** Whether a distance in pixels is too small to count (under a hundredth). */
    static boolean isNegligible(float value) {
        return Math.abs(value) < 0.01F;
    }
}

/** A leaf of a saved-state tree. */
final class LeafNode {
    Object key;
}

interface LeafVisitor {
    void visit(Object key, Bundle state, LeafNode leaf, List children);
}

final class EmptyListValue {
    static final List INSTANCE = Collections.emptyList();
}

/** A list of time zones. */
final class ZoneListState {
    List zones;
}

/** A zone's key: the zone itself. */
final class ZoneKeys implements Function1 {
    ZoneKeys(byte kind) {
    }

    @Override
    public Object invoke(Object zone) {
        return zone;
    }
}

/** A zone's row: the library's own composable, which the first commit doesn't hold (zone lists belong to no job). */
final class ZoneRowContent implements Function4 {
    ZoneRowContent(List zones, BiHandler onCommit, ValueState value, ValueState interacting, Function1 startDrag) {
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        throw new UnsupportedOperationException("a zone list's row is not held");
    }
}

/** A lazy list's scope as R8's callers add to it: one item with a key, or many. */
abstract class ListContentScope {
    static void addItem(LazyListScope scope, Object key, Object content, int mask) {
        scope.item(key, null, (Function3) content);
    }

    abstract void addItems(int count, Function1 key, Function1 contentType, Object content);
}
