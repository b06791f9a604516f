/*
 * Handles uncaught coroutine exceptions. Because the handler is keyed by
 * CoroutineExceptionHandler.Key, a context that holds it resolves it as the exception handler.
 * Each throwable is first passed to qa2.a with the feature string and flag 8, and only then handed
 * to the callback, so logging happens even if the callback throws.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final qa2 logger;
    public final String feature;
    public final Function1 callback;

    public LoggingExceptionHandler(qa2 logger, String feature, Function1 callback) {
        super(CoroutineExceptionHandler.Key);
        this.logger = logger;
        this.feature = feature;
        this.callback = callback;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        String feature = this.feature;
        qa2.a(this.logger, th, feature, 8);
        this.callback.invoke(th);
    }
}
