package com.lordalin.nativeupdate.android

/** The download-and-activate task that [UpdateActivator] hands to [NativeUpdate.deliver]. */
internal class ActivateUpdateCoroutine(
    private val info: UpdateInfo,
    private val activation: Activation,
) {
    /** Returns the staged bundle version. */
    suspend fun run(): String = NativeUpdate.download(info, activation)
}
