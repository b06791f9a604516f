// Stand-ins for the unidentified (minified) launcher types of IntentLaunchAction: the launcher it keeps (named
// IntentLauncher there, a name the app uses for its activity-result launchers, so renamed) and the kind it casts that
// launcher to, with the one member it calls.
package unnamed

import android.content.Context
import android.content.Intent

interface LaunchHandle

interface ActivityIntentLauncher {
    suspend fun launch(context: Context, intent: Intent)
}
