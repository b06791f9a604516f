/*
 * Unboxes a Double; other types throw ClassCastException and null throws NullPointerException.
 */
package unnamed;

import java.util.function.ToDoubleFunction;

public final class ToDoubleUnboxer implements ToDoubleFunction {
    @Override
    public final double applyAsDouble(Object o) {
        return (Double) o;
    }
}
