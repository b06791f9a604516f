/*
 * Holds an update-subscription operation whose values live in PropertyStore rather than fields.
 * The secondary constructor writes them, and the getters read them back with casts. updateFromMap
 * swaps in replacement ids, which also changes both comparison keys.
 */
package unnamed

internal class UpdateSubscriptionOperation : ModelOperation {
    private val comparisonType: ComparisonType = ComparisonType.ALTER

    constructor()
        : super("update-subscription")

    constructor(
            appId: String,
            onesignalId: String,
            id: String?,
            subscriptionId: String,
            type: SubscriptionType,
            enabled: Boolean,
            address: String,
            status: SubscriptionStatus)
        : this() {
        PropertyStore.setString(this, "appId", appId)
        PropertyStore.setString(this, "onesignalId", onesignalId)
        setId(id)
        PropertyStore.setString(this, "subscriptionId", subscriptionId)
        // Type and status are stored by their toString form, so their getters parse a String with
        // valueOf and pass an enum through as is.
        setEnumProperty("type", type.toString(), "NORMAL", false)
        PropertyStore.setBoolean(this, "enabled", enabled)
        PropertyStore.setString(this, "address", address)
        setEnumProperty("status", status.toString(), "NORMAL", false)
    }

    override val applyToRecordId: String
        get() = subscriptionId

    override val groupComparisonType: ComparisonType
        get() = comparisonType

    // The map is keyed by the current ids; matching entries replace them.
    override fun updateFromMap(map: Map<String, Any>) {
        // For example, if onesignalId is local-1 and the map holds local-1 to srv-9, onesignalId
        // becomes srv-9. Ids missing from the map stay unchanged.
        if (map.containsKey(onesignalId)) {
            PropertyStore.setString(
                    this,
                    "onesignalId",
                    map[onesignalId] as String
            )
        }

        if (map.containsKey(subscriptionId)) {
            PropertyStore.setString(
                    this,
                    "subscriptionId",
                    map[subscriptionId] as String
            )
        }
    }

    val address: String
        get() = getProperty("address") as String

    val appId: String
        get() = getProperty("appId") as String

    /**
     * The operation can start only when dd3.b is false for both onesignalId and subscriptionId.
     */
    override val canStartExecute: Boolean
        get() = !dd3.b(onesignalId) && !dd3.b(subscriptionId)

    override val createComparisonKey: String
        get() = "$appId.User.$onesignalId"

    val enabled: Boolean
        get() = getBooleanProperty("enabled")

    /**
     * Unlike createComparisonKey, this key also contains the subscription id, giving
     * app1.User.u1.Subscription.s1 for appId app1, onesignalId u1 and subscriptionId s1.
     */
    override val modifyComparisonKey: String
        get() = "$appId.User.$onesignalId.Subscription.$subscriptionId"

    val onesignalId: String
        get() = getProperty("onesignalId") as String

    val status: SubscriptionStatus
        get() = when (val status = getProperty("status")) {
            is SubscriptionStatus -> status
            is String -> SubscriptionStatus.valueOf(status)
            else -> status as SubscriptionStatus?
        } as SubscriptionStatus

    val subscriptionId: String
        get() = getProperty("subscriptionId") as String

    val type: SubscriptionType
        get() = when (val type = getProperty("type")) {
            is SubscriptionType -> type
            is String -> SubscriptionType.valueOf(type)
            else -> type as SubscriptionType?
        } as SubscriptionType
}
