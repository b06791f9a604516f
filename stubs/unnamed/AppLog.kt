// Stand-in for the app's Timber facade under its minified name (AppLog, AppLog.tree): the members
// called here, handing on to timber.log.Timber.
package unnamed

import timber.log.Timber

object AppLog {
    /** The same logger, as the callers that go through `tree` reach it. */
    @JvmField
    val tree: AppLog = this

    @JvmStatic
    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
}
