/*
 * Bundles several unrelated factory and plugin roles into one final class whose byte kind, set at
 * construction, matters only for install and toString. Shared instances of this and related
 * classes are built once as static fields. install casts the handler to the type its kind expects
 * and adds an interceptor to one of the request, send or receive pipelines; the other methods
 * behave the same for every kind.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MultiKindHandler implements Dispatcher, ComponentProvider, ComponentAdapter, Marker, RequestFactory, StateFactory, SupportChecker, Installer {
    public static final MultiKindHandler HANDLER_1 = new MultiKindHandler((byte) 1);
    public static final Unreachable UNREACHABLE = new Unreachable();
    public static final IndexedHandler INDEXED_HANDLER_0 = new IndexedHandler(0);
    public static final IndexedHandler INDEXED_HANDLER_1 = new IndexedHandler(1);
    public static final IndexedHandler INDEXED_HANDLER_2 = new IndexedHandler(2);
    public static final MultiKindHandler HANDLER_4 = new MultiKindHandler((byte) 4);
    public static final MultiKindHandler HANDLER_5 = new MultiKindHandler((byte) 5);
    public static final MultiKindHandler HANDLER_6 = new MultiKindHandler((byte) 6);
    public static final MultiKindHandler HANDLER_7 = new MultiKindHandler((byte) 7);
    public static final MultiKindHandler HANDLER_8 = new MultiKindHandler((byte) 8);
    public static final MultiKindHandler HANDLER_9 = new MultiKindHandler((byte) 9);
    public static final MultiKindHandler HANDLER_10 = new MultiKindHandler((byte) 10);
    public static final MultiKindHandler HANDLER_12 = new MultiKindHandler((byte) 12);
    public static final MultiKindHandler HANDLER_13 = new MultiKindHandler((byte) 13);
    public static final MultiKindHandler HANDLER_14 = new MultiKindHandler((byte) 14);
    public static final MultiKindHandler HANDLER_15 = new MultiKindHandler((byte) 15);
    public static final MultiKindHandler HANDLER_16 = new MultiKindHandler((byte) 16);
    public static final DefaultHandler DEFAULT_HANDLER = new DefaultHandler((byte) 29);
    public static final MultiKindHandler HANDLER_18 = new MultiKindHandler((byte) 18);
    public static final MultiKindHandler HANDLER_19 = new MultiKindHandler((byte) 19);
    public static final ByteHandler BYTE_HANDLER_0 = new ByteHandler((byte) 0);
    public static final ByteHandler BYTE_HANDLER_1 = new ByteHandler((byte) 1);
    public static final ByteHandler BYTE_HANDLER_2 = new ByteHandler((byte) 2);
    public static final ByteHandler BYTE_HANDLER_3 = new ByteHandler((byte) 3);
    public static final MultiKindHandler HANDLER_21 = new MultiKindHandler((byte) 21);
    public static final MultiKindHandler HANDLER_22 = new MultiKindHandler((byte) 22);
    public static final MultiKindHandler HANDLER_23 = new MultiKindHandler((byte) 23);
    public static final MultiKindHandler HANDLER_24 = new MultiKindHandler((byte) 24);
    public static final MultiKindHandler HANDLER_25 = new MultiKindHandler((byte) 25);
    public static final MultiKindHandler HANDLER_26 = new MultiKindHandler((byte) 26);
    /**
     * Read only by install and toString, and set once, so an instance keeps one behaviour. Kinds
     * without a case there take the default paths.
     */
    public final byte kind;

    /**
     * Sets kind to 29, which install treats as the response-phase default and toString as the
     * plain Object form.
     */
    public MultiKindHandler() {
        this.kind = 29;
        new SizedBuffer(16);
        long[] values = LongArrays.DEFAULT;
        new Registry();
    }

    // Maps a read-only collection class to its counterpart; fails for any other class
    public static ClassModel toReadOnly(ClassModel model) {
        ClassKey key = ClassReflection.kotlinClassOf(model);
        String name = ReadOnlyMapping.NAME;
        // A class with no entry in the map gives null here and goes to the failure path below.
        ReadOnlyType readOnlyType = (ReadOnlyType) ReadOnlyMapping.MAP.get(key);
        if (readOnlyType != null) {
            return CollectionUtil.asJava(model).mapTo(readOnlyType);
        }
        // If failWith returns instead of throwing, the method yields null.
        io.sentry.TypeChecks.failWith("Given class ", model, " is not a read-only collection");
        return null;
    }

    @Override
    public final Object createDispatcher(ComponentLookup lookup) {
        Object executor = lookup.get(new Qualifier(Scheduler.class, Executor.class));
        // Null check: a missing executor throws NullPointerException before the cast and wrapping.
        executor.getClass();
        return IconCacheKt.asCoroutineDispatcher((Executor) executor);
    }

    @Override
    public final ProjectState createState(InstalledApp installedApp, Object obj) {
        State state = (State) obj;
        // Null-checks the state before pairing it with the installed app; a non-State object has
        // already thrown ClassCastException at the cast above.
        state.getClass();
        return new InstalledAppState(installedApp, state);
    }

    @Override
    public final boolean equivalent(Object obj, Object obj2) {
        // Returns false for every pair and every kind, even two references to one object, so no
        // two values are ever reported equivalent; this matches the NeverEqualPolicy name kind 14
        // prints.
        return false;
    }

    @Override
    public final Request create(RequestTarget target, String str, DeliveryPolicy deliveryPolicy, DeliveryPolicy deliveryPolicy2) {
        // All four arguments are null-checked first, so a null argument gives NullPointerException
        // rather than the IllegalArgumentException below; non-null input always ends in that
        // exception.
        target.getClass();
        str.getClass();
        deliveryPolicy.getClass();
        deliveryPolicy2.getClass();
        throw new IllegalArgumentException("This method should not be used.");
    }

    @Override
    public final boolean supports(Class cls) {
        // True for ProtoMessage itself and any subtype; messageInfoFor applies the same test.
        return ProtoMessage.class.isAssignableFrom(cls);
    }

    @Override
    public final void install(JmapPersistence jmapPersistence, PluginHandler handler) {
        try {
            // Each case casts handler to the type it needs; a mismatch throws ClassCastException,
            // which the catch below rethrows unchanged.
            switch (this.kind) {
                case 1: {
                    RequestHandler requestHandler = (RequestHandler) handler;
                    jmapPersistence.requestPipeline.intercept(ClientPhases.REQUEST, new InterceptorLambda(requestHandler, null, (byte) 0));
                    return;
                }
                case 18: {
                    TernaryFunction block = (TernaryFunction) handler;
                    Phase beforeReceive = new Phase("BeforeReceive", (byte) 2, false);
                    InterceptorPipeline pipeline = jmapPersistence.receivePipeline;
                    Phase receivePhase = ClientPhases.RECEIVE;
                    pipeline.getClass();
                    receivePhase.getClass();
                    // Register the new phase right before the receive phase unless it already exists
                    if (!pipeline.hasPhase(beforeReceive)) {
                        // Example: if RECEIVE sits at index 2, BeforeReceive is inserted at 2 and
                        // RECEIVE moves to 3, so the new phase comes just ahead of it.
                        int index = pipeline.indexOfPhase(receivePhase);
                        // -1 means RECEIVE is not in this pipeline, so there is nowhere to anchor
                        // the new phase and installation stops with an exception.
                        if (index == -1) {
                            throw new InvalidPhaseException("Phase " + receivePhase + " was not registered for this pipeline");
                        }
                        pipeline.phases.add(index, new PhaseEntry(beforeReceive, new PhaseRelation()));
                    }
                    // Runs whether the phase was newly inserted or already present.
                    pipeline.intercept(beforeReceive, new PhaseInterceptor((byte) 0, null, block));
                    return;
                }
                case 19: {
                    TernaryFunction block = (TernaryFunction) handler;
                    // Kinds 19 and 21 both intercept the SEND phase but wrap the block in
                    // different interceptor types.
                    jmapPersistence.sendPipeline.intercept(ClientPhases.SEND, new PhaseInterceptor((byte) 1, null, block));
                    return;
                }
                case 21: {
                    TernaryFunction block = (TernaryFunction) handler;
                    jmapPersistence.sendPipeline.intercept(ClientPhases.SEND, new SendInterceptor(block, null, (byte) 4));
                    return;
                }
                // Used for every kind without a case, 29 included; the handler must be a
                // ResponseHandler.
                default: {
                    ResponseHandler responseHandler = (ResponseHandler) handler;
                    jmapPersistence.receivePipeline.intercept(ClientPhases.RESPONSE, new InterceptorLambda(responseHandler, null, (byte) 4));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the compiler see that this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        // Only kind 14 gets a custom name; every other kind uses Object's default text.
        switch (this.kind) {
            case 14:
                return "NeverEqualPolicy";
            default:
                return super.toString();
        }
    }

    @Override
    public final MessageSchemaInfo messageInfoFor(Class cls) {
        // Same test as supports; other classes go to Checks.fail, and null is returned if that
        // call returns.
        if (!ProtoMessage.class.isAssignableFrom(cls)) {
            Checks.fail("Unsupported message type: ".concat(cls.getName()));
            return null;
        }
        try {
            // newMessageInfo is called with the argument 3 on the class's default instance, and
            // its result is cast.
            return (MessageSchemaInfo) ProtoMessage.getDefaultInstance(cls.asSubclass(ProtoMessage.class)).newMessageInfo(3);
        } catch (Exception e) {
            // Any Exception from the lookup, the call or the cast is logged as a warning and
            // turned into a null result, so callers have to handle null.
            ErrorReporter.warn("Unable to get message info for ".concat(cls.getName()), e);
            return null;
        }
    }

    /**
     * Used by the static fields above; any byte is accepted.
     */
    public MultiKindHandler(byte b) {
        this.kind = b;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
