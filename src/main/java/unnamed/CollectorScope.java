/*
 * A collector that starts coroutine work on its scope in response to user input, delay expiry and
 * event changes. Work is started only while attached, and only when the pending request or load
 * differs from its sentinel. isActive reports the stored wasAttached flag.
 */
package unnamed;

public final class CollectorScope extends CollectorBase {
    /**
     * Its host runs user-input work in collectInput, so it must be set before input arrives while
     * a subscriber exists.
     */
    public UnknownFieldWriter flowScope;
    public Function3 pendingLoad;
    /**
     * Compared with Sentinels.NO_REQUEST to decide whether an elapsed delay has work to do.
     */
    public PendingRequest pendingRequest;
    public boolean wasAttached;

    public CollectorScope(ComposableLambda block, boolean active, SourceSpec sourceSpec, Subscriber sink) {
        super(block, active, sourceSpec, sink);
    }

    @Override
    public final Object collectInput(TaskCoroutine source, PackImportTask sourceSpec) {
        Subscriber subscriber = this.subscriber;
        // With no subscriber, nothing runs and Unit is returned at once.
        if (subscriber != null) {
            UnknownFieldWriter unknownFieldWriter = this.flowScope;
            // Runs a UserInputLambda under InputSource.UserInput on flowScope's host, wrapping the
            // source in a TaskCoroutine bound to this collector and subscriber.
            Object result = ((FloatHost) unknownFieldWriter.host).run(InputSource.UserInput, new UserInputLambda(unknownFieldWriter, new TaskCoroutine(source, this, subscriber, null, (byte) 10), null, (byte) 0), sourceSpec);
            // Any non-suspended result becomes Unit; only COROUTINE_SUSPENDED is passed up, so the
            // caller is resumed later.
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                result = Unit.INSTANCE;
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean isActive() {
        return this.wasAttached;
    }

    @Override
    public final void onDelayElapsed(long sourceId) {
        if (isAttached()) {
            // A NO_REQUEST value means nothing is waiting, so no coroutine is launched.
            if (!Identity.areEqual(this.pendingRequest, Sentinels.NO_REQUEST)) {
                CoroutineScope coroutineScope = getCoroutineScope();
                DelayElapsedLambda delayElapsedLambda = new DelayElapsedLambda(this, sourceId, null);
                // UNDISPATCHED starts the lambda on the current thread and runs it until its first
                // suspension.
                CoroutineBuildersKt.launch(coroutineScope, null, CoroutineStartMode.UNDISPATCHED, delayElapsedLambda, 1);
            }
        }
    }

    @Override
    public final void onEventChanged(ChangeEvent event) {
        if (isAttached() && !Identity.areEqual(this.pendingLoad, Sentinels.NO_LOAD)) {
            Subscriber subscriber = this.subscriber;
            // Without a subscriber, the event is dropped.
            if (subscriber == null) {
                return;
            }
            CoroutineScope coroutineScope = getCoroutineScope();
            TaskCoroutine taskCoroutine = new TaskCoroutine(this, event, subscriber, null, (byte) 11);
            CoroutineBuildersKt.launch(coroutineScope, null, CoroutineStartMode.UNDISPATCHED, taskCoroutine, 1);
        }
    }
}
