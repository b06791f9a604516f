package com.lordalin.nativeupdate.android

/**
 * Hands the activation task for [info] to [NativeUpdate.deliver], which reports its result to [callback].
 */
internal class UpdateActivator(
    private val callback: NativeUpdate.Callback<String>,
    private val info: UpdateInfo,
    private val activation: Activation,
) {
    suspend fun activate() {
        // Builds a fresh coroutine whenever deliver runs the block; the activation outcome reaches
        // only the callback.
        NativeUpdate.deliver(callback) { ActivateUpdateCoroutine(info, activation).run() }
    }
}
