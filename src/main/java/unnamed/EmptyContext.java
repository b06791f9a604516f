/*
 * Singleton coroutine context that holds no elements. Folding returns the initial value unchanged,
 * every lookup finds nothing, removing a key returns this same context, and adding another context
 * simply returns that other context.
 */
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public Object fold(Object obj, Function2 function2) {
        return obj;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        // getClass() only forces a NullPointerException on a null key; for any other key the
        // lookup returns null.
        key.getClass();
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        key.getClass();
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {

        context.getClass();
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
