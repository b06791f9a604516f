// Stand-in: the record base and its listener, under made-up names, that TaggedRecord (a fragment of
// an unidentified library) extends and names; the base keeps what it is given. No job reaches them.
package unnamed

/** Told when a record is destroyed. */
interface RecordSource

/** A record with the names of its queue task and timeout task. */
open class BaseRecord(
    @JvmField val destroyListener: RecordSource?,
    @JvmField val queueTask: String,
    @JvmField val timeoutTask: String?,
)
