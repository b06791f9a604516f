package unnamed

/**
 * Subclasses PointerCancellationException, so catching that type also catches resets.
 */
internal class PointerInputResetException : PointerCancellationException("Pointer input was reset")
