// Stand-in: kotlin.Result's exceptionOrNull on a boxed result (see OutcomeReconciler).
package unnamed;

public final class Results {
    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return OutcomeReconciler.exceptionOf(result);
    }
}
