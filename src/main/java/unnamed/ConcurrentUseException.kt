/*
 * Wraps a cause in an IllegalStateException naming the concurrent operation.
 */
package unnamed

/**
 * For example, operation "apply" gives the message "Concurrent apply attempts".
 */
class ConcurrentUseException(
    operation: String,
    cause: Throwable,
) : IllegalStateException("Concurrent $operation attempts", cause)
