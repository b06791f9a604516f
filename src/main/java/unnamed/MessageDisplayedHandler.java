/*
 * Runs once an in-app message has been displayed. The messages API it receives is cast to
 * InAppMessagesManager, so it must be that class. Lifecycle subscribers are sent a
 * MessageDisplayedEvent, or a verbose log line is written when there are none. Unless the message
 * skips tracking, its id is added once to the manager's displayed set, and the display trigger
 * name found for it, if any, is dispatched as a DisplayTriggerTask.
 */
package unnamed;

import java.util.Set;

public final class MessageDisplayedHandler extends ArityLambda implements CommandAction {
    public final InAppMessage $message;

    public MessageDisplayedHandler(InAppMessage message) {
        super(1);
        this.$message = message;
    }

    @Override
    public final Object invoke(Object p) {
        Set set;
        InAppMessagesApi $this$suspendWithCurrentRequestPolicy = (InAppMessagesApi)p;
        final InAppMessagesManager manager = (InAppMessagesManager)$this$suspendWithCurrentRequestPolicy;
        set = manager.displayedIds;
        final InAppMessage message = this.$message;
        final String id = message.messageId;
        final CallbackHolder callbacks = manager.lifecycleCallbacks;
        if (CollectionChecks.isNotEmpty(callbacks.subscribers)) {
            callbacks.notifySubscribers(new MessageDisplayedEvent(message));
        }
        else {
            final Logging logging = Logging.INSTANCE;
            Logging.log(LogLevel.VERBOSE, "InAppMessagesManager.onMessageWasDisplayed: inAppMessageLifecycleHandler is null", null);
        }
        if (!message.skipTracking) {
            // The trigger dispatch happens only on the first recording of an id; a repeated
            // display of the same id adds nothing and dispatches nothing.
            if (!set.contains(id)) {
                set.add(id);
                final DisplayTriggers triggers = DisplayTriggers.INSTANCE;
                final String messageDisplayTriggerName = DisplayTriggers.findTriggerName(message, manager.triggerContext);
                if (messageDisplayTriggerName != null) {
                    LegacyPlayerProvider.dispatchOnCondition(true, new DisplayTriggerTask(manager, messageDisplayTriggerName, message, null));
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
