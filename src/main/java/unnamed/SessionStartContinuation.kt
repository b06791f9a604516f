package unnamed

// Starts the session held by the binding when invoked.
internal class SessionStartContinuation(
    private val binding: SessionBinding
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The session is read from the binding when invoked, not when constructed.
        val p = binding.session
        p.start()
    }
}
