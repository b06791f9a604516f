// Stand-in: kotlin-stdlib's collectionSizeOrDefault under its R8 name p01.i0.
package unnamed

object p01 {
    @JvmStatic
    fun i0(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
