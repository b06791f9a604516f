/*
 * Launches an Intent from a Context through the held handle, which run casts to
 * ActivityIntentLauncher.
 */
package unnamed

import android.content.Context
import android.content.Intent

internal class IntentLaunchAction(
    private val launcher: LaunchHandle,
    private val context: Context,
    private val intent: Intent
) {

    suspend fun run() {
        (launcher as ActivityIntentLauncher).launch(context, intent)
    }
}
