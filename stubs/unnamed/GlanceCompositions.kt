// Stand-in for the internals of Glance's app widget session that RemoteSyncCoroutine's kind 5 (the widget's
// composition coroutine) uses: the composition and its recomposer, the session with its error flag, id and widget,
// the widget's content lambda, and cancelling the session's parent job with a cause.
package unnamed

import android.content.Context
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

typealias ParentJob = Job
typealias WidgetRecomposer = androidx.compose.runtime.Recomposer

/** The widget's content for [session]. */
class WidgetContent(val context: Context, val session: WidgetSession)


interface WidgetComposition {
    fun setContent(content: ComposableBlock)
}

class WidgetSession(val widget: GlanceAppWidget, val glanceId: AppWidgetId) {
    val hadError = AtomicBoolean(false)
}

fun cancellationException(message: String, cause: Throwable?): kotlinx.coroutines.CancellationException =
    kotlinx.coroutines.CancellationException(message, cause)

fun cancelJob(job: Job, cause: kotlinx.coroutines.CancellationException) = job.cancel(cause)
