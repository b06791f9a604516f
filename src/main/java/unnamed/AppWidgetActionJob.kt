/*
 * Sends a widget action for a set of widget ids to the updater's delete or update path, as a
 * suspend function that takes the caller's coroutine scope.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class AppWidgetActionJob(
    private val updater: AppWidgetUpdateHost,
    private val context: Context,
    private val appWidgetIds: IntArray,
    // 0 deletes the widgets, any other value updates them
    private val actionType: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope given here is passed to the updater unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when(this.actionType){
            0.toByte() ->{
                updater.doDelete(scope,context,appWidgetIds)
            }
            else ->{
                updater.doUpdate(scope,context,appWidgetIds)
            }
        }
    }
}
