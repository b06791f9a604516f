// Stand-in: Sentry's LazyEvaluator under the name R8 left in MultiTypeHolder: a() makes the value once.
package io.sentry.util;

import java.util.function.Supplier;

public final class g {
    private final Supplier<Object> evaluator;
    private Object value;

    public g(Supplier<Object> evaluator) {
        this.evaluator = evaluator;
    }

    public synchronized Object a() {
        if (value == null) {
            value = evaluator.get();
        }
        return value;
    }
}
