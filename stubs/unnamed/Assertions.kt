// Stand-in for the minifier's merged throw-helper facade (Kotlin's require/check/error and the like, outlined
// into one class): each member throws the exception its callers' messages ask for. Declared to return Nothing,
// so Kotlin callers may use a call as an expression; Java callers call it as a statement.
package unnamed

import java.util.NoSuchElementException

object Assertions {
    @JvmStatic fun illegalArgument(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    @JvmStatic fun throwIllegalArgument(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    @JvmStatic fun failIllegalArgument(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    /** A value out of its allowed range. */
    @JvmStatic fun t(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    @JvmStatic fun illegalState(message: Any?): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic fun throwIllegalState(message: Any?): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic fun failCheck(message: Any?): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic fun fail(message: Any?): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic fun raise(message: Any?): Nothing = throw IllegalStateException(message.toString())

    /** A required value that is missing. */
    @JvmStatic fun n(message: Any?): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic fun reportFailure(message: Any?): Nothing = throw AssertionError(message.toString())

    @JvmStatic fun failUnsupported(message: Any?): Nothing = throw UnsupportedOperationException(message.toString())

    /** The message is the builder's text, then the separator, then the value. */
    @JvmStatic fun failWith(builder: StringBuilder, separator: String, value: Any?): Nothing =
        throw IllegalStateException(builder.append(separator).append(value).toString())

    @JvmStatic fun failWithMessage(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    /** The message is the parts in order. */
    @JvmStatic fun failWithParts(first: String, second: String?, third: String, fourth: String?, fifth: String): Nothing =
        throw IllegalStateException(first + second + third + fourth + fifth)

    /** The message is the prefix, then the value. */
    @JvmStatic fun failWithValue(value: Any?, prefix: String): Nothing = throw IllegalStateException(prefix + value)

    /** next() past the end of an iterator. */
    @JvmStatic fun s(): Nothing = throw NoSuchElementException()
}
