// Stand-in for kotlin.Result's static helpers that compiled code calls by names Java cannot write
// (box-impl, exceptionOrNull-impl): each hands on to the real kotlin.Result.
package unnamed

object Outcome {
    /** Boxes a raw result value (a value, or a failure) into a kotlin.Result. */
    @JvmStatic fun box(value: Any?): Any = Result.success(value)

    /** The exception of a raw result value that is a failure, else null. */
    @JvmStatic fun exceptionOrNull(value: Any?): Throwable? = Result.success(value).exceptionOrNull()
}
