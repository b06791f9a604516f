/*
 * Defines two static API descriptors, labelled for client telemetry and cloud messaging, each
 * pairing its own ApiSettings with a ClientFactory that differs only by its byte tag. It also
 * defines a client on ApiBase that wraps a topic request in a task declaring the telemetry feature
 * and hands that task to doExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class MessagingClient extends ApiBase {
    public static final ApiDescriptor telemetryApi;
    public static final ApiDescriptor cloudMessagingApi;

    static {
        ApiSettings telemetrySettings = new ApiSettings();
        ClientFactory telemetryFactory = new ClientFactory((byte) 0);
        telemetryApi = new ApiDescriptor("ClientTelemetry.API", telemetryFactory, telemetrySettings);
        ApiSettings messagingSettings = new ApiSettings();
        ClientFactory messagingFactory = new ClientFactory((byte) 1);
        cloudMessagingApi = new ApiDescriptor("CloudMessaging.API", messagingFactory, messagingSettings);
    }

    public final TaskResult requestTopics(TopicRequest topicRequest) {
        TaskBuilder builder = TaskBuilder.builder();
        builder.features = new ApiFeature[]{ApiFeatures.telemetry};
        builder.autoResolveMissingFeatures = false;
        // The caller's request travels only inside this executor, and the method returns whatever
        // doExecute returns.
        builder.executor = new RequestExecutor(topicRequest, (byte) 24);
        return doExecute(2, builder.build());
    }

    public MessagingClient(Context context, Activity activity, ApiDescriptor api, Options options, ConnectionSettings settings) {
        super(context, activity, api, options, settings);
    }
}
