/*
 * Suspends the calling coroutine until a Play services Task completes, then resumes it with the
 * task's result or throws the task's exception; the listener runs inline on whichever thread
 * completes the task.
 */
package com.lordalin.nativeupdate.android

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Waits for a Play task's result; its failure is thrown. */
suspend fun <T> awaitTask(task: Task<T>): T = suspendCancellableCoroutine { continuation ->
    task.addOnCompleteListener(Runnable::run) { done ->
        val error = done.exception
        if (error == null) continuation.resume(done.result) else continuation.resumeWithException(error)
    }
}
