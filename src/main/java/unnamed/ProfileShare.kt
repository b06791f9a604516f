package unnamed

// The types that publishProfileSnapshot (ProfileSyncContinuation.kt) names: publishing a profile as a
// pack. PackRepository is the ShareApi, PlanRepository the AccountLookup.

/** The share API: publishes a profile's members as a pack and gives its code. */
interface ShareApi {
    suspend fun publish(name: String, description: String, members: List<String>, termsVersion: String): Result<String>
}

/** The account lookup that tells the plan's profile limit. */
interface AccountLookup {
    suspend fun fetchAccount(): Result<AccountRecord>
}

class AccountRecord(val account: PlanAccount?)

class PlanAccount(val planName: String, val limits: PlanLimits?)

class PlanLimits(val maxProfiles: Int?)

enum class ShareErrorKind { UNAUTHORIZED, LIMIT_REACHED }

class ShareException(val kind: ShareErrorKind) : Exception(kind.name)

/** A pack's code. */
data class ShareCode(val code: String)

object ShareCodes {
    val DEFAULT = ShareCode("")
}

/** Where publishing stands. */
sealed interface ShareState

data object ShareLoading : ShareState

data class ShareReady(val url: String, val name: String) : ShareState

data object ShareUnauthorized : ShareState

data object ShareFailed : ShareState

data class ShareLimitReached(val planName: String, val maxProfiles: Int) : ShareState
