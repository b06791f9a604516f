package unnamed;

/**
 * Exception handler for the application scope.
 *
 * <p>{@code kind == 0}: logs the throwable with "unhandled failure on the application scope".
 * Any other kind ignores the failure.
 */
public final class ApplicationExceptionHandler extends ContextElement implements ExceptionHandler {
    public final byte kind;

    public ApplicationExceptionHandler(ContextKey key, byte kind) {
        super(key);
        this.kind = kind;
    }

    private void logFailure(ScopeContext context, Throwable error) {
    }

    private void reportFailure(ScopeContext context, Throwable error) {
    }

    private void recordFailure(ScopeContext context, Throwable error) {
    }

    @Override
    public void handleException(ScopeContext context, Throwable error) {
        // Only kind 0 leaves a trace. Every other kind drops the failure, so the kind given at
        // construction decides whether failures on this scope are logged.
        switch (kind) {
            case 0:
                AppLogger.log.d(error, "unhandled failure on the application scope");
                return;
            default:
                return;
        }
    }
}
