/*
 * Collects the flow at its index in a shared steps array through a StepCollector, then decrements
 * a shared counter even if collection throws.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

internal class SequentialStepCoroutine(
  private val steps: Array<Flow<Unit>>,
  private val index: Int,
  private val remaining: AtomicInteger,
  private val onComplete: di0,
) {
  suspend fun run() {
    try {
      steps[index].collect(StepCollector<Unit>(onComplete, index))
    } finally {
      // The last step to finish signals completion.
      if (remaining.decrementAndGet() == 0) {
        onComplete.g(null)
      }
    }
  }
}
