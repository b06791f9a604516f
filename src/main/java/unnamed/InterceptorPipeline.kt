/*
 * Runs a list of suspend interceptors in order over a shared subject, each receiving this pipeline
 * as its context. execute resets the position and subject before starting. An interceptor may
 * replace the subject through proceedWith or call proceed to run the rest early. Once index is -1,
 * proceed only returns the subject.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class InterceptorPipeline(
    initial: Any,
    private val interceptors: List<suspend PipelineContext.(Any) -> Unit>,
    private var subject: Any,
    override val coroutineContext: CoroutineContext
) : PipelineContext(initial) {

    private var index = 0

    override suspend fun execute(any: Any): Any {
        index = 0
        subject = any
        return proceed()
    }

    override fun currentSubject(): Any = subject

    override suspend fun proceed(): Any {
        if (index < 0) return subject
        if (index >= interceptors.size) {
            index = -1
            return subject
        }
        return processFrom()
    }

    override suspend fun proceedWith(any: Any): Any {
        subject = any
        return proceed()
    }

    // Runs the remaining interceptors in order; -1 marks the pipeline as finished.
    private suspend fun processFrom(): Any {
        while (true) {
            val current = index
            if (current == -1) break
            if (current >= interceptors.size) {
                index = -1
                break
            }
            val interceptor = interceptors[current]
            // The index is advanced before invoking, so a nested proceed inside this interceptor
            // resumes at the next one instead of re-running it. After such a nested run the index
            // is -1, and the loop here stops.
            index = current + 1
            interceptor.invoke(this, subject)
        }
        return subject
    }
}
