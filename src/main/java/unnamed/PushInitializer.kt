package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Push messaging setup, started once from MainActivity's startup effect. The tree names no push
 * app id, so push stays disabled and the setup job never launches.
 */
class PushInitializer(@JvmField val scope: CoroutineScope) {
    @JvmField
    val enabled = false

    @JvmField
    var started = false
}
