package com.lordalin.nativeupdate.android

/** A failure carrying a stable error [code]; the message is developer-facing. */
public class NativeUpdateException(
    public val code: String,
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
