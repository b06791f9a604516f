/*
 * Applies a transform to the current data while holding the UpdateMutex, and is allowed only
 * before initialization completes. A changed result is written through DataWriter and cached in
 * CurrentData, and the lock is released in finally even when the transform or the write throws.
 */
package unnamed

class DataUpdateHandler(
    val store: UpdateMutex,
    val initializer: InitializationState,
    val dataStore: CurrentData,
    val lock: DataWriter
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        store.lock()
        try {
            if (initializer.completed) {
                error("InitializerApi.updateData should not be called after initialization is complete.")
            }

            var currentData = dataStore.value
            var writerRegistry = transform.invoke(currentData)
            // A result equal to the cached value skips the write and keeps the old value.
            if (writerRegistry != dataStore.value) {
                lock.writeData(writerRegistry, false)
                dataStore.value = writerRegistry
            }

            return dataStore.value
        } finally {
            store.unlock(null)
        }
    }
}
