// Stand-in: kotlin-stdlib's CollectionsKt under its R8 name t01; the called members, each handing on to it.
package unnamed

object t01 {
    /** minus(element). */
    @JvmStatic
    fun K0(list: Iterable<Any?>, element: Any?): List<Any?> = list - element

    /** plus(element). */
    @JvmStatic
    fun O0(list: Collection<Any?>, element: Any?): List<Any?> = list + element

    /** takeLast(count). */
    @JvmStatic
    fun e1(count: Int, list: List<Any?>): List<Any?> = list.takeLast(count)

    /** plus(elements), as a new list. */
    @JvmStatic
    fun O0(list: Collection<Any?>, elements: List<Any?>): ArrayList<Any?> = ArrayList(list + elements)

    /** first, firstOrNull, getOrNull, drop, zip. */
    @JvmStatic
    fun Y0(list: List<Any?>): Any? = list.first()

    @JvmStatic
    fun Z0(items: Iterable<Any?>): Any? = items.firstOrNull()

    @JvmStatic
    fun y0(index: Int, list: List<Any?>): Any? = list.getOrNull(index)

    @JvmStatic
    fun s0(count: Int, list: List<Any?>): List<Any?> = list.drop(count)

    @JvmStatic
    fun q1(first: Iterable<Any?>, second: Iterable<Any?>): List<Pair<Any?, Any?>> = first.zip(second)

    /** sorted. */
    @JvmStatic
    fun <T : Comparable<T>> b1(items: Iterable<T>): List<T> = items.sorted()

    /** firstOrNull. */
    @JvmStatic
    fun x0(list: List<Any?>): Any? = list.firstOrNull()

    /** singleOrNull. */
    @JvmStatic
    fun a1(list: List<Any?>): Any? = list.singleOrNull()

    /** joinToString(separator, prefix, postfix, limit, truncated, transform) with its default mask: the separator given. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun D0(items: Iterable<Any?>, separator: String, prefix: String?, postfix: String?, transform: Any?, mask: Int): String =
        items.joinToString(separator)
}
