package unnamed;

import java.io.Serializable;

/**
 * Has no elements and is the identity for plus. Lookups and removals never find anything, and fold
 * returns the initial value unchanged.
 */
public final class EmptyContext implements ExecutionContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public Object fold(Object obj, SuspendFunction2 function2) {
        return obj;
    }

    @Override
    public ErrorDetail get(ExecutionContextKey key) {
        // Throws NullPointerException for a null key even though nothing is looked up.
        key.getClass();
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public ExecutionContext minusKey(ExecutionContextKey key) {
        key.getClass();
        return this;
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        context.getClass();
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
