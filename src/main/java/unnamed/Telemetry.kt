package unnamed

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's telemetry hub: started once from MainActivity's startup effect with the application,
 * and told each screen the navigation host shows, as its [ScreenRoute] (token and sensitive flag).
 */
class Telemetry(@JvmField val scope: CoroutineScope) {
    @JvmField
    var started = false

    @Volatile
    var application: Application? = null
        private set

    private val screenFlow = MutableStateFlow<ScreenRoute?>(null)

    /** The screen shown last, or null before the first. */
    val screen: StateFlow<ScreenRoute?> = screenFlow.asStateFlow()

    fun start(application: Application) {
        this.application = application
    }

    /** Records the route named [routeName] (a route class's simple name); an unknown one counts as OTHER. */
    fun trackScreen(routeName: String) {
        screenFlow.value = (ScreenRoute.routeMap[routeName] as ScreenRoute?) ?: ScreenRoute.OTHER
    }
}
