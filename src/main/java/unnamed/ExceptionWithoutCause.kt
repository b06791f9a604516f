/*
 * IllegalStateException whose overridden cause getter always returns null.
 */
package unnamed

class ExceptionWithoutCause(message: String) : IllegalStateException(message) {
    override val cause: Throwable?
        get() = null
}
