/*
 * Remote config callback that forwards each update, with its properties, source and timestamp, to
 * one of two targets chosen by kind.
 */
package unnamed;

import com.amplitude.android.AutocaptureManager;
import com.amplitude.core.diagnostics.DiagnosticsClientImpl;
import com.amplitude.core.remoteconfig.RemoteConfigClient;

import java.util.Map;

public final class RemoteConfigForwarder implements RemoteConfigClient.RemoteConfigCallback {
    public final Object target;
    public final byte kind;

    public RemoteConfigForwarder(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onUpdate(Map properties, RemoteConfigClient.Source source, Long timestamp) {
        // Kind 0 sends to an AutocaptureManager and any other kind to a DiagnosticsClientImpl, so
        // target must be of the matching class or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                AutocaptureManager autocaptureManager = (AutocaptureManager) target;
                AutocaptureManager.a(autocaptureManager, properties, source, timestamp);
                break;
            default:
                DiagnosticsClientImpl diagnosticsClient = (DiagnosticsClientImpl) target;
                DiagnosticsClientImpl.a(diagnosticsClient, properties, source, timestamp);
                break;
        }
    }
}
