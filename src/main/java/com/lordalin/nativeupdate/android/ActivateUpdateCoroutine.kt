package com.lordalin.nativeupdate.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StateMachineContinuation

/** The download-and-activate task that [UpdateActivator] hands to [NativeUpdate.deliver] (StateMachineContinuation case 11). */
internal class ActivateUpdateCoroutine(
    private val info: UpdateInfo,
    private val activation: Activation,
) {
    /** Returns the staged bundle version. */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): String = withContext(Dispatchers.IO, StateMachineContinuation(info, activation, null, 11) as suspend CoroutineScope.() -> String)
}
