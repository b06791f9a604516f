// Stand-in for an unidentified library class holding a synchronized list of ranges
// (SuspendForEachContinuation walks a snapshot of it).
package unnamed

class MutableRanges {
    val ranges: MutableList<Any?> = ArrayList()
}
