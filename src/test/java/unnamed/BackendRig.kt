package unnamed

import android.app.Application
import backendserver.BackendServer
import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl
import kotlinx.coroutines.runBlocking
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

    override fun close() {
        for (name in listOf("netcage.supabaseUrl", "netcage.supabaseKey", "netcage.googleAccount")) System.clearProperty(name)
        server.close()
    }

    companion object {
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
