package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/*
 * The owners of CoroutineTask's app kinds that this build does not hold as the first commit names them: a
 * screen's event bus (kinds 0, 13, 15), its navigation (1, 18) and a profile view model (18, 19). The kinds
 * that run here are 2 (the admin console's IconSyncViewModel, AdminConsole.kt), 6 (BlockedPublishersViewModel),
 * 9 (DeviceTrustService) and 22 (InviteService).
 */

interface ScreenEvent

interface UiEvent

/** Completed once an event was handled. */
interface CompletionSignal {
    fun complete()
}

/** A screen's events: sent one at a time, collected by the screen. */
interface EventBus {
    val events: Flow<Any?>

    fun emit(event: Any?, continuation: Continuation<*>): Any?
}

/** Handles a collected event. */
interface EventHandler {
    suspend fun handle(event: Any?, scope: CoroutineScope)
}

/** Hands each collected event to [handler] in [scope], keeping the ones not handled yet in [buffer]. */
class EventForwarder(private val buffer: MutableList<Any?>, private val scope: CoroutineScope, private val handler: EventHandler) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        buffer.add(value)
        handler.handle(value, scope)
        buffer.remove(value)
    }
}

/** A screen's navigation to a route (navigate(route, options) in compiled form). */
interface Navigator {
    fun navigate(route: String, options: Any?, continuation: Continuation<*>): Any?

    companion object {
        @JvmStatic
        fun navigate(navigator: Navigator, route: String, options: Any?, continuation: Continuation<*>, mask: Int): Any? =
            navigator.navigate(route, options, continuation)
    }
}

/** A page of the admin lists, as CoroutineTask kind 3 reads it. */
typealias PageResult = ListPage

/** Why a profile change failed. */
enum class ProfileError { NETWORK }

/** A profile view model's state: the positions CoroutineTask's kinds 18 and 19 copy (1 saving, 2 the error). */
data class ProfileState(val saving: Boolean = false, val error: ProfileError? = null) {
    /** What ReferenceInvoker kinds 23 to 25 read: a pack's source profile and items, and its progress; nothing in the tree sets them. */
    @JvmField val ref: ProfileRef? = null
    @JvmField val items: List<Any?> = emptyList()
    @JvmField val busy: Boolean = false
    @JvmField val importing: Boolean = false
    @JvmField val exporting: Boolean = false

    companion object {
        fun copy(source: ProfileState, vararg values: Any?): ProfileState {
            val args = CopyArguments(values)
            return source.copy(saving = args.at(1, source.saving), error = args.at(2, source.error))
        }
    }
}

interface ProfileViewModel {
    val state: MutableStateFlow<ProfileState>
}

/** A suspend action in compiled form. */
typealias SuspendAction = (Any?) -> Any?

/** The unblock of a publisher, run on the packs' repository (CoroutineTask kind 6's RequestLambda, kind 12). */
class RequestLambda(private val publisherId: String, private val kind: Int) : suspend (PackRepository) -> Unit {
    override suspend fun invoke(repository: PackRepository) = repository.unblock(publisherId)
}

/** The pack's repository running [request] on the caller's continuation (BlockedPublishersViewModel's `requests`). */
fun PackRepository.run(request: RequestLambda, continuation: Continuation<*>): Any? = callSuspend(continuation) { request(this) }

/** Reports [error] under [tag] (ErrorReporter.report in compiled form). */
@Suppress("UNUSED_PARAMETER")
fun ErrorReporter.Companion.report(reporter: ErrorReporter, error: Throwable, tag: String, mask: Int) = reporter.report(error, tag)

/** The JSON codec CoroutineTask kind 22 decodes the invitation with. */
typealias JsonCodec = Json

fun <T> Json.decode(deserializer: DeserializationStrategy<T>, text: String): T = decodeFromString(deserializer, text)

typealias Texts = Strings

/** The icon store of CoroutineTask kind 9. */
typealias AvatarStore = DeviceTrustService

/** InviteService.post as CoroutineTask kind 22 calls it, on its continuation. */
fun InviteService.post(name: String, payload: JsonObject, continuation: Continuation<*>): Any? = callSuspend(continuation) { post(name, payload) }
