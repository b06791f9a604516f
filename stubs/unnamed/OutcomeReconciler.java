// Stand-in for kotlin.Result's exceptionOrNull on a boxed result (a Result.Failure or a value).
package unnamed;

import kotlin.Result;

public final class OutcomeReconciler {
    private OutcomeReconciler() {
    }

    public static Throwable exceptionOf(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static Throwable exceptionOrNull(Object result) {
        return exceptionOf(result);
    }
}
