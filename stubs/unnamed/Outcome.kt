// Stand-in for kotlin.Result where compiled code reaches it by names it cannot write: the static helpers
// (box-impl, exceptionOrNull-impl), each handing on to the real kotlin.Result, and a boxed result whose raw
// [value] (the value, or the failure) the first commit's Kotlin files in compiled form read after a resume
// (callForResult delivers it).
package unnamed

class Outcome(@JvmField val value: Any?) {
    /** ResumableWork's name for [value]. */
    val a: Any? get() = value

    companion object {
        /** Boxes a raw result value (a value, or a failure) into a kotlin.Result. */
        @JvmStatic fun box(value: Any?): Any = Result.success(value)

        /** The exception of a raw result value that is a failure, else null. */
        @JvmStatic fun exceptionOrNull(value: Any?): Throwable? = Result.success(value).exceptionOrNull()

        /** ResumableWork's name for [exceptionOrNull]. */
        @JvmStatic fun a(value: Any?): Throwable? = exceptionOrNull(value)
    }
}
