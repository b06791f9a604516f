package unnamed

import android.content.Context
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.MemoryCodeVerifierCache
import io.github.jan.supabase.auth.SessionManager
import io.github.jan.supabase.auth.user.UserSession
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.realtime.Realtime
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json

/** The callers' other names for the backend client holder. */
typealias BackendClientProvider = Preferences
typealias SessionProvider = Preferences
typealias AppProvider = Preferences

/**
 * Holds the backend client. The tree names no backend URL or key: the client exists only when the
 * system properties `netcage.supabaseUrl` and `netcage.supabaseKey` name a backend (the stand-in,
 * stubs/backendserver). Otherwise every backend call starts with `lookup() ?: return` and the app
 * stays offline.
 */
class Preferences(val context: Context) {
    @Volatile
    var client: SupabaseClient? = create(context)

    val isEnabled: Boolean get() = client != null

    fun lookup(): SupabaseClient? = client

    fun clientOrNull(): SupabaseClient? = client

    fun client(): SupabaseClient? = client

    fun current(): SupabaseClient? = client

    fun currentApp(): SupabaseClient? = client

    /** Keeps the signed-in session in the app's private preferences, as the Android client does. */
    private class StoredSession(context: Context) : SessionManager {
        private val prefs = context.getSharedPreferences("supabase_session", Context.MODE_PRIVATE)
        private val json = Json { ignoreUnknownKeys = true }

        override suspend fun saveSession(session: UserSession) {
            prefs.edit().putString("session", json.encodeToString(UserSession.serializer(), session)).commit()
        }

        override suspend fun loadSession(): UserSession? =
            prefs.getString("session", null)?.let { json.decodeFromString(UserSession.serializer(), it) }

        override suspend fun deleteSession() {
            prefs.edit().remove("session").commit()
        }
    }

    companion object {
        private fun create(context: Context): SupabaseClient? {
            val url = System.getProperty("netcage.supabaseUrl") ?: return null
            val key = System.getProperty("netcage.supabaseKey") ?: return null
            return createSupabaseClient(url, key) {
                httpEngine = OkHttp.create()
                install(Auth) {
                    sessionManager = StoredSession(context)
                    codeVerifierCache = MemoryCodeVerifierCache()
                }
                install(Postgrest)
                install(Functions)
                install(Realtime)
            }
        }
    }
}

/** The backend client under BackgroundTaskCoroutine's name. */
fun Preferences.currentSession(): SupabaseClient? = current()
