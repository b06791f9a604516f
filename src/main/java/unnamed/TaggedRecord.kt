/*
 * A BaseRecord whose second constructor takes only a label and passes null for the timeout task.
 */
package unnamed

class TaggedRecord : BaseRecord {
    constructor(
        destroyListener: RecordSource?,
        queueTask: String,
        timeoutTask: String?
    ) : super(destroyListener, queueTask, timeoutTask)

    constructor(
        destroyListener: RecordSource?,
        label: String
    ) : this(destroyListener, label, null)

}
