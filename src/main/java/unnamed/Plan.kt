package unnamed

import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The account's plan, what it uses of it, its family and its subscription (serializer: [PlanSnapshotSerializer]). */
@Serializable(with = PlanSnapshotSerializer::class)
data class PlanSnapshot(
    @JvmField val plan: Plan,
    @JvmField val usage: PlanUsage,
    @JvmField val family: Family? = null,
    @JvmField val subscription: Subscription? = null,
) {
    /** The serializer's form: [seen] has bit i set for each element i read; plan and usage must be there. */
    constructor(seen: Int, plan: Plan?, usage: PlanUsage?, family: Family?, subscription: Subscription?) : this(
        if (seen and 1 != 0 && plan != null) plan else throw MissingFieldException("plan", "com.example.netcage.data.plans.PlanSnapshot"),
        if (seen and 2 != 0 && usage != null) usage else throw MissingFieldException("usage", "com.example.netcage.data.plans.PlanSnapshot"),
        family,
        subscription,
    )
}

/** A plan and its limits. */
@Serializable
data class Plan(
    val id: String,
    val name: String,
    @SerialName("max_devices") val maxDevices: Int,
    @SerialName("max_icons") val maxIcons: Int,
    @SerialName("max_packs") val maxPacks: Int,
)

/** What the account uses of its plan's limits. */
@Serializable
data class PlanUsage(val devices: Int = 0, val icons: Int = 0, val packs: Int = 0)

/** The family the account belongs to, and its role there; the owner also sees the pending invitations. */
@Serializable
data class Family(
    @SerialName("family_id") val id: String,
    val role: String,
    val members: Int = 1,
    @SerialName("member_list") val memberList: List<FamilyMember> = emptyList(),
    val invitations: List<FamilyInvitationOffer> = emptyList(),
)

/** The store subscription behind a paid plan. */
@Serializable
data class Subscription(val status: String, @SerialName("renews_at") val renewsAt: String? = null)

object PlanSerializer : KSerializer<Plan> by Plan.serializer()

object PlanUsageSerializer : KSerializer<PlanUsage> by PlanUsage.serializer()

object FamilySerializer : KSerializer<Family> by Family.serializer()

object SubscriptionSerializer : KSerializer<Subscription> by Subscription.serializer()

/**
 * Reads the plan (RPC `netcage_plan_status`) and watches `plan:<user>` for its "plan_changed" broadcasts.
 * It is also the account lookup of publishing a pack: the plan's name and how many packs it allows.
 */
class PlanRepository(val sessions: SessionProvider, val auth: AccountSessionManager) : AccountLookup {
    override suspend fun fetchAccount(): Result<AccountRecord> =
        fetchPlan().map { AccountRecord(PlanAccount(it.plan.name, PlanLimits(it.plan.maxPacks))) }

    suspend fun fetchPlan(): Result<PlanSnapshot> = runCatching {
        val client = sessions.current() ?: error("Backend unavailable")
        client.postgrest.rpc("netcage_plan_status").decodeAs<PlanSnapshot>()
    }

    suspend fun getPlan(): Result<PlanSnapshot> = fetchPlan()

    /** The plan's changes (RemoteSyncCoroutine kind 4): one value up front, then one a change of the plan. */
    fun watchPlan(userId: String): Flow<Unit> = flow { RemoteSyncCoroutine(this@PlanRepository, userId, 4).invoke(this) }
}
