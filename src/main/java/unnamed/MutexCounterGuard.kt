package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutexCounterGuard(s: String) {
    val mutex = Mutex()
    val counter = CounterBox(3)
    val signals = SignalSource(3, SignalFactory(2, null, 3))

    /** Returns current value. */
    val currentCount: Int? get() = counter.count.get()

    /** 'Real' mutex — always waits for lock. Propagates the return value. */
    suspend fun <T> withMutex(block: suspend () -> T): T = mutex.withLock { block() }

    /**
     * Tries the lock without waiting and passes whether it was acquired to [block];
     * the lock is released afterwards only if it was acquired.
     */
    suspend fun runIfAvailable(block: suspend (Boolean) -> Any?): Any? {
        // tryLock never suspends, so the block runs at once whether or not the lock was free.
        val hasAcquired = mutex.tryLock()
        return try {
            block(hasAcquired)
        } finally {
            // Unlocking a mutex this call did not lock would throw, hence the check.
            if (hasAcquired) mutex.unlock()
        }
    }
}
