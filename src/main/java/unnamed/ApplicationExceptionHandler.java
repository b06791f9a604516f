package unnamed;

import com.lordalin.netcage.util.AppLogger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Exception handler for the application scope.
 *
 * <p>{@code kind == 0}: logs the throwable with "unhandled failure on the application scope".
 * Any other kind ignores the failure.
 */
public final class ApplicationExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final byte kind;

    public ApplicationExceptionHandler(CoroutineContext.Key key, byte kind) {
        super(key);
        this.kind = kind;
    }

    private void logFailure(CoroutineContext context, Throwable error) {
    }

    private void reportFailure(CoroutineContext context, Throwable error) {
    }

    private void recordFailure(CoroutineContext context, Throwable error) {
    }

    @Override
    public void handleException(CoroutineContext context, Throwable error) {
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
