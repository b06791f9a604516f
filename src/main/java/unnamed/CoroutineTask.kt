/*
 * Runs many unrelated two-argument suspend blocks through one resumable class, with the numeric
 * kind choosing which block runs. Calling invoke builds a fresh instance through create, bound to
 * the caller's continuation and holding the captured values in arg1 to arg3, and then starts
 * invokeSuspend with Unit. Each block does its setup and makes a suspending call. If that call
 * suspends, the block returns COROUTINE_SUSPENDED, and the coroutine machinery later calls
 * invokeSuspend again with the result. The started flag tells a first entry from a resumption, and
 * some blocks overwrite arg1 or arg2 so that state survives the suspension.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "NOTHING_TO_OVERRIDE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent
import androidx.glance.session.SessionWorker
import java.io.File
import java.io.FileOutputStream
import java.time.ZoneId
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import io.github.jan.supabase.logging.LogLevel
import unnamed.IconSyncViewModel as AdminViewModel
import unnamed.IconSyncState as AdminState
import unnamed.ConstraintNetworkMonitor as NetworkMonitor
import unnamed.CoroutineState as SuspendState
import unnamed.LegacyRealtimeChannel as RealtimeChannel
import unnamed.GlanceSessionBlock as SuspendBlock

/**
 * Suspend lambda shared by several call sites. [kind] selects the block that runs;
 * [arg1], [arg2] and [arg3] hold the values that block captured.
 */
class CoroutineTask(
    @JvmField var arg1: Any?,
    @JvmField var arg2: Any?,
    @JvmField val arg3: Any?,
    completion: TaskContinuation?,
    @JvmField val kind: Byte
) : SuspendLambdaBase(2, completion), BiHandler {
    /**
     * False until a block is about to make its suspending call. On re-entry, true makes the block
     * skip its setup and only rethrow a failed result before finishing. Each block sets it right
     * before that call, so an exception thrown during setup leaves it false.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Used by create for kind 13: the bus goes into arg1 and the handler into arg3, and create
     * then stores the scope value into arg2.
     */
    constructor(bus: EventBus, handler: EventHandler, completion: TaskContinuation?) :
        this(bus, null, handler, completion, 13)

    /**
     * Used by create for kind 25: only the client is kept, in arg3, and updateAuthTokens later
     * fills arg1 and arg2 with loop state.
     */
    constructor(client: RealtimeClient, completion: TaskContinuation?) :
        this(null, null, client, completion, 25)

    /**
     * Leaves arg1 null; create calls this for kinds that put the invoke receiver value into arg1
     * right after construction.
     */
    constructor(arg2: Any?, arg3: Any?, completion: TaskContinuation?, kind: Byte) :
        this(null, arg2, arg3, completion, kind)

    /**
     * Follows one pattern in every branch: rethrow a failed result, run the setup once, return
     * COROUTINE_SUSPENDED if the suspending call suspended, and otherwise fall through to the code
     * that also runs after a resume. It returns Unit, a decoded value, or the suspended marker.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (kind.toInt()) {
            // Emits the screen event on the bus. It then completes the optional signal, but only
            // once emit has finished, either at once or after a resume.
            0 -> {
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val bus = arg1 as EventBus
                    val event = arg2 as ScreenEvent
                    // Set before emit so that a resume takes the first branch instead of emitting
                    // twice.
                    started = true
                    if (bus.emit(event, this) === suspended) {
                        return suspended
                    }
                }
                // The signal may be null, and then nothing is completed.
                val signal = arg3 as CompletionSignal?
                signal?.complete()
                return unit
            }
            // Navigates to the route, then updates the admin state once navigation has returned or
            // resumed.
            1 -> {
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val navigator = arg1 as Navigator
                    val route = arg2 as String
                    started = true
                    if (Navigator.navigate(navigator, route, null, this, 14) === suspended) {
                        return suspended
                    }
                }
                val state = (arg3 as AdminViewModel).state
                // Compare-and-set retry loop: if another writer changes the state between the read
                // and the write, compareAndSet fails and the copy is rebuilt from the newer value,
                // so that write is not lost.
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value,
                            AdminState.copy(value as AdminState, null, null, null, null, null, null, false, null, null, null, null,
                                null, false, false, false, null, null, false, null, null, null, null, null, 7340031))) {
                        break
                    }
                }
                return unit
            }
            // Deletes a user. It first puts the state into its in-progress form and calls the
            // repository with the user id and reason. On success it writes the "user.delete"
            // state, clears the selection and switches to the users section. On failure it reports
            // the error with the action name and user id.
            2 -> {
                val userId = arg2 as String
                val viewModel = arg1 as AdminViewModel
                val outcome: Any?
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                    // On resume, the result is the Outcome wrapper, and its value is either the
                    // success value or a FailedOutcome.
                    outcome = (result as Outcome).value
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val state = viewModel.state
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(value,
                                AdminState.copy(value as AdminState, null, null, null, null, null, null, false, null, null, null, null,
                                    null, false, false, true, null, null, false, null, null, null, null, null, 7847935))) {
                            break
                        }
                    }
                    val repository = viewModel.repository
                    val reason = arg3 as String
                    started = true
                    outcome = repository.deleteUser(userId, reason, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Any value that is not a FailedOutcome counts as success. Exactly one of this
                // path and the error report below runs, because exceptionOrNull is non-null only
                // for a failure.
                if (outcome !is FailedOutcome) {
                    val state = viewModel.state
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(value,
                                AdminState.copy(value as AdminState, null, null, null, null, null, null, false, null, null, null, null,
                                    null, false, false, false, null, null, false, null, null, "user.delete", null, null,
                                    7323135))) {
                            break
                        }
                    }
                    viewModel.clearSelection()
                    viewModel.showSection(AdminSection.USERS)
                }
                val error = Outcome.exceptionOrNull(outcome)
                if (error != null) {
                    // The error is reported together with the action key and the user id it
                    // concerned.
                    viewModel.reportActionError("user.delete", userId, error)
                }
                return unit
            }
            // Loads the next page. arg2 is a snapshot of the state taken when the load was
            // launched, and arg3 is the cursor that was requested. The page is appended only if
            // the live state still matches that snapshot's section and cursor.
            3 -> {
                val current = arg2 as AdminState
                val viewModel = arg1 as AdminViewModel
                val outcome: Any?
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                    outcome = (result as Outcome).value
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val state = viewModel.state
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(value,
                                AdminState.copy(value as AdminState, null, null, null, null, null, null, true, null, null, null, null,
                                    null, false, false, false, null, null, false, null, null, null, null, null, 7864255))) {
                            break
                        }
                    }
                    val repository = viewModel.repository
                    val section = current.section
                    val cursor = arg3 as String
                    val filter = current.userFilter
                    // The user filter only applies to the users section.
                    val userFilter = if (section != AdminSection.USERS) null else filter
                    val query = current.searchQuery
                    started = true
                    outcome = repository.loadPage(section, cursor, userFilter, query, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Read from arg3 again because the setup branch's locals do not exist after a
                // resume.
                val cursor = arg3 as String
                if (outcome !is FailedOutcome) {
                    val page = outcome as PageResult
                    val state = viewModel.state
                    while (true) {
                        val value = state.value
                        val previous = value as AdminState
                        // Only merge the page if the state still expects it.
                        val updated = if (previous.section == current.section && Equality.areEqual(previous.nextCursor, cursor)) {
                            val items = previous.items
                            // The old items are followed by the new page's items, and nextCursor
                            // moves to the page's cursor, so the next load continues from there.
                            AdminState.copy(previous, null, null, null, null, CollectionOps.concat(items, page.items), page.nextCursor, false, null, null,
                                null, null, null, false, false, false, null, null, false, null, null, null,
                                null, null, 8388495)
                        } else {
                            AdminState.copy(previous, null, null, null, null, null, null, false, null, null, null, null,
                                null, false, false, false, null, null, false, null, null, null, null, null,
                                8388543)
                        }
                        if (state.compareAndSet(value, updated)) {
                            break
                        }
                    }
                }
                // Failures are reported whether or not the page was merged; a successful load
                // yields no error here.
                val error = Outcome.exceptionOrNull(outcome)
                if (error != null) {
                    viewModel.reportError(error)
                }
                return unit
            }
            // Runs the host block on the node's scope with the captured event.
            4 -> {
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val event = arg1 as HostEvent
                    val block = arg2 as HostBlock
                    val scope = (arg3 as HostNode).scope
                    started = true
                    if (block.invoke(scope, event, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Asks the provider to build the widget content for the given context and widget id.
            5 -> {
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val provider = arg1 as WidgetContentProvider
                    val context = arg2 as Context
                    val widgetId = arg3 as WidgetId
                    started = true
                    if (provider.provideGlance(context, widgetId, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Unblocks a publisher. It hides any error first, then runs the request. Any
            // throwable, whether from the setup call or from the resume, becomes a FailedOutcome.
            // On failure it reports the error and shows the error flag again.
            6 -> {
                val viewModel = arg2 as BlockedPublishersViewModel
                // The rethrow is inside try on resume, so a failed request turns into a
                // FailedOutcome instead of escaping the coroutine.
                val outcome: Any? = if (started) {
                    try {
                        ResultHelpers.throwOnFailure(result)
                        unit
                    } catch (e: Throwable) {
                        FailedOutcome(e)
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val showError = viewModel.showError
                    showError.updateState(null, false)
                    val publisherId = arg3 as String
                    try {
                        val runner = viewModel.requests
                        // Drops the receiver value stored by create before suspending, so the task
                        // no longer refers to it while it waits.
                        arg1 = null
                        started = true
                        val sent = runner.run(RequestLambda(publisherId, 12), this)
                        if (sent === suspended) {
                            return suspended
                        }
                        unit
                    } catch (e: Throwable) {
                        FailedOutcome(e)
                    }
                }
                val error = Outcome.exceptionOrNull(outcome)
                if (error != null) {
                    // Reported under the fixed label "BlockedPublishersViewModel.unblock" before
                    // the error flag is set.
                    ErrorReporter.report(viewModel.errorSink, error, "BlockedPublishersViewModel.unblock", 12)
                    val showError = viewModel.showError
                    showError.updateState(null, true)
                }
                return unit
            }
            // Brings a layout region into view. If the region has no bounds or is already visible,
            // it returns at once. Otherwise it queues a request on the scroller and suspends on a
            // cancellable call until that call is resumed.
            7 -> {
                val handler = arg1 as BringIntoViewHandler
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scroller = handler.scroller
                    val layout = arg2 as LayoutHandle
                    val callback = arg3 as BoundsCallback
                    val provider = BoundsProvider(handler, layout, callback)
                    started = true
                    // The provider is invoked once to decide whether any scrolling is needed.
                    val bounds = provider.invoke() as Bounds?
                    val outcome: Any?
                    if (bounds != null && !ScrollIntoViewNode.isVisible(scroller, bounds, 0L, 0L, 3)) {
                        // Resumed later through the queued request, or at once below when the
                        // bounds have gone away.
                        val call = CancellableCall(1, ContinuationOps.intercepted(this))
                        call.initCancellability()
                        val request = BringRequest(provider, call)
                        val queue = scroller.requests
                        val entries = queue.entries
                        // Bounds are read again because the provider may now return null. In that
                        // case the call is resumed immediately and nothing is queued.
                        val current = provider.invoke() as Bounds?
                        if (current == null) {
                            call.resumeWith(unit)
                        } else {
                            // Registers a handler built from the queue and this request, to run if
                            // the call is cancelled.
                            call.invokeOnCancellation(ActionLambda(queue, request, 14))
                            // Example: with 3 queued requests, the scan goes from index 2 down to
                            // 0. With an empty queue, first is 0 and index is -1, so the loop is
                            // skipped and the request goes in at position 0.
                            val range = Ranges.until(0, entries.size)
                            val first = range.first
                            var index = range.last
                            var inserted = false
                            // Walk the queue from the newest request and insert after the first one that contains this one.
                            if (first <= index) {
                                while (true) {
                                    val other = (entries.content[index] as BringRequest).currentBounds.invoke() as Bounds?
                                    if (other != null) {
                                        // If the intersection equals this request's bounds, those
                                        // bounds lie inside the other request's, so this request
                                        // is placed right after it and the scan stops.
                                        val overlap = current.intersect(other)
                                        if (overlap == current) {
                                            entries.add(index + 1, request)
                                            inserted = true
                                            break
                                        }
                                        // Reached when neither rect contains the other. Every
                                        // request from this index to the end of the queue is
                                        // cancelled with the interruption exception, and then the
                                        // scan continues toward older entries. If the other rect
                                        // lies inside this one, nothing is cancelled.
                                        if (overlap != other) {
                                            val interrupted = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var last = entries.size - 1
                                            if (last >= index) {
                                                while (true) {
                                                    (entries.content[last] as BringRequest).continuation.cancel(interrupted)
                                                    if (last == index) {
                                                        break
                                                    }
                                                    last--
                                                }
                                            }
                                        }
                                    }
                                    if (index == first) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // No queued request contains this one, so it becomes the oldest entry.
                            if (!inserted) {
                                entries.add(0, request)
                            }
                            // The animation is started only when it is not already running; a
                            // running animation picks up the newly queued request.
                            if (!scroller.animating) {
                                scroller.startAnimation(0L)
                            }
                        }
                        // getResult returns the suspended marker while the call is still pending.
                        // If it was already resumed, for example because the bounds were null, the
                        // block finishes without suspending.
                        outcome = if (call.getResult() !== suspended) unit else suspended
                    } else {
                        outcome = unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs the receiver's work inside a coroutineScope and logs its failures. It then
            // cancels the receiver scope and finishes the pending broadcast result, on both the
            // normal and the throwing paths.
            8 -> {
                val pending = arg2 as BroadcastReceiver.PendingResult
                val scope = arg1 as ReceiverScope
                if (!started) {
                    ResultHelpers.throwOnFailure(result)
                }
                try {
                    try {
                        if (started) {
                            ResultHelpers.throwOnFailure(result)
                        } else {
                            val block = arg3 as BiHandler
                            val wrapped = ScopedBlock(block, null, 0)
                            started = true
                            if (Scopes.coroutineScope(wrapped, this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        try {
                            // A plain cancellation with no cause is not logged. Any other failure
                            // is logged and then swallowed, so the scope is still cancelled and
                            // the broadcast still finished.
                            if (e !is CancellationException || e.cause != null) {
                                Log.e("GlanceAppWidget", "BroadcastReceiver execution failed", e)
                            }
                        } catch (logError: Throwable) {
                            // If logging itself throws, the scope is cancelled before the rethrow,
                            // and the outer catch then finishes the pending result.
                            Scopes.cancel(scope, null)
                            throw logError
                        }
                    }
                    Scopes.cancel(scope, null)
                } catch (e: Throwable) {
                    try {
                        pending.finish()
                    } catch (finishError: IllegalStateException) {
                        Log.e("GlanceAppWidget", "Error thrown when trying to finish broadcast", finishError)
                    }
                    throw e
                }
                // Normal path: the block finished or its failure was logged, and the broadcast is
                // finished after the scope has been cancelled.
                try {
                    pending.finish()
                } catch (finishError: IllegalStateException) {
                    Log.e("GlanceAppWidget", "Error thrown when trying to finish broadcast", finishError)
                }
                return unit
            }
            // Crops the bitmap, writes it to the store's file for the key, and then suspends on
            // the store's update notice.
            9 -> {
                val key = arg3 as String
                val source = arg2 as Bitmap
                val store = arg1 as AvatarStore
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    // Crop to a centered square, then scale down to the stored avatar size.
                    val size = Math.min(source.width, source.height)
                    // Example: a 300×200 source gives a side of 200 and offsets of 50 and 0, so
                    // the middle 200×200 square is cut out and then scaled to 192×192.
                    val cropped = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2,
                        size, size)
                    val scaled = Bitmap.createScaledBitmap(cropped, 192, 192, true)
                    // The crop is recycled only when it is a separate bitmap, neither the source
                    // nor the scaled result, so neither of those is freed by mistake.
                    if (cropped !== scaled && cropped !== source) {
                        cropped.recycle()
                    }
                    val file: File = store.fileFor(key)
                    // use closes the stream even if compress throws, and the scaled bitmap is then
                    // not recycled.
                    FileOutputStream(file).use { stream ->
                        scaled.compress(if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY
                            else Bitmap.CompressFormat.WEBP, 90, stream)
                    }
                    if (scaled !== source) {
                        scaled.recycle()
                    }
                    // The update notice is sent only after the file has been written and closed.
                    started = true
                    if (store.notifyUpdated(key, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Keeps the controller's scrolling flag true while the block runs. Every way out sets
            // it back to false: a normal finish, a throw during the first call, or a failed
            // resume.
            10 -> {
                val scrolling = (arg2 as ScrollController).scrolling
                if (started) {
                    try {
                        ResultHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        scrolling.value = false
                        throw e
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val receiver = arg1 as ScrollReceiver
                    scrolling.value = true
                    try {
                        val block = arg3 as BiHandler
                        started = true
                        if (block.invoke(receiver, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        scrolling.value = false
                        throw e
                    }
                }
                scrolling.value = false
                return unit
            }
            // Runs a scroll under the controller's mutex at the given priority. Its body is a
            // kind-10 task holding the controller in arg2 and the block in arg3, and create puts
            // the scroll receiver into that task's arg1.
            11 -> {
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val controller = arg1 as ScrollController
                    val mutex = controller.mutex
                    val scrollScope = controller.scrollScope
                    val priority = arg2 as MutationPriority
                    val block = arg3 as BiHandler
                    val body = CoroutineTask(controller, block, null, 10)
                    started = true
                    if (Scopes.coroutineScope(MutateBlock(priority, mutex, body, scrollScope, null), this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Copies every byte from the reader into the writer's channel, with no length limit.
            // Any failure cancels the surrounding transfer scope before being rethrown.
            12 -> {
                val transfer = arg3 as TransferScope
                val reader = arg2 as ByteChannelReader
                if (!started) {
                    ResultHelpers.throwOnFailure(result)
                }
                try {
                    if (started) {
                        ResultHelpers.throwOnFailure(result)
                    } else {
                        val writer = arg1 as WriterScope
                        val channel = writer.channel
                        arg1 = null
                        started = true
                        // Setup clears arg1 before this call, so the writer is no longer held once
                        // the copy suspends.
                        if (ChannelCopy.copyTo(reader, channel, Long.MAX_VALUE, this) === suspended) {
                            return suspended
                        }
                    }
                    // A normal return from copyTo is not enough: if the reader was closed with a
                    // cause, that cause is thrown and handled like any other failure.
                    val cause = reader.closedCause()
                    if (cause != null) {
                        throw cause
                    }
                } catch (e: CancellationException) {
                    // A cancellation is passed on to the transfer unchanged. Other errors are
                    // wrapped in a cancellation with the message "Receive failed".
                    Scopes.cancel(transfer, e)
                    throw e
                } catch (e: Throwable) {
                    Scopes.cancel(transfer, Cancellations.create("Receive failed", e))
                    throw e
                }
                return unit
            }
            // Collects the bus's events and forwards each one to the handler through a forwarder.
            // The forwarder holds a new empty buffer and the scope that create stored in arg2.
            13 -> {
                val outcome: Any?
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                    outcome = unit
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = arg2 as TaskScope
                    val buffer = ArrayList<Any?>()
                    val events = (arg1 as EventBus).events
                    val handler = arg3 as EventHandler
                    val forwarder = EventForwarder(buffer, scope, handler)
                    started = true
                    // Collecting never completes normally, so this block always stays suspended.
                    events.collect(forwarder, this)
                    outcome = suspended
                }
                // On a resume, the started branch set Unit, so the block finishes.
                return outcome
            }
            // Runs the block with the scope that create stored and the captured input, clearing
            // arg1 before the call can suspend.
            14 -> {
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = arg1 as TaskScope
                    val block = arg2 as ScopeBlock
                    val input = arg3 as BlockInput
                    arg1 = null
                    started = true
                    if (block.invoke(scope, input, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Same steps as kind 0, but for a UI event: emit, then complete the optional signal.
            15 -> {
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val bus = arg1 as EventBus
                    val event = arg2 as UiEvent
                    started = true
                    if (bus.emit(event, this) === suspended) {
                        return suspended
                    }
                }
                val signal = arg3 as CompletionSignal?
                signal?.complete()
                return unit
            }
            // Acts as a request timeout. It waits arg1 milliseconds, then cancels the request's
            // job with a cancellation wrapping a timeout exception. If this coroutine is cancelled
            // during the delay, the resume rethrows and the job is left alone.
            16 -> {
                val request = arg2 as HttpRequestState
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val timeout = CoroutineOps.toDuration(arg1 as Long, DurationUnitKind.MILLISECONDS)
                    started = true
                    if (Delays.delay(timeout, this) === suspended) {
                        return suspended
                    }
                }
                val url = request.url
                val urlText = url.buildString()
                // Without timeout settings, the exception gets a null timeout value.
                val settings = request.timeoutSettings() as TimeoutSettings?
                val timeoutMillis = settings?.requestTimeoutMillis
                val error: Throwable = RequestTimeoutException(urlText, timeoutMillis, null)
                val logger = TimeoutLog.logger
                // The trace line is built only when trace logging is enabled for that logger.
                if (LogChecks.isTraceEnabled(logger)) {
                    logger.trace("Request timeout: $url")
                }
                val job = arg3 as TaskJob
                val message = error.message!!
                // The job is cancelled with the timeout exception as its cause, so callers can
                // tell a timeout from other cancellations.
                job.cancel(Cancellations.create(message, error))
                return unit
            }
            // Registers a measurement source for the URI and input event through the API's client.
            17 -> {
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val client = (arg1 as MeasurementApi).client
                    val uri = arg2 as Uri
                    val inputEvent = arg3 as InputEvent
                    started = true
                    if (client.registerSource(uri, inputEvent, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Navigates to an optional route and then updates the profile state. A null route
            // returns at once, with no navigation and no state change.
            18 -> {
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val route = arg1 as String?
                    if (route == null) {
                        return unit
                    }
                    val navigator = arg2 as Navigator
                    started = true
                    if (Navigator.navigate(navigator, route, null, this, 14) === suspended) {
                        return suspended
                    }
                }
                val state = (arg3 as ProfileViewModel).state
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value,
                            ProfileState.copy(value as ProfileState, false, false, null, null, null, false, null, null, false, null, null,
                                null, false, null, null, null, 49151))) {
                        break
                    }
                }
                return unit
            }
            // Runs a profile action between two state updates. A failure on the first call or on
            // resume becomes a FailedOutcome and first writes the NETWORK error. After that, the
            // final copy is written whether or not the action failed.
            19 -> {
                val state = (arg2 as ProfileViewModel).state
                val outcome: Any? = if (started) {
                    try {
                        ResultHelpers.throwOnFailure(result)
                        unit
                    } catch (e: Throwable) {
                        FailedOutcome(e)
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(value,
                                ProfileState.copy(value as ProfileState, false, true, null, null, null, false, null, null, false,
                                    null, null, null, false, null, null, null, 131065))) {
                            break
                        }
                    }
                    val action = arg3 as SuspendAction
                    try {
                        // Clears arg1 before the action can suspend, so the value create stored is
                        // no longer held.
                        arg1 = null
                        started = true
                        if (action.invoke(this) === suspended) {
                            return suspended
                        }
                        unit
                    } catch (e: Throwable) {
                        FailedOutcome(e)
                    }
                }
                // Only a failed action reaches this write, and the write below follows it either
                // way.
                if (Outcome.exceptionOrNull(outcome) != null) {
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(value,
                                ProfileState.copy(value as ProfileState, false, false, ProfileError.NETWORK, null, null, false, null, null, false,
                                    null, null, null, false, null, null, null, 131067))) {
                            break
                        }
                    }
                }
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value,
                            ProfileState.copy(value as ProfileState, false, false, null, null, null, false, null, null, false, null, null,
                                null, false, null, null, null, 131069))) {
                        break
                    }
                }
                return unit
            }
            // Turns a network constraint into a producer of met and unmet values. It builds a
            // NetworkRequest, launches a delayed check, and registers a callback that feeds the
            // listener. It then keeps the producer open until it is closed, and at that point the
            // registration is disposed.
            20 -> {
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val producer = arg1 as ProducerChannel
                    val constraints = arg2 as WorkConstraints
                    // An explicit request in the network spec takes precedence. Otherwise one is
                    // built from the required-network setting.
                    var request: NetworkRequest? = constraints.networkSpec.request
                    if (request == null) {
                        val required = constraints.requiredNetwork
                        if (required == RequiredNetwork.NOT_REQUIRED) {
                            request = null
                        } else {
                            // Every built request starts from the same added and removed
                            // capabilities. The required-network value then adds at most one more
                            // capability or transport.
                            var builder = NetworkRequest.Builder().addCapability(12)
                                .addCapability(16).removeCapability(15).removeCapability(13)
                            // On SDK 30 and later, TEMPORARILY_UNMETERED adds its own capability
                            // and skips the ordinal mapping.
                            if (Build.VERSION.SDK_INT >= 30 && required == RequiredNetwork.TEMPORARILY_UNMETERED) {
                                request = builder.addCapability(25).build()
                            } else {
                                // Ordinals other than the three mapped here keep the base builder
                                // unchanged.
                                val ordinal = required.ordinal
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal == 4) {
                                            builder = builder.addTransportType(0)
                                        }
                                    } else {
                                        builder = builder.addCapability(18)
                                    }
                                } else {
                                    builder = builder.addCapability(11)
                                }
                                request = builder.build()
                            }
                        }
                    }
                    // With no request to track, the producer is closed without a cause and nothing
                    // is registered.
                    if (request == null) {
                        producer.close(null)
                        return unit
                    }
                    val monitor = arg3 as NetworkMonitor
                    // The delayed check runs in the producer's scope, and its job is captured by
                    // the listener.
                    val checkJob = CoroutineOps.launch(producer, null, null, DelayedCheck(monitor, producer, null, 7), 3)
                    val listener = ValueCallback(checkJob, producer, 0)
                    val disposer: Disposer
                    if (Build.VERSION.SDK_INT >= 30) {
                        val shared = SharedNetworkCallback.INSTANCE
                        val manager: ConnectivityManager = monitor.connectivityManager
                        // The lock makes the empty check and the insert one step. The first
                        // listener registers the shared default callback, and later listeners
                        // reuse it.
                        synchronized(SharedNetworkCallback.lock) {
                            val requests = SharedNetworkCallback.requests
                            val empty = requests.isEmpty()
                            requests.put(listener, request)
                            if (empty) {
                                WorkLog.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController register shared callback")
                                manager.registerDefaultNetworkCallback(shared)
                            } else if (SharedNetworkCallback.capabilitiesKnown && SharedNetworkCallback.blocked != null) {
                                WorkLog.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController send initial capabilities")
                                val capabilities: NetworkCapabilities? = SharedNetworkCallback.capabilities
                                val blocked = SharedNetworkCallback.blocked
                                // Met only if the network is not blocked and the request can be
                                // satisfied by the cached capabilities; otherwise unmet.
                                listener.invoke(if (!blocked!! && request.canBeSatisfiedBy(capabilities)) ConstraintMet.INSTANCE
                                    else ConstraintUnmet(7))
                            }
                        }
                        // Cleanup built from the listener and the connectivity manager, run when
                        // the producer closes.
                        disposer = CleanupLambda(listener, manager, 22)
                    } else {
                        val manager: ConnectivityManager = monitor.connectivityManager
                        val callback = NetworkCallbackAdapter(listener)
                        // Set to true only after registerNetworkCallback returns. The flag is
                        // passed to the unregister action along with the callback.
                        val registered = FlagRef()
                        try {
                            WorkLog.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController register callback")
                            manager.registerNetworkCallback(request, callback)
                            registered.value = true
                        } catch (e: RuntimeException) {
                            // Running out of callback slots is reported as unmet constraints instead of crashing.
                            if (!Strings.contains(e.javaClass.name, "TooManyRequestsException", false)) {
                                // Any other runtime exception from registration propagates.
                                throw e
                            }
                            WorkLog.get().error(ConstraintTags.TAG, "NetworkRequestConstraintController couldn't register callback",
                                e)
                            // The listener is told the constraint is unmet, and the producer is
                            // still kept open and awaited below.
                            listener.invoke(ConstraintUnmet(7))
                        }
                        disposer = UnregisterAction(registered, manager, callback, 9)
                    }
                    // Wraps the disposer so that awaitClose runs it once the producer closes.
                    val onClose = DisposeOnClose(disposer, 1)
                    started = true
                    if (Producers.awaitClose(producer, onClose, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Kinds 21 to 28 are handled in the private methods below, each of which keeps the
            // same started pattern.
            21 -> return closeAfterJob(result)
            22 -> return sendInvite(result)
            23 -> return executeRequest(result)
            24 -> return registerListener(result)
            25 -> return updateAuthTokens(result)
            26 -> return dispatchDrag(result)
            27 -> return runWithScope(result)
            28 -> return collectSnapshots(result)
            else -> {
                // Runs a Glance session worker. Any kind without its own branch lands here, and
                // create maps those to 29. On resume the coroutineScope result is returned as it
                // is.
                val worker = arg2 as SessionWorker
                if (started) {
                    ResultHelpers.throwOnFailure(result)
                    return result
                }
                ResultHelpers.throwOnFailure(result)
                val scope = arg1 as SessionScope
                val context: Context = worker.appContext
                val sessionBlock = SessionBlock(scope, worker, null, 1)
                val action = arg3 as SessionAction
                val workBlock = WorkBlock(scope, worker, action, null, 3)
                started = true
                // The session block and the work block share the worker and scope. The scope's
                // result, or the suspended marker, is returned directly.
                return Scopes.coroutineScope(SuspendBlock(context, workBlock, sessionBlock, null, 13), this)
            }
        }
    }

    /**
     * Waits for the job found in the captured context to finish, then closes the resource whether
     * the wait succeeded or threw. A failure while closing never hides the original error.
     */
    private fun closeAfterJob(result: Any?): Any? {
        val resource = arg3 as ResourceHandle
        // Captured on entry because started is set to true before the join, and the catch handling
        // must still know which entry this was.
        val resumed = started
        if (!resumed) {
            ResultHelpers.throwOnFailure(result)
        }
        try {
            if (!resumed) {
                val job = JobLookup.jobOf(arg2 as TaskContext)
                started = true
                if (job.join(this) === SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED
                }
            } else {
                ResultHelpers.throwOnFailure(result)
            }
        } catch (e: Throwable) {
            try {
                resource.close()
            } catch (ignored: Throwable) {
                // Failures while closing are ignored.
            }
            // The original failure is rethrown once the resource has been closed.
            throw e
        }
        try {
            resource.close()
        } catch (ignored: Throwable) {
            // Failures while closing are ignored.
        }
        return UnitValue.INSTANCE
    }

    /**
     * Posts an invite and decodes the reply. The body has the trimmed email and a time zone. The
     * system zone id is used only when it is at most 64 characters and matches the service
     * pattern; otherwise it is "UTC".
     */
    private fun sendInvite(result: Any?): Any? {
        var zoneId: String? = null
        val json: JsonCodec
        val body: Any?
        if (started) {
            json = arg1 as JsonCodec
            ResultHelpers.throwOnFailure(result)
            body = result
        } else {
            ResultHelpers.throwOnFailure(result)
            val email = arg3 as String
            val map = LinkedHashMap<String, JsonElement>()
            map.put("email", JsonValues.primitive(Texts.trim(email).toString()))
            val id = ZoneId.systemDefault().id
            if (id.length <= 64 && InviteService.zoneIdPattern.matches(id)) {
                zoneId = id
            }
            map.put("time_zone", JsonValues.primitive(zoneId ?: "UTC"))
            val payload = JsonObject(map)
            val service = arg2 as InviteService
            json = service.json
            // The codec is saved in arg1 so a resumed call can still decode the response body.
            arg1 = json
            started = true
            body = service.post("invite", payload, this)
            if (body === SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
        // On a resume, the result is the response body and is decoded here. Decoding errors
        // propagate to the caller.
        return json.decode(InviteResponse.serializer(), body as String)
    }

    /**
     * Starts the image request as an async job on the loader's main context and awaits it. For a
     * view target the job is tied to that view's request manager; otherwise it gets a one-shot
     * handle.
     */
    private fun executeRequest(result: Any?): Any? {
        val request = arg3 as ImageRequestSpec
        val loader = arg2 as ImageLoaderCore
        // On resume the awaited value is the request's result, and it is returned as it is.
        if (started) {
            ResultHelpers.throwOnFailure(result)
            return result
        }
        ResultHelpers.throwOnFailure(result)
        val scope = arg1 as TaskScope
        val deferred = CoroutineOps.async(scope, loader.options.mainContext.value as TaskContext, ExecuteBlock(loader, request, null, 1), 2)
        val target = request.target
        val awaitable = (if (target is ViewTarget) RequestManagers.forView(target.view).disposableFor(deferred)
            else OneShotHandle(deferred, 19)).job()
        arg1 = null
        started = true
        // Returns either the awaited result directly or the suspended marker.
        return awaitable.await(this)
    }

    /**
     * Registers a listener for one realtime event, then keeps the producer open until it closes,
     * when the unsubscribe cleanup runs. The id comes from an atomic counter, so concurrent
     * registrations get distinct ids.
     */
    private fun registerListener(result: Any?): Any? {
        val channel = arg2 as RealtimeChannel
        if (started) {
            ResultHelpers.throwOnFailure(result)
            return UnitValue.INSTANCE
        }
        ResultHelpers.throwOnFailure(result)
        val producer = arg1 as ProducerChannel
        val registry = channel.listenerRegistry
        val event = arg3 as String
        val sink = EventSink(producer, 22)
        val id = registry.nextId.getAndAdd(1)
        val listeners = registry.listenersByEvent
        // The outer loop rebuilds the map from a fresh snapshot. The inner loop retries the
        // compare-and-set only while the reference is unchanged, and a change sends control back
        // out to rebuild. A concurrent registration is therefore never overwritten.
        events@ while (true) {
            val current = listeners.get()
            val map = current as PersistentMapView
            var list = map[event] as PersistentListView?
            if (list == null) {
                // An event with no listeners yet starts from the empty list.
                list = PersistentLists.EMPTY
            }
            val extended = list.add(Listener(sink, event, id))
            val updated = (map as PersistentMapImpl).put(event, extended)
            do {
                if (listeners.compareAndSet(current, updated)) {
                    break@events
                }
            } while (listeners.get() === current)
        }
        // The id-to-event map is updated with the same retry pattern, so the cleanup can find the
        // event from the id.
        val eventsById = registry.eventsById
        ids@ while (true) {
            val current = eventsById.get()
            val map = current as PersistentMapView
            val updated = (map as PersistentMapImpl).put(id, event)
            do {
                if (eventsById.compareAndSet(current, updated)) {
                    break@ids
                }
            } while (eventsById.get() === current)
        }
        val listenerId = ListenerId(id)
        val unsubscribe = CleanupLambda(channel, listenerId, 12)
        arg1 = null
        started = true
        if (Producers.awaitClose(producer, unsubscribe, this) === SuspendState.COROUTINE_SUSPENDED) {
            return SuspendState.COROUTINE_SUSPENDED
        }
        return UnitValue.INSTANCE
    }

    /**
     * Sends the current access token to the channels that were subscribed when it started. The
     * iterator and client are saved in arg2 and arg1, so a resume continues the loop with the next
     * channel.
     */
    private fun updateAuthTokens(result: Any?): Any? {
        var client = arg3 as RealtimeClient
        val iterator: Iterator<*>
        if (started) {
            iterator = arg2 as Iterator<*>
            client = arg1 as RealtimeClient
            ResultHelpers.throwOnFailure(result)
        } else {
            ResultHelpers.throwOnFailure(result)
            // The subscribed channels are snapshotted once, so channels that subscribe later are
            // not visited in this pass.
            val channels = client.channels.values as Iterable<*>
            val subscribed = ArrayList<Any?>()
            for (item in channels) {
                if ((item as RealtimeChannel).state.status.value == ChannelStatus.SUBSCRIBED) {
                    subscribed.add(item)
                }
            }
            iterator = subscribed.iterator()
        }
        // Send the current access token to every subscribed channel, one at a time.
        while (iterator.hasNext()) {
            val channel = iterator.next() as RealtimeChannel
            // The token is read for each channel, so a token changed during the loop is used for
            // the channels that remain.
            val token = client.accessToken.get() as String?
            arg1 = client
            arg2 = iterator
            started = true
            val topic = channel.topic
            val logConfig = channel.logConfig
            val writer = logConfig.writer as LogWriter
            val tag = logConfig.tag as String
            if (writer.isEnabled(LogLevel.DEBUG)) {
                writer.log(LogLevel.DEBUG, tag, null, "Updating auth token for channel " + topic)
            }
            val session = channel.transport.session.get() as TransportSession
            // When this returns true, no message is sent and the loop moves on to the next
            // channel.
            val failed = channel.reportIfUnavailable(session, "Failed to update auth token for channel " + topic)
            if (!failed) {
                val target = channel.client
                val map = LinkedHashMap<String, JsonElement>()
                map.put("access_token", JsonValues.primitive(token))
                val payload = JsonObject(map)
                val ref = session.makeRef()
                val joinRef = channel.joinRef.get() as String?
                val sent = target.send(OutgoingMessage(channel.topic, "access_token", payload, ref, joinRef), this)
                if (sent === SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED
                }
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Wraps the dispatcher and scroll logic in a callback and runs the block with it.
     */
    private fun dispatchDrag(result: Any?): Any? {
        if (started) {
            ResultHelpers.throwOnFailure(result)
        } else {
            ResultHelpers.throwOnFailure(result)
            val dispatcher = arg1 as DragDispatcher
            val block = arg2 as SuspendBlock
            val logic = arg3 as ScrollLogic
            val callback = ValueCallback(dispatcher, logic, 12)
            started = true
            if (block.invoke(callback, this) === SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Makes the receiver the logic's active scope, then runs the block with the logic's
     * dispatcher. The active scope is set before the block can suspend and is not reset here.
     */
    private fun runWithScope(result: Any?): Any? {
        if (started) {
            ResultHelpers.throwOnFailure(result)
        } else {
            ResultHelpers.throwOnFailure(result)
            val receiver = arg1 as ScrollReceiver
            val logic = arg2 as ScrollLogic
            logic.activeScope = receiver
            val block = arg3 as BiHandler
            val dispatcher = logic.dispatcher
            started = true
            if (block.invoke(dispatcher, this) === SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Collects a snapshot flow of reads of the observed state into a sink that drives the
     * animation target in the given scope.
     */
    private fun collectSnapshots(result: Any?): Any? {
        if (started) {
            ResultHelpers.throwOnFailure(result)
        } else {
            ResultHelpers.throwOnFailure(result)
            val scope = arg1 as TaskScope
            val state = arg2 as ObservedState
            val flow = SnapshotFlows.of(SnapshotRead(state, 8))
            val sink = FlowSink(arg3 as AnimationTarget, scope, 4)
            started = true
            if (flow.collect(sink, this) === SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Builds a fresh instance for each start, bound to the given completion. Depending on the
     * kind, the invoke receiver value is dropped, stored in arg1, or stored in arg2 (kind 13).
     * Kinds not listed become kind 29, which invokeSuspend handles in its last branch.
     */
    override fun create(
        value: Any?,
        completion: TaskContinuation?
    ): TaskContinuation {
        when (kind.toInt()) {
            // For these kinds the captured values are copied as they are and the value is not
            // used.
            0, 1, 2, 3, 5, 7, 8, 9, 11, 15, 16, 17, 18 -> return CoroutineTask(arg1, arg2, arg3, completion, kind)
            4, 6, 10, 12, 14, 19, 20, 21, 23, 24, 26, 27, 28 -> {
                // The captured values move to arg2 and arg3, and arg1 receives the receiver value.
                val task = CoroutineTask(arg2, arg3, completion, kind)
                task.arg1 = value
                return task
            }
            13 -> {
                val task = CoroutineTask(arg1 as EventBus, arg3 as EventHandler, completion)
                task.arg2 = value
                return task
            }
            // Kind 22 keeps its captured values and drops the value, because sendInvite fills arg1
            // itself.
            22 -> return CoroutineTask(arg2, arg3, completion, 22)
            25 -> return CoroutineTask(arg3 as RealtimeClient, completion)
            else -> {
                val task = CoroutineTask(arg2, arg3, completion, 29)
                task.arg1 = value
                return task
            }
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Each call builds a new instance through create, so started starts out false and the task
        // that received the call stays unchanged. The block starts with Unit as its initial
        // result.
        return (create(p1, p2 as TaskContinuation) as CoroutineTask).invokeSuspend(UnitValue.INSTANCE)
    }
}
