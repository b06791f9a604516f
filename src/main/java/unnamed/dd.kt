/*
 * Groups standalone suspend extension functions that each act on their own receiver: auth-driven
 * plan refresh, websocket session hand-off, reflective dispatch of queued Glance widget requests,
 * Supabase reads, pulse and ripple animation loops, record filtering with reconnect, and VPN
 * engine startup. None of them calls another, and they share no state beyond what their receivers
 * hold. Several loop or suspend until their coroutine is cancelled, so callers stop them by
 * cancelling the scope they run in. In several of them a gate, flow or earlier job is awaited
 * before the real work starts.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcel

import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.ActionCallback
import androidx.lifecycle.viewModelScope
import androidx.work.ListenableWorker

import com.lordalin.netcage.engine.vpn.NetCageVpnService
import com.lordalin.netcage.util.AppLogger

import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.ktor.client.call.body
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.statement.HttpResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Reacts to an auth state change: signed-out clears the session, signed-in starts the plan load and a periodic refresh. */
internal suspend fun SessionMonitor.updateSessionState(state: AuthState) {
    if (state !is SignedIn) {
        clearSession()
        return
    }
    _state.update { it.copy(userId = state.userId) }
    // Cancelling the earlier plan job first keeps one load per sign-in; repeated SignedIn states
    // would otherwise stack concurrent loads.
    planJob?.cancel()
    planJob = viewModelScope.launch { load() }
    // Refresh every 30 seconds until cancelled.
    while (true) {
        delay(30_000L)
        // The first refresh comes 30 s after sign-in, not at once; the loop ends only when
        // cancellation interrupts delay.
        refreshEffectiveCage()
    }
}

/** Waits for the next frame, then forwards every item of the source's stream to [actionRunner]. */
internal suspend fun ItemSource.processItemSource(actionRunner: ActionRunner) {
    // The empty frame callback only suspends until the next frame, so collection starts one frame
    // later.
    withFrameMillis { }
    val items = items() ?: return
    items.collect { item ->
        actionRunner.handle(item)
    }
}

/** Completes [sessionDeferred] with the response's websocket session and suspends until its outgoing channel closes. */
internal suspend fun HttpResponse.runSession(sessionDeferred: CompletableDeferred<DefaultClientWebSocketSession>) {
    val session = body<DefaultClientWebSocketSession>()
    // A fresh Job serves as a one-shot latch: the close handler completes it and join resumes.
    val closed = Job()
    // The waiter gets the session before the close handler is registered, so it can start sending
    // right away.
    sessionDeferred.complete(session)
    session.outgoing.invokeOnClose { closed.complete() }
    closed.join()
}

/** Runs one queued widget request; the target class is named in the request and instantiated reflectively. */
internal suspend fun runAsyncRequest(
    scope: CoroutineScope,
    context: Context,
    request: WidgetRequest,
): ListenableWorker.Result {
    // Only the first matching case in this order runs; a request matching none still returns
    // success.
    if (request.hasUpdate()) {
        val update = request.update
        // The class needs a no-arg constructor; an instance that is not a GlanceAppWidget becomes
        // null and the update is skipped, while an unknown name makes Class.forName throw.
        val widget = Class.forName(update.className).getDeclaredConstructor().newInstance() as? GlanceAppWidget
        widget?.doUpdate(scope, context, update.appWidgetIdsList.toIntArray())
    } else if (request.hasDelete()) {
        val delete = request.delete
        val widget = Class.forName(delete.className).getDeclaredConstructor().newInstance() as? GlanceAppWidget
        widget?.doDelete(scope, context, delete.appWidgetIdsList.toIntArray())
    } else if (request.hasLambda()) {
        val lambda = request.lambda
        val widget = Class.forName(lambda.className).getDeclaredConstructor().newInstance() as? GlanceAppWidget
        widget?.doLambda(scope, context, lambda.appWidgetId, lambda.key)
    } else if (request.hasAction()) {
        val action = request.action
        val callbackClassName = action.callbackClass
        val glanceId = AppWidgetId(action.appWidgetId)
        // Parameters arrive as a marshalled Bundle; after unmarshall the parcel sits at its end,
        // so it is rewound to 0 before createFromParcel reads it.
        val bytes = action.parameters.toByteArray()
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        val bundle = Bundle.CREATOR.createFromParcel(parcel)
        // The parcel goes back to the pool only after the bundle has been built from it.
        parcel.recycle()
        val parameters = bundle.toActionParameters()
        val callbackClass = Class.forName(callbackClassName)
        // Unlike the widget cases, a class of the wrong type fails the call with
        // IllegalStateException instead of being skipped.
        if (!ActionCallback::class.java.isAssignableFrom(callbackClass)) {
            error("Provided class must implement ActionCallback.")
        }
        val callback = callbackClass.getDeclaredConstructor().newInstance() as ActionCallback
        callback.onAction(context, glanceId, parameters)
    } else if (request.hasPendingWork()) {
        PendingWork(context).run()
    } else if (request.hasOptionsChanged()) {
        val options = request.optionsChanged
        val widget = Class.forName(options.className).getDeclaredConstructor().newInstance() as? GlanceAppWidget
        if (widget != null) {
            val appWidgetId = options.appWidgetId
            val bytes = options.newOptions.toByteArray()
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            val bundle = Bundle.CREATOR.createFromParcel(parcel)
            parcel.recycle()
            widget.doOptionsChanged(scope, context, appWidgetId, bundle)
        }
    }
    return ListenableWorker.Result.success()
}

/** Device id to model for the signed-in user's devices; rows without a model are skipped. */
internal suspend fun AccountHolder.loadDeviceModels(): Map<String, String> {
    val account = bootstrap.auth.state.value as? SignedIn
        ?: error("Account unavailable")
    val rows = client().from("netcage_devices")
        .select(columns = Columns.list("device_id, model")) {
            filter { eq("user_id", account.userId) }
            // At most 50 device rows are read per call.
            limit(50L)
        }
        .decodeList<DeviceRow>()
    // A row with a null or blank model is dropped; if two rows share a device id, toMap keeps the
    // later one.
    return rows.mapNotNull { row ->
        row.model?.takeIf { !it.isBlank() }?.let { row.deviceId to it }
    }.toMap()
}

/** Config-version history, one page of 20 starting at [cursor]. */
internal suspend fun AccountHolder.loadConfigVersions(cursor: String?): ConfigVersionPage {
    return client().postgrest.rpc(
        "netcage_list_config_versions",
        buildJsonObject {
            put("p_limit", 20)
            // A missing cursor is sent as JSON null, so the RPC always receives both parameters.
            put("p_cursor", cursor?.let { JsonPrimitive(it) } ?: JsonNull)
        },
    ).decodeAs<ConfigVersionPage>()
}

/** Pulses [alpha][ProgressAnimator.alpha] every 500 ms while pulsing; it is left at 0 when cancelled. */
internal suspend fun ProgressAnimator.pulseProgress(previous: Job?) {
    // Joining first lets the old pulse's finally set alpha to 0 before this one sets 1, so the old
    // value cannot overwrite the new one.
    previous?.cancelAndJoin()
    try {
        alpha.floatValue = 1f
        // With pulsing off, alpha stays at 1 until cancellation.
        if (!pulsing) awaitCancellation()
        // Each cycle shows 1 for 500 ms, then 0 for 500 ms, a period of 1 s.
        while (true) {
            delay(500L)
            alpha.floatValue = 0f
            delay(500L)
            alpha.floatValue = 1f
        }
    } finally {
        alpha.floatValue = 0f
    }
}

/** Counts keyed by package name; empty when the feature is off. */
internal suspend fun CountsLoader.loadCountsByPackage(): Map<String, Long> {
    if (!featureGate.isEnabled()) {
        return emptyMap()
    }
    val counts: Map<Int, Long> = loadCounts()
    // Counts are keyed by uid: apps with no count are left out, and apps sharing a uid each get
    // that uid's count.
    return appsOf(appCatalog.snapshot()).mapNotNull { app ->
        counts[app.uid]?.let { app.packageName to it }
    }.toMap()
}

/**
 * Emits filtered records from source; when read returns null it reopens and keeps reading if
 * reconnect is set, otherwise it returns.
 */
internal suspend fun EventCollector.runEventCollector(out: FlowCollector<Record>) {
    while (ioContext.isActive) {
        while (ioContext.isActive) {
            val record = read(source) ?: break
            // Records carrying only a message or only a timestamp are dropped unless enabled.
            val messageOnly = record.id == null && record.name == null && record.detail == null &&
                record.timestamp == null && record.message != null
            val timestampOnly = record.id == null && record.name == null && record.detail == null &&
                record.message == null && record.timestamp != null
            // && binds tighter than ||, so either case alone drops the record; a record with every
            // field null matches neither case and is emitted.
            if (messageOnly && !emitMessageOnly || timestampOnly && !emitTimestampOnly) {
                continue
            }
            out.emit(record)
        }
        if (!reconnect) break
        // Reopening runs on ioContext; the outer check then stops the loop if that context has
        // been cancelled.
        withContext(ioContext) { reopen() }
    }
}

/** Loads the plan and, when signed in, the tunnel name, and stores both. */
internal suspend fun PlanSyncer.planSync() {
    // A failed plan or tunnel load becomes null rather than an error.
    val plan = planRepository.getPlan().getOrNull()
    var tunnel: String? = null
    if (bootstrap.auth.state.value is SignedIn) {
        // Signed out, tunnel stays null, so the store update overwrites any earlier tunnel name
        // with null.
        tunnel = tunnelStatus.load().getOrNull()?.endpoint?.name
    }
    stateStore.update { it.copy(plan = plan, tunnel = tunnel) }
}

internal suspend fun ChangeWatcher.watchChanges() {
    // If observe throws, watching ends quietly; runCatching also catches a CancellationException
    // thrown here.
    val changes = runCatching { source.observe() }.getOrNull() ?: return
    // collectLatest cancels an onChange still running when a newer change arrives.
    changes.collectLatest { onChange(it) }
}

internal suspend fun RippleController.runRipples(scope: CoroutineScope) {
    try {
        while (scope.isActive) {
            val request = requests.receive()
            // Sizes are converted with the current density for each request, 6 dp and 1 dp in
            // pixels.
            val radius = with(density) { 6.dp.toPx() }
            val stroke = with(density) { 1.dp.toPx() }
            animate(surface, request, radius, stroke)
        }
    } finally {
        // job is cleared on every exit, including cancellation and failure inside animate.
        job = null
    }
}

@OptIn(FlowPreview::class)
internal suspend fun NetCageVpnService.startEngine(scope: CoroutineScope) {
    // Nothing starts until the configuration gate completes.
    configurationGate.get().await()
    eventLog.get().open()
    scope.launch { superviseTunnel() }
    observeEffectiveCagePlan.get().observe()
        .debounce(250L)
        .collect { onPlan(it) }
}

internal suspend fun NetCageVpnService.applyLockedBoot() {
    AppLogger.e("Locked boot: planning from the device-protected snapshot")
    // The plan is built once and applied; later changes are not observed here.
    apply(lockedBootPlanner.plan())
}

/** Waits for the sync service to go idle, disconnects, then stops every session. */
internal suspend fun DeviceStateTracker.stopAll() {
    // Without a registered SyncService, disconnect runs immediately.
    val syncService = environment.registry.services[SyncService.Key] as? SyncService
    if (syncService != null) {
        // first { it } suspends until idle emits true.
        syncService.idle.first { it }
    }
    disconnect(null)
    for (session in sessions.values) {
        // getAndSet(null) takes the pending job atomically, so it is cancelled once even if other
        // code clears it at the same time.
        session.pendingJob.getAndSet(null)?.cancel()
        session.close(false)
    }
}

internal suspend fun PendingEffect.runEffect(previous: Job) {
    // join returns whether the previous job completed, failed or was cancelled, so execute still
    // runs after a failed predecessor.
    previous.join()
    execute()
}
