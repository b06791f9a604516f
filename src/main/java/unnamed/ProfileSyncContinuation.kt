/*
 * Provides coroutine steps for profile screens: creating a profile with its member keys,
 * publishing a stored profile, and activating one. The loaders read the profile with its members
 * on the source's ioContext and return silently when the DAO finds nothing for the timestamp
 * argument. Publishing moves shareState from loading to a ready, unauthorized, limit-reached or
 * failed value. Activation replaces or adds members, sets the active name, syncs rules and tracks
 * an analytics event.
 */
package unnamed

import androidx.room.util.performSuspending as runDatabaseCall
import com.lordalin.netcage.data.db.NetCageDatabase
import kotlinx.coroutines.withContext

suspend fun syncProfileTimestamp(source: Source, name: String, secondArg: String, keys: Set<String>): Long {
    val database: NetCageDatabase = source.database
    val dao = database.profileDao()
    val profileId = IdGenerator.newId()
    val profile = ProfileEntity(profileId, name, secondArg, System.currentTimeMillis())
    // Inserts the profile inside a write transaction and returns the new row id
    var delay = (runDatabaseCall(dao.database, false, true, ProfileDaoCall(dao, profile, 0.toByte())) as Number).toLong()

    // Members are attached under the row id returned by the insert, so the insert must complete
    // first.
    database.profileDao().insertMembers(delay, keys)
    return delay
}

suspend fun publishProfileSnapshot(owner: ProfilesViewModel, timestamp: Long) {
    val source = owner.source
    val records = withContext(source.ioContext) {
        source.database.profileDao().getProfileWithMembers(timestamp)
    } ?: return

    owner.shareState.value = ShareLoading
    val delay = owner.shareApi.publish(records.name, records.description, records.members, "2026-09-01")
    // On success, the slug goes into the ShareReady link together with the profile's name.
    delay.onSuccess { slug ->
        val shareState = owner.shareState
        ShareCodes.DEFAULT
        ShareCode(slug)
        shareState.value = ShareReady("https://profiles.example/p/" + slug, records.name)
    }

    // A successful result has no exception, so publishing ends here.
    val error = delay.exceptionOrNull() ?: return
    val state = owner.shareState
    // A failure that is not a ShareException has a null kind and ends as ShareFailed, and only
    // LIMIT_REACHED goes on to the account lookup.
    when ((error as? ShareException)?.kind) {
        ShareErrorKind.UNAUTHORIZED -> {
            state.value = ShareUnauthorized
            return
        }
        ShareErrorKind.LIMIT_REACHED -> Unit
        else -> {
            state.value = ShareFailed
            return
        }
    }

    // Show the plan and its profile limit when the account can be loaded
    val entity = owner.accounts.fetchAccount().getOrNull()?.account
    val pair = entity?.limits?.maxProfiles
    if (entity != null && pair != null) {
        state.value = ShareLimitReached(entity.planName, pair)
        return
    }

    // Reached when the account cannot be fetched or has no plan or profile limit.
    state.value = ShareFailed
}

suspend fun applyProfileChange(owner: ProfilesViewModel, timestamp: Long, mode: ActivationMode) {
    val source = owner.source
    val records = withContext(source.ioContext) {
        source.database.profileDao().getProfileWithMembers(timestamp)
    } ?: return
    owner.status.value = owner.loadStatus()
    // Ordinal 0 replaces every member on the store's ioContext, ordinal 1 adds members, and any
    // other ordinal throws.
    when (mode.ordinal) {
        0 -> {
            val store = owner.memberStore as DefaultMemberStore
            withContext(store.ioContext) {
                store.replaceAll(records.members)
            }
        }
        1 -> (owner.memberStore as DefaultMemberStore).addMembers(records.members)
        else -> throw NoWhenBranchMatchedException()
    }
    owner.activeProfileName.value = records.name
    (owner.ruleSync as DefaultRuleSync).sync()
    // The replaced parameter is true only for ActivationMode.REPLACE.
    owner.analytics.track(
        AnalyticsEvent.ProfileActivated,
        EventParam("members", IntParam(records.members.size)),
        EventParam("replaced", BooleanParam(mode == ActivationMode.REPLACE)),
        EventParam("source", StringParam.of("profile"))
    )
}
