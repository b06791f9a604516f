/*
 * Adapts a Kotlin no-argument function into a FloatProducer, converting its Number result to a
 * float on each call. Equality and hashing delegate to the wrapped function, so two adapters over
 * equal functions compare equal.
 */
package unnamed;

import androidx.compose.material3.internal.FloatProducer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;

public final class FloatSupplierAdapter implements FloatProducer, FunctionAdapter {
    public final Function0 function;

    public FloatSupplierAdapter(Function0 valueSupplier) {
        this.function = valueSupplier;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another FloatProducer that is also a FunctionAdapter with an equal
        // delegate. A plain FloatProducer never matches.
        if (obj instanceof FloatProducer) {
            if (obj instanceof FunctionAdapter) {
                Function functionDelegate = ((FunctionAdapter) obj).getFunctionDelegate();
                return this.function.equals(functionDelegate);
            }
            return false;
        }
        return false;
    }

    @Override // unnamed.FunctionWithDelegate
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override // unnamed.FloatFunction
    public final float invoke() {
        // Throws ClassCastException if the function returns something that is not a Number.
        return ((Number) this.function.invoke()).floatValue();
    }
}
