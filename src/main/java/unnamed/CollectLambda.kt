// The coroutine base classes live in the standard library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

/**
 * Walks the linked entries of [collection] from its head and emits one element per resumption,
 * recording the index of the emitted entry in [iterator].
 */
class CollectLambda(
    @JvmField val collection: LinkedCollection,
    @JvmField val iterator: LinkedIterator,
    completion: Continuation<Any?>?
) : RestrictedSuspendLambda(2, completion), (Any?, Any?) -> Any? {
    lateinit var currentIterator: LinkedIterator
    lateinit var currentCollection: LinkedCollection
    lateinit var links: LongArray
    @JvmField var index: Int = 0
    @JvmField var label: Boolean = false
    @JvmField var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = CollectLambda(collection, iterator, completion as Continuation<Any?>)
        // The first argument becomes the emitter used by invokeSuspend.
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Throws ClassCastException unless the first argument is an Emitter.
        return (create(p1 as Emitter, p2 as Continuation<*>) as CollectLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * The first run starts at storage.head. Each later run continues from the saved index and
     * returns Unit once it reaches Int.MAX_VALUE.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val resumed = this.label
        val index: Int
        val links: LongArray
        val collection: LinkedCollection
        val iterator: LinkedIterator
        val scope: Emitter
        if (resumed) {
            if (!resumed) {
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            index = this.index
            links = this.links
            collection = this.currentCollection
            iterator = this.currentIterator
            scope = this.scope as Emitter
            result.getOrThrow()
        } else {
            result.getOrThrow()
            scope = this.scope as Emitter
            collection = this.collection
            val storage = collection.storage
            links = storage.links
            index = storage.head
            iterator = this.iterator
        }
        // Int.MAX_VALUE marks the end of the chain.
        if (index != Int.MAX_VALUE) {
            // The next entry's index is kept in bits 31 and up of the current link.
            val next = (links[index] shr 31 and 0x7fffffffL).toInt()
            // Set before emit so the consumer sees the index of the element being emitted.
            iterator.current = index
            val element = collection.storage.elements[index]
            this.scope = scope
            this.currentIterator = iterator
            this.currentCollection = collection
            this.links = links
            // Saves the following index, so the next resumption emits the entry after this one,
            // not this one again.
            this.index = next
            // After this, resumption restores the saved fields instead of starting again from
            // storage.head.
            this.label = true
            scope.emit(this, element)
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
