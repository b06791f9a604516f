package com.lordalin.nativeupdate.android

import unnamed.UpdateCheckCoroutine

/**
 * Hands the update-check task to [NativeUpdate.deliver], which reports its result to [callback].
 */
internal class ResultDeliverer(
    private val callback: NativeUpdate.Callback<UpdateCheckResult>,
) {
    suspend fun deliver() {
        // Returns nothing itself; the check result reaches only the callback.
        NativeUpdate.deliver(callback) { UpdateCheckCoroutine().run() as UpdateCheckResult }
    }
}
