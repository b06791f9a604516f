package com.lordalin.netcage.util

import timber.log.Timber

/** The app's logger: formats like String.format and hands each line to Timber. */
object AppLogger {
    /** The same logger, as the callers that go through `logger` or `DEFAULT` reach it. */
    @JvmField
    val logger: AppLogger = this

    @JvmField
    val DEFAULT: AppLogger = this

    @JvmField
    val log: AppLogger = this

    @JvmStatic
    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun d(failure: Throwable, message: String, vararg args: Any?) = Timber.d(failure, message, *args)

    @JvmStatic
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(failure: Throwable, message: String, vararg args: Any?) = Timber.e(failure, message, *args)

    @JvmStatic
    fun w(failure: Throwable, message: String, vararg args: Any?) = Timber.w(failure, message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warn(failure: Throwable, message: String, vararg args: Any?) = Timber.w(failure, message, *args)

    /** A debug line with [message]'s text (ConfigSyncManager logs its sync decision so). */
    @JvmStatic
    fun debug(message: Any?) = Timber.d("%s", message)
}
