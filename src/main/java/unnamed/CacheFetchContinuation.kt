package unnamed

import kotlinx.coroutines.withContext

/**
 * Two suspend blocks sharing one class, selected by [label]:
 * 0 runs a session on the receiver scope, 1 resolves a text range and applies it to an editor state.
 */
class CacheFetchContinuation : suspend (Any?) -> Unit {
    /**
     * Set only by the constructors: 1 for the range branch, 0 for the session branch; invoke sends
     * any value other than 0 to the range branch.
     */
    val label: Byte
    var element: Any?
    val timeoutMs: Long
    /**
     * Each field holds different data per mode: text or session, previous span or controller,
     * editor state or target, and mapper or listener. timeoutMs holds either the packed range or
     * the timeout.
     */
    val cacheKey: Any?
    val eTag: Any?
    val lang: Any?
    val callback: Any?

    constructor(
        resolver: RangeResolver,
        text: String,
        range: Long,
        previous: TextSpan,
        state: TextEditorState,
        mapper: OffsetMapper,
    ) {
        label = 1
        element = resolver
        cacheKey = text
        timeoutMs = range
        eTag = previous
        lang = state
        callback = mapper
    }

    constructor(
        session: SessionState,
        controller: SessionController,
        target: SessionTarget,
        timeoutMs: Long,
        listener: SessionListener,
    ) {
        label = 0
        element = null
        cacheKey = session
        eTag = controller
        lang = target
        this.timeoutMs = timeoutMs
        callback = listener
    }

    override suspend fun invoke(receiver: Any?) {
        when (label) {
            0.toByte() -> {
                val target = lang as SessionTarget
                val controller = eTag as SessionController
                val session = cacheKey as SessionState
                val scope = receiver as SessionScope
                // current is assigned before await, so the session already holds the prepared
                // value when both callbacks are handed over.
                session.current = controller.prepare(target, timeoutMs)
                val listener = callback as SessionListener
                session.await(
                    SessionEventCallback(controller, session, listener, scope),
                    SessionStateCallback(controller, session, target, 7.toByte()),
                )
            }
            else -> {
                val mapper = callback as OffsetMapper
                val text = cacheKey as String
                val state = lang as TextEditorState
                val resolver = element as RangeResolver
                val range = timeoutMs
                // Only a non-empty text with a non-collapsed range is looked up.
                val resolved: Any? = if (text.length != 0 && !TextSpan.isCollapsed(range)) {
                    val lookup = RangeLookup(range, null, resolver, text)
                    // The lookup runs on the resolver's own context. The caller resumes with its
                    // result.
                    withContext(resolver.context, ResolverTask(resolver, lookup, null, 6.toByte()))
                } else {
                    null
                }
                // A skipped lookup yields null here, which leaves the editor untouched.
                val span = resolved as TextSpan?
                if (span != null) {
                    // Packed as start shl 32 or end, so start 3 and end 7 give 0x0000000300000007.
                    val packed = span.packedValue
                    // Map both ends of the packed range (start in the high bits, end in the low bits).
                    val mapped = SpanPacking.of(
                        mapper.map((packed shr 32).toInt()),
                        mapper.map((packed and 0xffffffffL).toInt()),
                    )
                    // Apply only if the range changed and the editor still shows the same text with the same mapping.
                    if (!TextSpan.sameAs(mapped, eTag as TextSpan) &&
                        state.currentValue().annotated.text == text &&
                        mapper === state.mapping
                    ) {
                        // The new value is sent before lastSelection is stored. The stored span is
                        // the mapped range, not the packed input.
                        state.onValueChange.invoke(TextEditorState.withSelection(state.currentValue().annotated, mapped))
                        state.lastSelection = TextSpan(mapped)
                    }
                }
            }
        }
    }
}
