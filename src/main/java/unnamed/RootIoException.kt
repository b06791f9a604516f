/*
 * Wraps any throwable as the cause of an internal IOException subtype.
 */
package unnamed

import java.io.IOException

internal class RootIoException(cause: Throwable) : IOException(cause)
