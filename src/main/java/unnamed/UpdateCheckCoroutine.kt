/*
 * Suspends on the native update check and returns its result unchanged.
 */
package unnamed

import com.lordalin.nativeupdate.android.NativeUpdate

class UpdateCheckCoroutine {
    suspend fun run(): Any? {
        return NativeUpdate.checkForUpdate()
    }
}
