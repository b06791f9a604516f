// Stand-in for the unidentified (minified) owner of the SessionStartContinuation block: the binding whose session the
// block reads and starts. The block named it Session.Binding; Session names other SDKs' sessions in other files, so
// it is renamed there.
package unnamed

interface SessionBinding {
    val session: StartableSession
}

/** The session the binding holds: the one member the block calls. */
interface StartableSession {
    fun start()
}
