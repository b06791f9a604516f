/*
 * Listens for broadcasts on behalf of one VPN service. On each broadcast it launches a kind-2
 * VpnServiceAction in the service's own coroutine scope, unless the service is in locked mode.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordalin.netcage.engine.vpn.NetCageVpnService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class VpnStateReceiver extends BroadcastReceiver {
    public final NetCageVpnService service;

    public VpnStateReceiver(NetCageVpnService vpnService) {
        this.service = vpnService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // getClass on each argument throws NullPointerException at once if either is null.
        context.getClass();
        intent.getClass();

        NetCageVpnService vpnService = this.service;

        // In locked mode the broadcast is ignored and nothing is launched.
        if (!vpnService.lockedMode) {
            CoroutineScope scope = vpnService.getServiceScope();
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnServiceAction(vpnService, null, (byte) 2));
        }
    }
}
