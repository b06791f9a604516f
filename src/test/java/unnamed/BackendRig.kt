package unnamed

import android.app.Application
import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import backendserver.BackendServer
import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment

/** The backend stand-in on a free loopback port, with the app pointed at it through its settings. */
class BackendRig : AutoCloseable {
    val server = BackendServer.start()
    val app: Application get() = RuntimeEnvironment.getApplication()
    val graph: SingletonCImpl get() = SingletonCImpl.of(app)

    init {
        System.setProperty("netcage.supabaseUrl", server.url)
        System.setProperty("netcage.supabaseKey", server.anonKey)
        System.setProperty("netcage.googleAccount", "ada@example.com")
    }

    /** Signs in through the account session with the device's Google account; the user id. */
    fun signIn(): String {
        val accounts = graph.accountSessionManager.get()
        assertTrue(runBlocking { accounts.clearIconMarkers(app) }.isSuccess)
        return (await("signed in") { accounts.state.value as? SignedIn }).userId
    }

    /** Runs [sql] on the app's database, as the app's own writes do (so its flows see the change). */
    fun local(sql: String) = runBlocking { performSuspending(graph.database.get(), false, true) { it.execSQL(sql) } }

    fun cagedHere() = runBlocking { graph.database.get().cagedAppDao().getAll().map { it.packageName }.sorted() }

    /** Another device uploads a config of [schema] caging [packages] for [userId]. */
    fun cloudConfig(userId: String, schema: Int, vararg packages: String) = server.insert("netcage_configs", buildJsonObject {
        put("user_id", JsonPrimitive(userId)); put("schema_version", JsonPrimitive(schema))
        put("payload", Json.parseToJsonElement("""{"entries":[${packages.joinToString(",") { "{\"packageName\":\"$it\"}" }}]}"""))
        put("updated_by_device", JsonPrimitive("other-device")); put("app_version_code", JsonPrimitive(5))
    })

    override fun close() {
        for (name in listOf("netcage.supabaseUrl", "netcage.supabaseKey", "netcage.googleAccount")) System.clearProperty(name)
        server.close()
    }

    companion object {
        /** The app started as Android starts it (after [resumeComposeDispatcher]). */
        fun launch(): MainActivity {
            resumeComposeDispatcher()
            return StartHarness.launch().get()
        }

        /**
         * Robolectric empties the main looper and the choreographer's queues between tests: a run or a
         * frame of Compose's main-thread dispatcher that an earlier test left posted is lost, and the
         * dispatcher, still marked as scheduled, never runs again (no recomposition, no effect). Posts
         * them again.
         */
        fun resumeComposeDispatcher() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
            val callback = field("dispatchCallback")
            if (field("scheduledTrampolineDispatch") == true) (field("handler") as Handler).post(callback as Runnable)
            if (field("scheduledFrameDispatch") == true) (field("choreographer") as Choreographer).postFrameCallback(callback as Choreographer.FrameCallback)
        }

        fun <T : Any> await(what: String, probe: () -> T?): T {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                probe()?.let { return it }
                Thread.sleep(20)
            }
            fail("timed out waiting for $what")
            error("unreachable")
        }
    }
}
