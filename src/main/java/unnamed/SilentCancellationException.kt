package unnamed

import java.util.concurrent.CancellationException

abstract class SilentCancellationException(message: String) : CancellationException(message) {
    final override fun fillInStackTrace(): Throwable {
        // Reuses one shared stack trace instead of capturing a new one on every throw.
        stackTrace = ComposedModifierChain.sharedStackTrace
        return this
    }
}
