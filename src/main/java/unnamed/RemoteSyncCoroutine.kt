/*
 * Runs one of several remote or background jobs as a single suspend function object, picked by a
 * byte kind whose captured arguments sit in five untyped slots. Each secondary constructor sets
 * the kind and puts its arguments in the slots that the matching branch of invoke later casts
 * back. That branch does one job: update account state, call the pack publish or report server
 * functions, turn a network response into a fetch result, listen on a realtime channel, run a
 * widget composition, or apply remote config and restore day passes. A kind used with a slot
 * layout built for a different kind fails with a ClassCastException.
 */
package unnamed

import android.content.Context
import android.util.Log
import io.github.jan.supabase.exceptions.HttpRequestException as NetworkRequestException
import io.github.jan.supabase.exceptions.RestException as ServerErrorException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import unnamed.AccountOverviewModel as AccountViewModel

/**
 * One suspend block per [kind]; the captured values of each block are kept in the generic slots below.
 */
class RemoteSyncCoroutine private constructor(
    private val kind: Byte,
    private val first: Any?,
    private val text: Any?,
    private val second: Any?,
    private val extra: Any?,
    private val target: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Kind 5: the composition goes in first, the context in text, the recomposer in second, the
     * session in extra and the parent job in target, which is where runComposition reads them.
     */
    constructor(
        composition: WidgetComposition,
        session: WidgetSession,
        context: Context,
        recomposer: WidgetRecomposer,
        job: ParentJob,
    ) : this(5, composition, context, recomposer, session, job)

    /**
     * The caller picks the kind; the layout fits publishPack (1), with the emoji in second and an
     * iterable of package names in extra, and reportPack (2), with the reporter token in second, a
     * ReportReason in extra and the details in target.
     */
    constructor(
        packs: PackRepository,
        text: String,
        second: String?,
        extra: Any?,
        target: String,
        kind: Byte,
    ) : this(kind, packs, text, second, extra, target)

    /**
     * Kind 0: the user id goes in second and the view model in target.
     */
    constructor(viewModel: AccountViewModel, userId: String) : this(0, null, null, userId, null, viewModel)

    /**
     * Kind 3: the slot order differs from the argument order, so fetcher lands in text,
     * cacheResponseRef in second, snapshotRef in extra and options in target.
     */
    constructor(
        snapshotRef: ValueRef,
        fetcher: HttpFetcher,
        cacheResponseRef: ValueRef,
        options: FetchOptions,
    ) : this(3, null, fetcher, cacheResponseRef, snapshotRef, options)

    /**
     * Kind 6: the sync goes in second and the snapshot in target.
     */
    constructor(sync: CloudSync, snapshot: SyncSnapshot) : this(6, null, null, sync, null, snapshot)

    /**
     * Kind 4 casts the owner to PlanRepository and any kind above 6 casts it to SessionProvider;
     * both read the user id from text.
     */
    constructor(owner: Any?, userId: String, kind: Byte) : this(kind, null, userId, null, null, owner)

    /**
     * Only kinds 3 and 4 and the fallback branch use the receiver; every other kind ignores it.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind.toInt()) {
        0 -> refreshAccount()
        1 -> publishPack()
        2 -> reportPack()
        3 -> fetchFromNetwork(receiver as NetworkResponse)
        4 -> watchPlan(receiver as ValueCollector)
        5 -> runComposition()
        6 -> restoreDayPasses()
        else -> watchNetcageConfig(receiver as ValueCollector)
    }

    private suspend fun refreshAccount(): Any? {
        val viewModel = target as AccountViewModel
        val state = viewModel.state
        val accountApi = viewModel.accountApi
        // compareAndSet fails if another writer changed the state after it was read, so the loop
        // reads it again and retries; copy keeps every field except the two flags.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(isLoading = true, isIncomplete = false))) break
        }
        // getOrNull turns a failed call into null, so one failure does not stop the later fetches;
        // the token fetch is the only call here not wrapped this way.
        val plan = viewModel.plans.fetchPlan().getOrNull()
        val details = accountApi.fetchDetails(null).getOrNull()
        val limits = accountApi.fetchLimits().getOrNull() ?: emptyMap()
        val token = accountApi.tokens.fetch()
        val packs = viewModel.packs.fetchPacks(null).getOrNull()
        val userId = second as String?
        while (true) {
            val current = state.value
            var next = current
            // results only apply while the same account is still signed in
            val signedIn = current.auth as? SignedIn
            // If the signed-in user is not userId, next stays equal to current and the write
            // leaves the state unchanged, loading flag included.
            if (signedIn?.userId == userId) {
                // isIncomplete ignores limits: if packs fails but plan and details succeed, the
                // result is true, while a failed limits call only gives an empty map.
                next = current.copy(
                    plan = plan,
                    entries = details?.entries ?: emptyList(),
                    label = details?.label,
                    limits = limits,
                    token = token,
                    packs = packs?.items ?: emptyList(),
                    packNote = packs?.note,
                    isLoading = false,
                    isIncomplete = plan == null || details == null || packs == null,
                )
            }
            // When next is current, compareAndSet succeeds as long as nobody else wrote in
            // between, and the loop ends.
            if (state.compareAndSet(current, next)) break
        }
        return Unit
    }

    private suspend fun publishPack(): Any? {
        val repository = first as PackRepository
        // A missing session is reported as Unavailable before the sign-in status is checked.
        val session = repository.sessions.current() ?: throw PackException(PackError.Unavailable)
        if (repository.auth.sessionStatus.flow.value !is SignedIn) {
            throw PackException(PackError.NotSignedIn)
        }
        // A null emoji is sent as an empty string, but a null name or terms version is sent as a
        // JSON null.
        val emoji = second as String?
        val body = JsonObject(
            mapOf(
                "name" to JsonPrimitive(text as String?),
                "emoji" to JsonPrimitive(emoji ?: ""),
                "package_names" to JsonArray((extra as Iterable<*>).map { JsonPrimitive(it as String?) }),
                "terms_version" to JsonPrimitive(target as String?),
            )
        )
        // Server errors whose message contains "plan_limit" become PlanLimit and all other server
        // errors become Unknown; network failures become Offline, and any other exception
        // propagates unchanged.
        val response = try {
            val functions = functionsOf(session)
            val settings = functions.config
            functions.http.call(
                "pack-publish",
                FunctionRequestBlock(settings.serializer, HttpVerbs.post, settings.serializer, functions, body, 4),
            ) as HttpResult
        } catch (e: ServerErrorException) {
            val message = e.message
            val error = if (message != null && message.contains("plan_limit")) PackError.PlanLimit else PackError.Unknown
            throw PackException(error, e)
        } catch (e: NetworkRequestException) {
            throw PackException(PackError.Offline, e)
        }
        val json = repository.json
        val responseText = bodyText(response, Charsets.UTF_8)
        // Any body that is not an object, or that has a missing, null or blank "code", ends in
        // Unknown; for example {"code":"  "} throws, while {"code":"AB12"} returns "AB12".
        val code = (json.parseToJsonElement(responseText) as? JsonObject)?.get("code")?.jsonPrimitive?.contentOrNull
        return code?.takeIf { !it.isBlank() } ?: throw PackException(PackError.Unknown)
    }

    private suspend fun reportPack(): Any? {
        val repository = first as PackRepository
        // Unlike publishing, reporting checks only for a session and not for the sign-in status.
        val session = repository.sessions.current() ?: throw PackException(PackError.Unavailable)
        val body = JsonObject(
            mapOf(
                "code" to JsonPrimitive(text as String?),
                "reporter_token" to JsonPrimitive(second as String?),
                "reason" to JsonPrimitive((extra as ReportReason).key),
                "details" to JsonPrimitive(target as String?),
            )
        )
        val response = try {
            val functions = functionsOf(session)
            val settings = functions.config
            functions.http.call(
                "pack-report",
                FunctionRequestBlock(settings.serializer, HttpVerbs.post, settings.serializer, functions, body, 5),
            ) as HttpResult
        } catch (e: ServerErrorException) {
            val message = e.message
            // Only a server message that contains "rate_limited" gets its own error; every other
            // server error maps to ReportFailed.
            val error = if (message != null && message.contains("rate_limited")) {
                PackError.ReportRateLimited
            } else {
                PackError.ReportFailed
            }
            throw PackException(error, e)
        } catch (e: NetworkRequestException) {
            throw PackException(PackError.Offline, e)
        }
        val json = repository.json
        val responseText = bodyText(response, Charsets.UTF_8)
        val parsed = json.parseToJsonElement(responseText) as? JsonObject
            ?: throw PackException(PackError.ReportFailed)
        // Only the statuses "quarantined" and "already_reviewed" count as success; any other or
        // missing status throws ReportFailed.
        return when (parsed["status"]?.jsonPrimitive?.contentOrNull) {
            "quarantined" -> ReportOutcome.Quarantined
            "already_reviewed" -> ReportOutcome.AlreadyReviewed
            else -> throw PackException(PackError.ReportFailed)
        }
    }

    private suspend fun fetchFromNetwork(response: NetworkResponse): Any? {
        val cacheResponseRef = second as ValueRef
        val snapshotRef = extra as ValueRef
        val fetcher = text as HttpFetcher
        // The cache write is stored in snapshotRef before checkResponse runs, so it happens even
        // when the check then throws.
        snapshotRef.value = fetcher.writeToCache(
            snapshotRef.value as CacheSnapshot?,
            cacheResponseRef.value as NetworkResponse?,
            response,
        )
        fetcher.checkResponse(response)
        val snapshot = snapshotRef.value
        // A non-null snapshot means the response went into the cache, so the result is read back
        // from that entry, with the mime type taken from the URL and the cached content type.
        if (snapshot != null) {
            // serve the freshly cached copy
            cacheResponseRef.value = fetcher.toResponse(snapshot as CacheSnapshot)
            val source = fetcher.toSource(snapshotRef.value!! as CacheSnapshot)
            val cached = cacheResponseRef.value as NetworkResponse?
            val mimeType = HttpFetcher.mimeTypeOf(fetcher.url, cached?.headers?.contentType())
            return FetchResult(source, mimeType, DataSource.NETWORK)
        }
        // A response without a cached copy must carry a body, or this throws
        // IllegalStateException.
        val body = response.body ?: error("body == null")
        val buffer = readBuffer(body)
        // An empty body gives null instead of a FetchResult.
        if (buffer.size > 0L) {
            val source = BufferSource(buffer, fetcher.fileSystem(), null)
            return FetchResult(source, HttpFetcher.mimeTypeOf(fetcher.url, response.headers.contentType()), DataSource.NETWORK)
        }
        return null
    }

    private suspend fun watchPlan(collector: ValueCollector): Any? {
        val userId = text as String?
        val repository = target as PlanRepository
        val signedIn = repository.auth.sessionStatus.flow.value as? SignedIn
        // Returns without emitting if a different user, or no user, is signed in now, or if there
        // is no session client.
        if (signedIn?.userId != userId) return Unit
        val client = repository.sessions.current() ?: return Unit
        val channelName = "plan:$userId"
        val realtime = realtimeOf(client)
        val topic = "realtime:$channelName"
        val broadcast = BroadcastConfig()
        broadcast.acknowledge = false
        broadcast.receiveOwn = false
        broadcast.replay = false
        val presence = PresenceConfig()
        presence.key = ""
        presence.enabled = false
        val subscriptions = realtime.subscriptions
        val channel: RealtimeChannel
        // The channel is found by its full "realtime:plan:<userId>" topic, so an existing
        // subscription is reused and not added twice.
        if (subscriptions.containsKey(topic)) {
            channel = subscriptions[topic]!! as RealtimeChannel
        } else {
            channel = RealtimeChannel(realtime, topic, broadcast, presence, true)
            realtime.addChannel(channel)
        }
        try {
            // The broadcast flow for "plan_changed" is built before connecting and joining, so
            // events that arrive right after the join can still be received.
            val changes: ChangeStream = PlanChangeFlow(
                flowFrom(BroadcastFlowBlock(channel, "plan_changed", null, 24)),
                channel,
                0,
            )
            realtimeOf(client).connect(false)
            (channel.pendingJoin.getAndSet(null) as PendingJob?)?.cancel(null)
            channel.join(true)
            // one emission up front, then one per plan change
            collector.emit(Unit)
            // Collection suspends until the change stream ends or the coroutine is cancelled.
            changes.collect(EmittingCollector(collector, 3))
        } finally {
            try {
                // The channel is removed on every exit, including errors and cancellation; a
                // failure while removing it is swallowed so it does not hide the first exception.
                realtimeOf(client).removeChannel(channel)
            } catch (e: Throwable) {
                // leaving the channel is best effort
            }
        }
        return Unit
    }

    /**
     * Sets the widget content and then runs the recomposer loop, which suspends until it is
     * stopped.
     */
    private suspend fun runComposition(): Any? {
        val context = text as Context
        val session = extra as WidgetSession
        try {
            (first as WidgetComposition).setContent(ComposableBlock(-650544734, true, WidgetContent(context, session)))
            (second as WidgetRecomposer).runRecomposeAndApplyChanges()
        } catch (e: CancellationException) {
            // cancellation ends the composition without an error report
        } catch (e: Throwable) {
            // On a real error the session is marked as failed, the error is logged, the widget is
            // told, and the parent job is cancelled with a cause that wraps the error.
            session.hadError.set(true)
            Log.e("GlanceAppWidget", "Error in Glance App Widget", e)
            val glanceId = session.glanceId
            session.widget.onCompositionError(context, glanceId, glanceId.appWidgetId, e)
            cancelJob(target as ParentJob, cancellationException("Error in recomposition coroutine", e))
        }
        return Unit
    }

    private suspend fun restoreDayPasses(): Any? {
        val sync = second as CloudSync
        val passes = sync.session.loadDayPasses()
        // Only passes with an invoke time later than now are kept, as (taskId, time) pairs; for
        // example, a time of now plus 60000 ms is kept, while a past time is dropped.
        val pending = passes
            .mapNotNull { p -> p.invoked?.let { p.taskId to it.toLong() } }
            .filter { it.second > System.currentTimeMillis() }
        val result = sync.remoteConfig.apply((target as SyncSnapshot).config.toString())
        // A rejected or half-applied config throws before the loop, so in those cases no day
        // passes are restored.
        when (result) {
            is ConfigApplied -> {}
            is ConfigRejected -> {
                val reason = result.reason
                Log2.tree.logWarning("remote config rejected: %s", reason)
                error("remote configuration rejected: $reason")
            }
            is ConfigHalfApplied -> {
                val reason = result.reason
                Log2.tree.logError("remote config half-applied: %s", reason)
                throw IllegalStateException("remote configuration failed to apply: $reason")
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // a pass that fails to restore is logged and does not fail the sync
        for ((taskId, invoked) in pending) {
            // Each pass is restored separately, so one failure neither stops the others nor fails
            // the call.
            runCatching { sync.session.restoreDayPass(taskId, invoked) }.exceptionOrNull()?.let {
                Log2.tree.logFailure(it, "could not restore a day pass after a sync")
            }
        }
        return Unit
    }

    private suspend fun watchNetcageConfig(collector: ValueCollector): Any? {
        // The id goes into both the channel name and the row filter, so each user gets their own
        // channel.
        val userId = text as String
        val client = (target as SessionProvider).current() ?: return Unit
        val channelName = "netcage-config-$userId"
        val realtime = realtimeOf(client)
        val topic = "realtime:$channelName"
        val broadcast = BroadcastConfig()
        broadcast.acknowledge = false
        broadcast.receiveOwn = false
        broadcast.replay = false
        val presence = PresenceConfig()
        presence.key = ""
        presence.enabled = false
        val subscriptions = realtime.subscriptions
        val channel: RealtimeChannel
        if (subscriptions.containsKey(topic)) {
            channel = subscriptions[topic]!! as RealtimeChannel
        } else {
            channel = RealtimeChannel(realtime, topic, broadcast, presence, false)
            realtime.addChannel(channel)
        }
        // The event type is fixed, so the when below always yields "*".
        val eventType: KClass<*> = AnyChange::class
        // Change bindings have to be added before the channel joins, so a reused channel that is
        // already subscribed throws here.
        if (channel.status.flow.value == ChannelStatus.SUBSCRIBED) {
            error("You cannot call postgresChangeFlow after joining the channel")
        }
        val event = when (eventType) {
            InsertChange::class -> "INSERT"
            UpdateChange::class -> "UPDATE"
            DeleteChange::class -> "DELETE"
            SelectChange::class -> "SELECT"
            AnyChange::class -> "*"
            else -> error("Unknown event type $eventType")
        }
        val operator = FilterOperator.EQ
        val value = formatFilterValue(Filter("user_id", operator, userId))
        // With EQ the filter reads "user_id=eq." followed by the formatted id.
        val binding = ChangeBinding("user_id=" + operator.name.lowercase(Locale.ROOT) + "." + value, event)
        // The binding is added before join so that the join includes this filter.
        channel.bindings.add(binding)
        val changes = flowFrom(RealtimeFlowBlock(channel, binding, eventType, null, 17))
        realtimeOf(client).connect(false)
        (channel.pendingJoin.getAndSet(null) as PendingJob?)?.cancel(null)
        // The join runs after connecting and cancelling any pending join, in the same order as
        // watchPlan.
        channel.join(false)
        val mapped = ChangeEventMapper(changes, 5)
        val cleanup = ChannelCleanupBlock(client, channel, null, 1)
        // The mapped change flow is combined with a ChannelCleanupBlock built from the same client
        // and channel.
        val flow = CompletingStream(mapped, cleanup, 1)
        // A ThrowingCollector's stored error is rethrown before anything is collected.
        if (collector is ThrowingCollector) {
            throw collector.error
        }
        flow.collect(collector)
        return Unit
    }
}
