/*
 * Wraps one call to the client's remote measurement service as a task: a constructor records the
 * call kind, two strings and a payload, execute later dispatches on that kind, and cleanup acts
 * only for kind 1, where it hands the BundleReceiver payload a null result. The service is read
 * from client.remoteService when execute runs, not when the task is built.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

/**
 * Background task that forwards a measurement call to the remote service.
 *
 * <p>The call is selected by {@link #kind}:
 * <ul>
 *   <li>0 &mdash; {@code clearConditionalUserProperty}.</li>
 *   <li>1 &mdash; {@code getConditionalUserProperties}; cleanup hands the receiver a null result.</li>
 *   <li>any other &mdash; {@code setCurrentScreenByScionActivityInfo} with the screen activity info.</li>
 * </ul>
 */
public final class AnalyticsTask extends MeasurementTask {

    public final byte kind;
    public final String name;
    public final String origin;
    public final Object payload;
    public final MeasurementClient service;

    /**
     * Screen-tracking form: kind is fixed at 2, so execute takes the default branch and passes the
     * ScreenActivityInfo payload with the inherited timestamp.
     */
    public AnalyticsTask(MeasurementClient client, ScreenActivityInfo screenActivityInfo, String screenName, String screenClass) {
        super(client, true);
        this.kind = 2;
        this.payload = screenActivityInfo;
        this.name = screenName;
        this.origin = screenClass;
        // Only this constructor rejects a null client explicitly, with a NullPointerException
        // raised after super has already received the client.
        Objects.requireNonNull(client);
        this.service = client;
    }

    /**
     * The payload type must match kind (Bundle for 0, BundleReceiver for 1, ScreenActivityInfo
     * otherwise), or execute and cleanup throw ClassCastException.
     */
    public AnalyticsTask(MeasurementClient client, String name, String origin, Object payload, byte kind) {
        super(client, true);
        this.kind = kind;
        this.name = name;
        this.origin = origin;
        this.payload = payload;
        this.service = client;
    }

    @Override
    public void cleanup() {
        switch (kind) {
            case 1:
                ((BundleReceiver) payload).deliver(null);
                return;
            default:
                return;
        }
    }

    @Override
    public void execute() {
        MeasurementClient client = service;
        switch (kind) {
            case 0:
                MeasurementService clearService = client.remoteService;
                ModifierBuilder.checkNotNull(clearService);
                clearService.clearConditionalUserProperty(name, origin, (Bundle) payload);
                return;
            case 1:
                MeasurementService queryService = client.remoteService;
                ModifierBuilder.checkNotNull(queryService);
                queryService.getConditionalUserProperties(name, origin, (BundleReceiver) payload);
                return;
            default:
                MeasurementService screenService = client.remoteService;
                ModifierBuilder.checkNotNull(screenService);
                screenService.setCurrentScreenByScionActivityInfo((ScreenActivityInfo) payload, name, origin, timestamp);
                return;
        }
    }
}
