package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger

internal class CounterGuard(name: String) {
    val mutex = Mutex()

    val counter = AtomicInteger(0)

    /**
     * Emits a single Unit, then completes.
     */
    val throttle: Flow<Unit> = flow { emit(Unit) }

    fun getCount(): Int? = counter.get()

    /**
     * Mutex is not reentrant, so calling withLock again from inside block suspends forever.
     */
    suspend fun <T> withLock(block: suspend () -> T): T {
        return mutex.withLock { block() }
    }

    // Runs the block whether or not the lock could be taken; unlocks only if it was.
    suspend fun <T> tryWithLock(block: suspend (acquired: Boolean) -> T): T {
        val acquired = mutex.tryLock()
        try {
            return block(acquired)
        } finally {
            if (acquired) mutex.unlock()
        }
    }
}
