package unnamed

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * The licence gate: whether the licence server has refused this install's key. MainActivity
 * shows the licence screen while [blockedState] is true. The check runs once per process, from
 * MainActivity's startup effect, and only when a licence key is set.
 */
class LicenceController(@JvmField val scope: CoroutineScope) {
    @JvmField
    var started = false

    private val blocked = MutableStateFlow(false)

    fun blockedState(): StateFlow<Boolean> = blocked.asStateFlow()

    /**
     * Asks the licence server about [key]. Any answer but 200 is a refusal and blocks the app; a
     * server that cannot be reached leaves the state as it was. The server is the code's, unless
     * the system property `netcage.licenceServer` points elsewhere (the tests' stand-in).
     */
    suspend fun verify(key: String) {
        val server = System.getProperty("netcage.licenceServer") ?: VERIFY_URL
        val refused = withContext(Dispatchers.IO) {
            runCatching {
                val connection = URL(server + "?key=" + URLEncoder.encode(key, "UTF-8")).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = 15_000
                    connection.readTimeout = 15_000
                    connection.responseCode != HttpURLConnection.HTTP_OK
                } finally {
                    connection.disconnect()
                }
            }.onFailure { AppLog.e("licence server unreachable: %s", it.toString()) }.getOrNull()
        }
        if (refused != null) blocked.value = refused
    }

    companion object {
        const val VERIFY_URL = "https://licence.example/verify-license"
    }
}
