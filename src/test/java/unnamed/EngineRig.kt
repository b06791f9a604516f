package unnamed

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl
import com.lordalin.netcage.Hilt_NetCageApplication
import com.lordalin.netcage.engine.vpn.NetCageVpnService
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.android.controller.ServiceController

/**
 * The host's part Robolectric lacks: a VpnService.Builder that admits installed packages and hands out
 * a named pipe as the tunnel (Robolectric's createPipe is a plain file, whose read ends at once, as a
 * lost tunnel's does).
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    @RealObject
    lateinit var real: VpnService.Builder

    private val allowed = mutableListOf<String>()

    @Implementation
    fun addAllowedApplication(packageName: String): VpnService.Builder {
        RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, 0)
        allowed += packageName
        return real
    }

    /** Without the user's consent (VpnService.prepare gives the consent intent) there is no tunnel, as on a device. */
    @Implementation
    fun establish(): ParcelFileDescriptor? {
        if (VpnService.prepare(RuntimeEnvironment.getApplication()) != null) return null
        established = allowed.toList()
        // The write end is kept, so the tunnel stays open until the service closes its end; then the
        // write end is closed too, which ends a read still waiting on it.
        tunnels.removeAll { (reader, writer) ->
            val closed = runCatching { !reader.fileDescriptor.valid() }.getOrDefault(true)
            closed.also { if (it) writer.close() }
        }
        val fifo = File.createTempFile("tunnel", ".fifo").apply { delete() }
        check(ProcessBuilder("mkfifo", fifo.path).start().waitFor() == 0) { "mkfifo failed" }
        val writer = RandomAccessFile(fifo, "rw")
        return ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_ONLY).also { tunnels += it to writer }
    }

    companion object {
        val tunnels = mutableListOf<Pair<ParcelFileDescriptor, RandomAccessFile>>()

        /** Ends every tunnel: their reads return, as when the system tears a VPN down. */
        fun closeAll() {
            tunnels.forEach { it.second.close() }
            tunnels.clear()
        }

        /** The allowed apps of the last tunnel established. */
        @Volatile
        var established: List<String>? = null
    }
}

/** The app as the tests drive it: its graph, its apps and stores, and waits for asynchronous results. */
object EngineRig {
    val app: Application get() = RuntimeEnvironment.getApplication()

    val graph: SingletonCImpl get() = (app as Hilt_NetCageApplication).generatedComponent() as SingletonCImpl

    /** The iptables stand-in's state files (surefire's NETCAGE_IPTABLES_STATE). */
    val iptablesState = File(System.getenv("NETCAGE_IPTABLES_STATE"))

    /** Fresh settings (the settings DataStore outlives a test), no tunnel, and default firewall chains. */
    fun reset(settings: AppSettings = AppSettings(enabled = true)) {
        ShadowVpnBuilder.established = null
        ShadowVpnBuilder.closeAll()
        // The user's VPN consent is held.
        ShadowVpnService.setPrepareResult(null)
        iptablesState.delete()
        File(iptablesState.path + ".v6").delete()
        runBlocking { graph.settingsRepository.get().update { settings } }
    }

    fun install(vararg packages: String) = packages.forEachIndexed { i, name ->
        val info = ApplicationInfo().apply { packageName = name; uid = 10100 + i }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name; applicationInfo = info })
    }

    fun cage(packageName: String, dayPassUntil: Long? = null) = sql(
        "INSERT INTO caged_app (packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt, dayPassUntil) VALUES (?, 1, 1, 1, 0, ?)",
        packageName, dayPassUntil,
    )

    /** A write as the app's own writers make it; Room's observers are told of the change. */
    fun sql(statement: String, vararg args: Any?) = graph.database.get().run {
        openHelper.writableDatabase.execSQL(statement, args)
        invalidationTracker.refreshAsync()
    }

    fun settings(): AppSettings = runBlocking { graph.settingsRepository.get().current() }

    /** Polls [read] until it gives a value, running the main looper between tries. */
    fun <T : Any> await(what: String, timeoutMillis: Long = 10_000L, read: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20L)
        }
    }

    /** Takes the start of the VPN service the engine asked for, and runs it as Android would. */
    fun runStartedVpnService(): ServiceController<NetCageVpnService> {
        val intent: Intent = await("the VPN service start") { shadowOf(app).nextStartedService }
        assertEquals(NetCageVpnService::class.java.name, intent.component?.className)
        return Robolectric.buildService(NetCageVpnService::class.java, intent).create().startCommand(0, 1)
    }
}
