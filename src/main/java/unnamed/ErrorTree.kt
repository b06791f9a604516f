package unnamed

import android.content.Context
import android.os.UserManager
import android.util.Log
import io.sentry.Sentry
import timber.log.Timber

/** Reports errors to the crash reporter (Sentry; it sends nothing until it is configured). */
class ErrorReporter {
    fun report(throwable: Throwable?, message: String) {
        if (throwable != null) Sentry.captureException(throwable) else Sentry.captureMessage(message)
    }

    companion object
}

/**
 * Open once the user has unlocked the device: before that (a locked boot) the credential-protected
 * storage that the crash reporter writes to is not available.
 */
class UnlockedGate(private val context: Context) {
    fun isOpen(): Boolean = context.getSystemService(UserManager::class.java)?.isUserUnlocked ?: true
}

/** The app's Timber tree: errors go to the [ErrorReporter] while the [UnlockedGate] is open. */
class ErrorTree(private val reporter: ErrorReporter, private val gate: UnlockedGate) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority >= Log.ERROR && gate.isOpen()) reporter.report(t, message)
    }
}
