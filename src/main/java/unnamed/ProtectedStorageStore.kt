package unnamed

import android.content.Context

class ProtectedStorageStore(context: Context) {
    /**
     * Device-protected storage can be read before the user unlocks the device after boot.
     */
    val context: Context = context.createDeviceProtectedStorageContext()
    val defaults: LazyValue = CoreFunctions.createLazy(ValueFactory(7))
    val dataStore: SettingsStore = StoreFactory.create(StoreInitializer(this, 10))

    suspend fun readSettings(): Any? {
        val data = dataStore.source.data()
        // Returns only the first settings value emitted.
        return FlowOperations.collectFirst(SettingsReader(data, this, 0))
    }

    suspend fun writeSettings(change: SettingsChange?) {
        val editor = SettingsEditor(this, change, null, 2)
        SuspendFunctions.edit(dataStore, editor)
    }
}
