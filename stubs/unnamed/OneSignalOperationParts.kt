// Stand-in: OneSignal's operation model (Operation, a Model of named properties) under the names the fragment
// UpdateSubscriptionOperation uses, with the members it calls; the real enums and IDManager under their merged
// names. The SDK queues its own operations (com.onesignal:core); nothing queues these.
package unnamed

import com.onesignal.common.IDManager

typealias ComparisonType = com.onesignal.core.internal.operations.GroupComparisonType
typealias SubscriptionType = com.onesignal.user.internal.subscriptions.SubscriptionType
typealias SubscriptionStatus = com.onesignal.user.internal.subscriptions.SubscriptionStatus

/** An operation: its name, its properties by name, and what the operation queue asks of it. */
abstract class ModelOperation(val name: String) {
    private val properties = LinkedHashMap<String, Any?>()

    fun setId(id: String?) = setProperty("id", id)

    /** Stores the enum's name; the getters parse it back. */
    fun setEnumProperty(name: String, value: String, tag: String, forceChange: Boolean) = setProperty(name, value)

    fun getProperty(name: String): Any? = properties[name]

    fun getBooleanProperty(name: String): Boolean = properties[name] as Boolean

    internal fun setProperty(name: String, value: Any?) {
        properties[name] = value
    }

    abstract val applyToRecordId: String
    abstract val groupComparisonType: ComparisonType
    abstract val canStartExecute: Boolean
    abstract val createComparisonKey: String
    abstract val modifyComparisonKey: String

    /** Replaces local ids by the backend's, keyed by the local ones. */
    open fun updateFromMap(map: Map<String, Any>) {}
}

/** Model's property setters. */
object PropertyStore {
    fun setString(model: ModelOperation, name: String, value: String) = model.setProperty(name, value)

    fun setBoolean(model: ModelOperation, name: String, value: Boolean) = model.setProperty(name, value)
}

/** IDManager under its merged name: whether an id is still a local one. */
object dd3 {
    @JvmStatic
    fun b(id: String): Boolean = IDManager.isLocalId(id)
}
