// Stand-in: kotlin-stdlib and kotlinx.coroutines under the R8 names ResumableWork uses: the suspended marker's holder (se1), Ref's IntRef and ObjectRef (lv6, nv6, their element as `a`), Pair
// (s36), and the collection, string and state-flow helpers it calls by R8 names; each hands on to the real one.
@file:Suppress("ClassName", "FunctionName")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

typealias se1 = CoroutineState
typealias lv6 = Ref.IntRef
typealias nv6<T> = Ref.ObjectRef<T>
typealias s36<A, B> = Pair<A, B>

var lv6.a: Int
    get() = element
    set(value) {
        element = value
    }

var <T> nv6<T>.a: T
    get() = element
    set(value) {
        element = value
    }

/** MapsKt.mapCapacity: the capacity of a hash map that holds [expectedSize] entries. */
object ry4 {
    @JvmStatic
    fun M0(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}

/** MapsKt.mapOf. */
object qy4 {
    @JvmStatic
    fun <K, V> P0(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)

    /** getValue(key): the key's value, or NoSuchElementException. */
    @JvmStatic
    fun <K, V> N0(key: K, map: Map<K, V>): V = map.getValue(key)
}

/** MutableStateFlow.compareAndSet. */
fun <T> MutableStateFlow<T>.j(expect: T, update: T): Boolean = compareAndSet(expect, update)

/** The state flow's value set, as its updateState(null, value) sets it. */
@Suppress("UNUSED_PARAMETER")
fun <T> MutableStateFlow<T>.l(expect: Any?, update: T) {
    value = update
}
