/*
 * Runs one guarded update check: only when isEnabled is set and no check is running does it ask
 * NativeUpdate for an update, and it starts a download when one is available. scope is an IO scope
 * in which one failing child does not cancel the others.
 */
package unnamed

import com.lordalin.nativeupdate.android.NativeUpdate
import com.lordalin.nativeupdate.android.NativeUpdateException
import com.lordalin.nativeupdate.android.UpdateCheckResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicBoolean

object AppUpdateChecker {

    @JvmField
    val isEnabled = AtomicBoolean(false)

    @JvmField
    val isUpdating = AtomicBoolean(false)

    @JvmField
    val isChecking = AtomicBoolean(false)

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun checkForUpdate() {
        // compareAndSet lets a single caller through at a time, and any concurrent caller returns
        // at once.
        if (!isEnabled.get() || !isChecking.compareAndSet(false, true)) return
        try {
            when (val result = NativeUpdate.checkForUpdate()) {
                is UpdateCheckResult.Available -> NativeUpdate.download(result.info)
                else -> return
            }
        } catch (e: NativeUpdateException) {
            AppLog.tree.e("File update check skipped: %s", e.code)
        } finally {
            // The flag is reset even when an exception escapes, so a failed check never blocks
            // later ones.
            isChecking.set(false)
        }
    }
}
