// Stand-in for Glance app widget's worker request (a protobuf message internal to glance-appwidget) and the widget
// calls dd.kt's runAsyncRequest makes with it: an update, a deletion, a lambda, an action, pending work or changed
// options of the widgets of a class; each call hands on to GlanceAppWidget's public API.
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.glance.action.ActionParameters
import androidx.glance.action.mutableActionParametersOf
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import kotlinx.coroutines.CoroutineScope

/** Bytes of a message field. */
interface MessageBytes {
    fun toByteArray(): ByteArray
}

interface WidgetIdsRequest {
    val className: String
    val appWidgetIdsList: List<Int>
}

interface WidgetLambdaRequest {
    val className: String
    val appWidgetId: Int
    val key: String
}

interface WidgetActionRequest {
    val callbackClass: String
    val appWidgetId: Int
    val parameters: MessageBytes
}

interface WidgetOptionsRequest {
    val className: String
    val appWidgetId: Int
    val newOptions: MessageBytes
}

interface WidgetRequest {
    val update: WidgetIdsRequest
    val delete: WidgetIdsRequest
    val lambda: WidgetLambdaRequest
    val action: WidgetActionRequest
    val optionsChanged: WidgetOptionsRequest

    fun hasUpdate(): Boolean
    fun hasDelete(): Boolean
    fun hasLambda(): Boolean
    fun hasAction(): Boolean
    fun hasPendingWork(): Boolean
    fun hasOptionsChanged(): Boolean
}

@Suppress("UNUSED_PARAMETER")
suspend fun GlanceAppWidget.doUpdate(scope: CoroutineScope, context: Context, ids: IntArray) {
    for (id in ids) update(context, AppWidgetId(id))
}

@Suppress("UNUSED_PARAMETER")
suspend fun GlanceAppWidget.doDelete(scope: CoroutineScope, context: Context, ids: IntArray) {
    for (id in ids) onDelete(context, AppWidgetId(id))
}

/** A lambda of the widget's composition, run by its key: the widget is composed again. */
@Suppress("UNUSED_PARAMETER")
suspend fun GlanceAppWidget.doLambda(scope: CoroutineScope, context: Context, id: Int, key: String) = update(context, AppWidgetId(id))

@Suppress("UNUSED_PARAMETER")
suspend fun GlanceAppWidget.doOptionsChanged(scope: CoroutineScope, context: Context, id: Int, options: Bundle) = update(context, AppWidgetId(id))

/** The action's parameters: each key of the bundle with its value. */
@Suppress("DEPRECATION")
fun Bundle.toActionParameters(): ActionParameters {
    val parameters = mutableActionParametersOf()
    for (key in keySet()) parameters[ActionParameters.Key<Any>(key)] = get(key) ?: continue
    return parameters
}

/** The widgets' pending work. */
class PendingWork(private val context: Context) {
    suspend fun run() = Unit
}
