package unnamed

/** Exception carrying an error code. */
class CodedException(val code: ErrorCode, cause: Exception?) :
    Exception(cause) {
    /**
     * Use when there is no underlying exception, so the cause stays null.
     */
    constructor(code: ErrorCode) : this(code, null)
}
