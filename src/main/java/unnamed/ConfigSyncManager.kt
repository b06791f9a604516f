/*
 * Coordinates one account's configuration between this device and the remote source, and publishes
 * progress through a SyncState flow. On sign-in, syncOnSignIn gathers facts about both sides, lets
 * SyncDecisionPolicy choose to upload, download, ask the user or do nothing, and holds the remote
 * copy in pendingRemoteConfig until resolveConflict runs. Pull, push and apply paths compare
 * configurations by their canonicalize output, stored per user in syncStore as the synced hash.
 * Every step runs through runSyncStep, which turns exceptions into a SyncFailedState and flags
 * local changes as pending so a later sign-in sync pushes them.
 */
package unnamed

import android.os.Build
import com.lordalin.netcage.util.AppLogger as Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/** Keeps the local configuration and the remote configuration of the signed-in account in sync. */
class ConfigSyncManager(
    val accountSession: AccountSessionManager,
    val remoteSource: NetCageRemoteSource,
    val userDataStore: UserDataStore,
    val syncStore: PreferenceStore,
    val localConfig: LocalConfigStore,
    val entryRepository: EntryRepository,
    val ruleRepository: RuleRepository,
    val scheduleRepository: ScheduleRepository,
    val engineProbe: EngineProbe,
    val deviceIdProvider: DeviceIdProvider,
    settings: SyncSettings,
    val analytics: Analytics,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {
    /** Remote configuration held back while the user chooses between cloud and local. */
    var pendingRemoteConfig: RemoteConfig? = null

    var isSyncing: Boolean = false

    /**
     * Decoding ignores fields that ConfigDocument does not declare, so canonicalize and
     * isRemoteEmpty still parse payloads carrying extra keys.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * Only this class writes the state; callers observe the read-only view below.
     */
    val mutableState = MutableStateFlow<SyncState>(SyncIdleState)

    val state: StateFlow<SyncState> = mutableState.asStateFlow()

    /**
     * Maps the exception types that remote calls raise to SyncError values; any other exception,
     * including those thrown inside the step itself, becomes Unknown.
     */
    fun errorFor(e: Exception): SyncError {
        if (e is OfflineException) {
            return SyncError.Offline
        }
        if (e is UnauthorizedException) {
            return SyncError.Unauthorized
        }
        if (e is RejectedException) {
            return SyncError.Rejected
        }
        return SyncError.Unknown
    }

    /** Writes [config] locally unless it uses a schema newer than this build understands (2). */
    suspend fun applyRemoteConfig(userId: String, config: RemoteConfig) {
        // A newer schema is reported as a failed state without throwing, so runSyncStep does not
        // mark local changes pending and no failure details are attached.
        if (config.schemaVersion > 2) {
            Logger.warn("remote config schema %d is newer than %d", config.schemaVersion, 2)
            mutableState.value = SyncFailedState(SyncError.NewerSchema, syncStore.lastSyncedAt(userId))
            return
        }
        // The import must finish before the user data store reloads, otherwise the reload would
        // read the old local configuration.
        withContext(dispatcher) { localConfig.import(config) }
        withContext(userDataStore.dispatcher) { userDataStore.reload(userId) }
        // Recording the canonical payload lets a following pushLocalConfig see the local export as
        // unchanged and skip the upload.
        syncStore.setSyncedHash(userId, canonicalize(config.payload.toString()))
        markSynced(userId, "download")
    }

    suspend fun applyRestoredConfig(): Boolean {
        // Returns false without touching the state when no user is signed in.
        val session = accountSession.state.value as? SignedIn ?: return false
        val userId = session.userId
        runSyncStep(userId, "apply") {
            val config = remoteSource.fetchUserConfig(userId)
                ?: throw IllegalStateException("restored configuration unavailable")
            applyRemoteConfig(session.userId, config)
        }
        // True only when the step ended in SyncAppliedState; a fetch failure, a missing config or
        // a newer schema all leave another state and give false.
        return mutableState.value is SyncAppliedState
    }

    /** Re-encodes [raw] in normalized form so equal configurations compare equal; returns [raw] if it can't be parsed. */
    fun canonicalize(raw: String): String =
        runCatching {
            // Decoding then re-encoding the normalized document removes differences that
            // normalized() discards, so two payloads differing only in those details yield the
            // same string.
            val document = json.decodeFromString(ConfigDocument.serializer(), raw)
            json.encodeToString(ConfigDocument.serializer(), document.normalized())
        }.getOrElse { raw }

    fun failureDetails(step: String, e: Exception): SyncFailureDetails {
        val simpleName = e.javaClass.simpleName
        // Anonymous exception classes have an empty simple name, so they are reported as
        // "Exception".
        val type = if (simpleName.isBlank()) "Exception" else simpleName
        // Sanitized messages that are blank become null rather than an empty string.
        val message = e.message?.let { sanitizeErrorMessage(it) }?.takeUnless { it.isBlank() }
        return SyncFailureDetails(step, type, message, System.currentTimeMillis(), Build.VERSION.SDK_INT)
    }

    suspend fun syncOnSignIn(userId: String) {
        runSyncStep(userId, "initial") {
            val remote = remoteSource.fetchUserConfig(userId)
            val localJson = withContext(dispatcher) { localConfig.exportJson() }
            val localEmpty = isLocalDataEmpty()
            val hasRemote = remote != null
            // With no remote config at all, the remote side counts as empty.
            val remoteEmpty = if (remote != null) isRemoteEmpty(remote) else true
            val sameContent = remote != null &&
                canonicalize(remote.payload.toString()) == canonicalize(localJson)
            val lastSyncedAt = syncStore.lastSyncedAt(userId)
            val remoteDeviceId = remote?.deviceId
            // With no remote config the device id is null, so this is true only if deviceId() also
            // yields null.
            val fromThisDevice = remoteDeviceId == deviceIdProvider.deviceId()
            val decision = SyncDecisionPolicy.decide(
                SyncInputs(localEmpty, hasRemote, remoteEmpty, sameContent, lastSyncedAt, fromThisDevice)
            )
            Logger.debug(decision)
            when (decision) {
                SyncDecision.UploadLocal -> pushLocalConfig(userId)
                // requireNotNull throws if the policy picks UseCloud without a remote config;
                // runSyncStep then records a failed "initial" step.
                SyncDecision.UseCloud -> applyRemoteConfig(userId, requireNotNull(remote))
                SyncDecision.AskUser -> {
                    // The remote copy is kept so resolveConflict can apply exactly what was shown,
                    // without fetching again.
                    pendingRemoteConfig = remote
                    mutableState.value = SyncConflict
                }
                SyncDecision.UpToDate -> markSynced(userId, "skipped")
            }
            // Local changes left pending by an earlier failed step are pushed after every decision
            // except UseCloud, which has just replaced them, and AskUser, which waits for the user's
            // choice. pushLocalConfig skips the upload when the hash already matches.
            if (syncStore.hasPendingChanges(userId) && decision != SyncDecision.UseCloud &&
                decision != SyncDecision.AskUser
            ) {
                pushLocalConfig(userId)
            }
        }
    }

    suspend fun isLocalDataEmpty(): Boolean {
        if (entryRepository.getAll().isNotEmpty()) {
            return false
        }
        // Only the first value emitted by the rules flow is checked, giving a one-time snapshot.
        if (ruleRepository.observeAll().first().isNotEmpty()) {
            return false
        }
        // Checks stop at the first non-empty source, so schedules load only when entries and rules
        // are both empty.
        return withContext(scheduleRepository.dispatcher) { scheduleRepository.loadAll() }.isEmpty()
    }

    fun isRemoteEmpty(config: RemoteConfig): Boolean =
        runCatching {
            val document = json.decodeFromString(ConfigDocument.serializer(), config.payload.toString())
            // A payload that cannot be parsed counts as not empty, so it is never treated as a
            // blank cloud copy.
            document.entries.isEmpty() && document.rules.isEmpty() && document.schedules.isEmpty()
        }.getOrElse { false }

    suspend fun markSynced(userId: String, direction: String) {
        val now = System.currentTimeMillis()
        syncStore.setLastSyncedAt(userId, now)
        mutableState.value = SyncAppliedState(now)
        // The direction is one of "download", "upload" or "skipped", as passed by the callers in
        // this class.
        analytics.track(AnalyticsEvent.SyncApplied, "direction" to AnalyticsValue.of(direction))
    }

    suspend fun pullRemoteConfig(userId: String) {
        runSyncStep(userId, "pull") {
            val config = remoteSource.fetchUserConfig(userId)
            if (config != null) {
                applyRemoteConfig(userId, config)
            } else {
                // An absent remote config is not a failure; the pull is recorded as synced with
                // nothing applied.
                markSynced(userId, "skipped")
            }
        }
    }

    /** Applies the remote configuration unless this device wrote it or it matches the local one. */
    suspend fun applyRemoteChange(userId: String) {
        runSyncStep(userId, "apply") {
            // Because runSyncStep is inline, this return leaves applyRemoteChange itself; with no
            // remote config the step is marked synced as skipped first.
            val config = remoteSource.fetchUserConfig(userId) ?: return markSynced(userId, "skipped")
            // A config this device uploaded is not applied again.
            if (config.deviceId == deviceIdProvider.deviceId()) {
                markSynced(userId, "skipped")
            } else {
                // Compares against the current local export rather than the stored synced hash, so
                // local edits not yet uploaded still cause the remote copy to be applied when the
                // two differ.
                val remoteHash = canonicalize(config.payload.toString())
                val localJson = withContext(dispatcher) { localConfig.exportJson() }
                if (remoteHash == canonicalize(localJson)) {
                    markSynced(userId, "skipped")
                } else {
                    applyRemoteConfig(userId, config)
                }
            }
        }
    }

    /** Uploads the local configuration unless it matches the last synced one. */
    suspend fun pushLocalConfig(userId: String) {
        runSyncStep(userId, "push") {
            val localJson = withContext(dispatcher) { localConfig.exportJson() }
            val localHash = canonicalize(localJson)
            // The comparison uses the hash stored by the last upload or download; if nothing is
            // stored yet, the upload proceeds.
            if (localHash == syncStore.syncedHash(userId)) {
                markSynced(userId, "skipped")
            } else {
                // The 2 passed here is the same schema number that applyRemoteConfig accepts as
                // the highest it can read.
                remoteSource.insertConfigs(
                    userId,
                    2,
                    json.parseToJsonElement(localJson),
                    deviceIdProvider.deviceId(),
                    5,
                )
                // The hash and pending flag change only after insertConfigs returns; if it throws,
                // runSyncStep sets pending to true instead.
                syncStore.setSyncedHash(userId, canonicalize(localJson))
                syncStore.setPendingChanges(userId, false)
                markSynced(userId, "upload")
            }
        }
    }

    suspend fun resolveConflict(choice: ConflictChoice) {
        val session = accountSession.state.value as? SignedIn ?: return
        val userId = session.userId
        val pending = pendingRemoteConfig
        // Cleared before acting, so a repeated call cannot apply the same held config twice.
        pendingRemoteConfig = null
        when (choice) {
            ConflictChoice.KeepCloud -> runSyncStep(userId, "choice") {
                if (pending != null) {
                    applyRemoteConfig(userId, pending)
                } else {
                    // Without a held config the choice falls back to a fresh pull, whose own
                    // runSyncStep records any failure under the "pull" step.
                    pullRemoteConfig(userId)
                }
            }
            ConflictChoice.KeepLocal -> pushLocalConfig(userId)
        }
    }

    suspend fun registerDevice(userId: String) {
        runCatching {
            val deviceId = deviceIdProvider.deviceId()
            // trim removes the separator space at either end when the manufacturer or model string
            // is empty.
            val deviceName = (Build.MANUFACTURER + " " + Build.MODEL).trim()
            // Failures are only logged; the sync state and pending flag stay as they were.
            remoteSource.insertDevices(userId, deviceId, deviceName, 5)
        }.onFailure { Logger.error(it, "could not record this device") }
    }

    /**
     * Runs one sync step; on failure marks local changes as pending and publishes the
     * failure together with the last successful sync time.
     */
    private suspend inline fun runSyncStep(userId: String, step: String, block: () -> Unit) {
        // A conflict stays visible while the user's choice is carried out, until markSynced or a
        // failure replaces it.
        if (mutableState.value != SyncConflict) {
            mutableState.value = SyncApplying
        }
        try {
            block()
        } catch (e: Exception) {
            Logger.error(e, "sync step failed: %s", step)
            // Wrapped so that a failing store write still lets the failure state below be
            // published.
            runCatching { syncStore.setPendingChanges(userId, true) }
            val target = mutableState
            val error = errorFor(e)
            // When the read fails the failure state carries null instead of a last sync time.
            val lastSyncedAt = runCatching { syncStore.lastSyncedAt(userId) }.getOrNull()
            target.value = SyncFailedState(error, lastSyncedAt, failureDetails(step, e))
        }
    }
}
