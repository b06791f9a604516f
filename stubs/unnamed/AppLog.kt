// Stand-in for the app's Timber facade under its minified names (AppLog, AppLog.tree; Log2 and sm8.a, Timber's R8
// name): the members called, handing on to timber.log.Timber.
package unnamed

import timber.log.Timber

object AppLog {
    /** The same logger, as the callers that go through `tree` reach it. */
    @JvmField
    val tree: AppLog = this

    /** The same logger as SyncedIconDownloader reaches it (AppLogger.instance). */
    @JvmField
    val instance: AppLog = this

    /** The same logger under its R8 names (sm8.a). */
    @JvmField
    val a: AppLog = this

    @JvmStatic
    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(error: Throwable, message: String, vararg args: Any?) = Timber.w(error, message, *args)

    @JvmStatic
    fun error(error: Throwable, message: String, vararg args: Any?) = Timber.e(error, message, *args)

    @JvmStatic
    fun d(error: Throwable, message: String, vararg args: Any?) = Timber.d(error, message, *args)

    /** [error] under its R8 name. */
    @JvmStatic
    fun j(error: Throwable, message: String, vararg args: Any?) = Timber.e(error, message, *args)

    /** The icon restore's names (SyncedIconDownloader, IconSyncUseCase). */
    @JvmStatic
    fun logThrowable(error: Throwable, message: String, vararg args: Any?) = Timber.w(error, message, *args)

    @JvmStatic
    fun logMessage(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun record(error: Throwable, message: String) = Timber.e(error, message)

    /** RemoteSyncCoroutine's names (its Log2.tree). */
    @JvmStatic
    fun logWarning(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun logError(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun logFailure(error: Throwable, message: String, vararg args: Any?) = Timber.w(error, message, *args)
}

typealias sm8 = AppLog
typealias Log2 = AppLog
