package com.lordalin.nativeupdate.android

/**
 * Hands the update-check task to [NativeUpdate.deliver], which reports its result to [callback].
 */
internal class ResultDeliverer(
    private val callback: NativeUpdate.Callback,
) {
    suspend fun deliver() {
        // Returns nothing itself; the check result reaches only the callback.
        NativeUpdate.deliver(callback) { UpdateCheckCoroutine(it).run() }
    }
}
