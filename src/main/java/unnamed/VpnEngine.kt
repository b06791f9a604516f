package unnamed

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import androidx.core.content.ContextCompat
import com.lordalin.netcage.engine.vpn.NetCageVpnService
import com.lordalin.netcage.util.AppLogger
import java.io.Closeable
import kotlinx.coroutines.flow.StateFlow

/** The VPN engine: [NetCageVpnService] routes the caged apps into a tunnel that leads nowhere. */
class VpnEngine(private val context: Context, private val store: SettingsStore) : Engine {
    override val flow: StateFlow<CageState> get() = store.state

    /** Without the user's VPN consent the tunnel cannot be built. */
    override fun isBlocked(): Boolean = VpnService.prepare(context) != null

    /** Starts the service, which applies the effective plan and keeps following it. */
    override suspend fun start(): EngineResult {
        if (isBlocked()) return FailedResult("the VPN permission has not been granted")
        ContextCompat.startForegroundService(context, Intent(context, NetCageVpnService::class.java))
        return AcceptedResult
    }

    override suspend fun stop(): EngineResult = dispatch(SwitchTrigger.USER_REQUESTED)

    override suspend fun dispatch(trigger: SwitchTrigger): EngineResult {
        context.stopService(Intent(context, NetCageVpnService::class.java))
        store.release(Mode.VPN)
        AppLogger.i("VPN engine released: %s", trigger)
        return AcceptedResult
    }

    override fun currentMode(): Mode = Mode.VPN
}

/** An established VPN tunnel. */
class VpnConnection(val fd: ParcelFileDescriptor) : Closeable {
    @Volatile
    var closed = false
        private set

    override fun close() {
        closed = true
        fd.close()
    }
}

/** A package the VPN builder could not admit, because the system does not know it. */
class AppNotFoundException(val packageName: String, cause: Throwable) : Exception("$packageName is not installed", cause)
