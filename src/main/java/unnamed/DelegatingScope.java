/*
 * Wraps another TokenScope and forwards each call straight to it with the same arguments,
 * returning its result unchanged. Nothing is cached, so version, status, channel and context all
 * come from the delegate.
 */
package unnamed;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;

public final class DelegatingScope implements TokenScope {
    public final TokenScope delegate;

    /**
     * The owner is only null-checked and then dropped. delegate is stored without a check and must
     * be non-null before any forwarded call.
     */
    public DelegatingScope(TokenScopeOwner that, TokenScope delegate) {
        Objects.requireNonNull(that);
        this.delegate = delegate;
    }

    @Override
    public final Object resolve(WriteToken writeToken) {
        return this.delegate.resolve(writeToken);
    }

    @Override
    public final long getVersion() {
        return this.delegate.getVersion();
    }

    @Override
    public final void release() {
        this.delegate.release();
    }

    @Override
    public final Object await(ScopeKey key, Continuation2 continuation) {
        return this.delegate.await(key, continuation);
    }

    @Override
    public final ScopeChannel getChannel() {
        return this.delegate.getChannel();
    }

    @Override
    public final ScopeStatus getStatus() {
        return this.delegate.getStatus();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.delegate.getCoroutineContext();
    }
}
