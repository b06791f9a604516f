/*
 * Handles system channel messages whose status is ok or error. accepts filters them and rejects
 * any whose message mentions an expired access token. handle logs the outcome, marks the channel
 * subscribed on ok, and decodes the payload as a SystemEvent. Instances compare equal to one
 * another and share one hash code.
 */
package unnamed;

import java.util.Iterator;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class SystemEventHandler implements ChannelEventHandler {

	public static final SystemEventHandler INSTANCE = new SystemEventHandler();

	@Override
	public final Object handle(final ChannelContext it, final ChannelMessage channelMessage, final Continuation continuation) {
		final JsonObject payload = channelMessage.payload;
		final String channel = channelMessage.channel;
		final JsonElement statusElement = (JsonElement)payload.get("status");
		// A missing status field gives null, which falls into the error branch below.
		final String status = (statusElement != null) ? JsonElements.primitive(statusElement).getContent() : null;
		if (Identity.areEqual(status, "ok")) {
			final LogContext logContext = it.logContext;
			final Logger logger = (Logger)logContext.logger;
			final String tag = (String)logContext.tag;
			final Severity level = Severity.DEBUG;
			// The message string is built only inside this check, so nothing is concatenated when
			// debug output is off.
			if (logger.isLoggable(level)) {
				logger.log(level, tag, null, DynamicStringResources.concat("Subscribed to channel ", channel));
			}
			// Only an ok status changes the channel state; errors are only logged.
			it.setState(ChannelState.SUBSCRIBED);
		} else  {
			final LogContext logContext2 = it.logContext;
			final Logger logger2 = (Logger)logContext2.logger;
			final String tag2 = (String)logContext2.tag;
			final Severity level2 = Severity.ERROR;
			if (logger2.isLoggable(level2)) {
				logger2.log(level2, tag2, null, "Received an error in channel " + channel + ": " + payload);
			}
		}
		final JsonFormat json = JsonHolder.json;
		json.getClass();
		final KSerializer serializer = (KSerializer) SystemEvent.Companion.serializer();
		serializer.getClass();
		// The payload is decoded whatever the status, using the shared JsonHolder format.
		final SystemEvent state = (SystemEvent) JsonDecoding.decodeFromElement(json, payload, serializer);
		final ReducerStore reducerStore = it.reducerStore;
		state.getClass();
		final Iterator iterator = ((Iterable) ((HandlerMap) reducerStore.handlers.get()).values()).iterator();
		if (iterator.hasNext()) {
			throw DynamicStringResources.unexpectedEntry(iterator);
		}
		return Unit.INSTANCE;
	}

	@Override
	public final boolean accepts(final ChannelMessage it) {
		it.getClass();
		final JsonObject payload = it.payload;
		final String channelValue = it.type;
		if (Identity.areEqual(channelValue, "system")) {
			final Iterable statuses = (Iterable) ArrayUtils.asList(new String[] { "ok", "error" });
			final JsonElement statusElement = (JsonElement) payload.get("status");
			// Only "ok" and "error" pass here; a missing or different status rejects the message.
			if (ListUtils.contains(statuses, statusElement != null ? JsonElements.primitive(statusElement).getContent() : null)) {
				if (Identity.areEqual(channelValue, "system")) {
					final JsonElement payloadMessage = (JsonElement)payload.get("message");
					String jsonPrimitive;
					boolean shouldDeleteAd;
					// A message field containing "access token has expired" makes accepts return
					// false, even for a system message with a valid status.
					if (payloadMessage != null && (jsonPrimitive = JsonElements.primitive(payloadMessage).getContent()) != null) {
						shouldDeleteAd = Strings.contains(jsonPrimitive, "access token has expired", false);
					} else {
						shouldDeleteAd = false;
					}
					if (shouldDeleteAd) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// Every SystemEventHandler is equal to every other, which matches the single INSTANCE and
		// the fixed hash code.
		if (o instanceof SystemEventHandler) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return 517017280;
	}

	@Override
	public final String toString() {
		return "RSystemEvent";
	}
}
