/*
 * Implements a one-argument function whose behaviour is chosen by the byte kind fixed at
 * construction. invoke switches on kind and runs one of 29 numbered branches or the default. Each
 * branch casts the argument to the type it expects. It then either returns a value (a filtered or
 * copied object, a transition, a Boolean test on package data) or changes the argument, often by
 * registering handlers on a PluginBuilder or pipeline from its config. Case 16 builds another
 * instance with kind 21. All branches run inside one try block whose catch rethrows whatever was
 * thrown, unchanged.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BaseBundle;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.graphics.ShaderBrush;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ByteDispatchFunction implements Function1 {
    /**
     * Values 0 to 28 each have their own case; every other byte, including negative ones, runs the
     * default branch.
     */
    public final byte kind;

    public ByteDispatchFunction(byte kind) {
        this.kind = kind;
    }

    public ByteDispatchFunction(Object owner, byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any Throwable leaves through the catch below unchanged, including a ClassCastException
        // from an argument of the wrong type and the IOException case 12 can raise.
        try {
            switch (kind) {
                // Cases 0, 11, 13 and 14 only cast to Snapshot and return Unit, so a non-Snapshot
                // argument throws ClassCastException while null passes.
                case 0: {
                    Snapshot snapshot = (Snapshot) arg;
                    return Unit.INSTANCE;
                }
                case 1: {
                    ErrorDetail detail = (ErrorDetail) arg;
                    // Returns the same object typed as TypedErrorDetail; any other ErrorDetail,
                    // and null (instanceof is false for null), gives null.
                    if (detail instanceof TypedErrorDetail) {
                        return (TypedErrorDetail) detail;
                    }
                    return null;
                }
                case 2: {
                    AppSettings config = (AppSettings) arg;
                    // Returns whatever Config2.copy builds from config and these constant
                    // arguments, including the trailing int 8384511; which fields keep config's
                    // values is decided inside Config2.copy.
                    return Config2.copy(
                            config,
                            false,
                            false,
                            null,
                            false,
                            false,
                            null,
                            false,
                            false,
                            null,
                            null,
                            0,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            false,
                            false,
                            8384511
                    );
                }
                case 3: {
                    PagedSource pagedSource = (PagedSource) arg;
                    // Cases 3 and 4 ignore the PagedSource and build an enter or an exit
                    // transition from the same animationSpec(700, 6, null) call and argument 2, so
                    // both directions share these spec arguments.
                    return Transitions.enter(
                            CoroutineBuildersKt.animationSpec(700, 6, null),
                            2
                    );
                }
                case 4: {
                    PagedSource pagedSource = (PagedSource) arg;
                    return Transitions.exit(
                            CoroutineBuildersKt.animationSpec(700, 6, null),
                            2
                    );
                }
                case 5: {
                    StatusConfig keyParams = (StatusConfig) arg;
                    // The getClass calls in this method act as null checks, throwing
                    // NullPointerException before any field is touched.
                    keyParams.getClass();
                    // Case 18 reads hideUI and statuses from a StatusConfig when it runs, so only
                    // values written here before that point are read by that case.
                    keyParams.hideUI = false;

                    StatusOp op = new StatusOp(2, null);
                    keyParams.statuses.add(op);

                    return Unit.INSTANCE;
                }
                case 6: {
                    ShaderBrush shaderBrush = (ShaderBrush) arg;
                    // Delegates all work to BrushUtils.apply and returns Unit.
                    BrushUtils.apply(shaderBrush);
                    return Unit.INSTANCE;
                }
                case 7: {
                    ParamsBuilder paramsBuilder = (ParamsBuilder) arg;
                    paramsBuilder.getClass();
                    // Sets both flags to true and leaves the rest of the builder as it was.
                    paramsBuilder.ignoreUnknown = true;
                    paramsBuilder.lenient = true;
                    return Unit.INSTANCE;
                }
                case 8: {
                    // The raw argument goes straight to PaddingModifiers.wrap, and its result is
                    // returned.
                    return PaddingModifiers.wrap(arg);
                }
                case 9: {
                    PluginBuilder graph = (PluginBuilder) arg;
                    graph.getClass();

                    // Adds a PluginHandler(3, null) at Phases.before on the request pipeline of
                    // the builder's client.
                    graph.client.requestPipeline.intercept(
                            Phases.before,
                            new PluginHandler(3, null)
                    );

                    return Unit.INSTANCE;
                }
                case 10: {
                    Candidate params = (Candidate) arg;
                    // Every Candidate yields TRUE; any other type throws ClassCastException at the
                    // cast.
                    return Boolean.TRUE;
                }
                case 11: {
                    Snapshot snapshot = (Snapshot) arg;
                    return Unit.INSTANCE;
                }
                case 12: {
                    File file = (File) arg;
                    file.getClass();

                    // getCanonicalFile resolves "." and ".." segments and symbolic links, so
                    // "/data/./x/../y" becomes "/data/y" when no links are involved; its
                    // IOException is rethrown through the catch.
                    File canonicalFile = file.getCanonicalFile();
                    String absolutePath = canonicalFile.getAbsolutePath();
                    absolutePath.getClass();

                    return new CounterGuard(absolutePath);
                }
                case 13: {
                    Snapshot snapshot = (Snapshot) arg;
                    return Unit.INSTANCE;
                }
                case 14: {
                    Snapshot snapshot = (Snapshot) arg;
                    return Unit.INSTANCE;
                }
                case 15: {
                    ConfigBuilder builder = (ConfigBuilder) arg;
                    builder.getClass();
                    builder.applyDefaults();
                    return Unit.INSTANCE;
                }
                case 16: {
                    DispatchScope scope = (DispatchScope) arg;
                    scope.getClass();

                    // The kind-21 function only null-checks its argument, so this registers a
                    // no-op function with DispatcherProvider.current().
                    ByteDispatchFunction function = new ByteDispatchFunction((byte) 21);
                    scope.register(DispatcherProvider.current(), function);

                    return Unit.INSTANCE;
                }
                case 17: {
                    Object lock = ListenerRegistry.lock;
                    // Each listener is called with the same argument, in list order, while
                    // ListenerRegistry.lock is held. count is read once before the loop. An
                    // exception from one listener ends the loop, releases the lock and propagates,
                    // so the remaining listeners are not called.
                    synchronized (lock) {
                        List handlers = ListenerRegistry.listeners;
                        int count = handlers.size();

                        int index = 0;
                        while (index < count) {
                            Object handlerObject = handlers.get(index);
                            Function1 handler = (Function1) handlerObject;

                            handler.invoke(arg);
                            index++;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    PluginBuilder graph = (PluginBuilder) arg;
                    graph.getClass();
                    StatusConfig params = (StatusConfig) graph.config;

                    // statuses and authStatuses are passed through ListUtils.copyOf, and hideUI is
                    // read once here, all from the plugin's StatusConfig.
                    List statuses = ListUtils.copyOf(params.statuses);
                    List authStatuses = ListUtils.copyOf(params.authStatuses);
                    boolean hideUI = params.hideUI;

                    // Four handlers are installed: hideUI on setupRequest, statuses (kind 4) on
                    // onRequest, and authStatuses with kinds 0 and 1 on onResponse and
                    // afterResponse.
                    FlagHandler statusesEntry = new FlagHandler(hideUI, null);
                    graph.on(ComposeNodeKeys.setupRequest, statusesEntry);

                    ListHandler authSlotEntry = new ListHandler(statuses, null, (byte) 4);
                    graph.on(RequestHooks.onRequest, authSlotEntry);

                    ResponseHandler authSlotEntry2 = new ResponseHandler(authStatuses, null, (byte) 0);
                    graph.on(ResponseHooks.onResponse, authSlotEntry2);

                    ResponseHandler authorizationRequired = new ResponseHandler(authStatuses, null, (byte) 1);
                    graph.on(ResponseHooks.afterResponse, authorizationRequired);

                    return Unit.INSTANCE;
                }
                case 19: {
                    EngineScope scope = (EngineScope) arg;
                    scope.getClass();

                    LogConfig key = LoggingDefaults.config;

                    // The send pipeline gets LogStepHandler kind 0 at Phases.state; the receive
                    // pipeline gets LogRequestHandler bound to the scope and then LogStepHandler
                    // kind 1, both at Phases.monitoring, registered in that order.
                    LogStepHandler requestHandler = new LogStepHandler(3, null, (byte) 0);
                    scope.sendPipeline.intercept(Phases.state, requestHandler);

                    LogMessage requestKey = Phases.monitoring;
                    Pipeline stateMachine = scope.receivePipeline;

                    LogRequestHandler logRequest = new LogRequestHandler(scope, null);
                    stateMachine.intercept(requestKey, logRequest);

                    LogStepHandler f = new LogStepHandler(3, null, (byte) 1);
                    stateMachine.intercept(requestKey, f);

                    return Unit.INSTANCE;
                }
                case 20: {
                    Payload value = (Payload) arg;
                    // Only null-checks the Payload and returns Unit.
                    value.getClass();
                    return Unit.INSTANCE;
                }
                case 21: {
                    // Accepts any non-null argument; this is the function case 16 registers.
                    arg.getClass();
                    return Unit.INSTANCE;
                }
                case 22: {
                    PluginBuilder graph = (PluginBuilder) arg;
                    graph.getClass();
                    CharsetConfig params = (CharsetConfig) graph.config;

                    // Pairs of charset and weight from charsetQuality, ordered by KeyComparator
                    // kind 6; these form the weighted part of the header.
                    List sortedWeights = ListUtils.sortedWith(
                            MapUtils.toPairList(params.charsetQuality),
                            new KeyComparator((byte) 6)
                    );

                    Charset encoding = params.responseCharsetFallback;
                    LinkedHashMap weightMap = params.charsetQuality;

                    LinkedHashSet charsetSet = params.charsets;
                    List list = new ArrayList();

                    // Keeps configured charsets that have no weight entry, so a weighted charset
                    // appears only once, in the q-list. Example: charsets {A, B} with weights {B:
                    // 0.8} leaves [A].
                    Iterator it = charsetSet.iterator();
                    while (it.hasNext()) {
                        Object elem2 = it.next();
                        Charset key2 = (Charset) elem2;
                        boolean containsKey = weightMap.containsKey(key2);
                        if (!containsKey) {
                            list.add(elem2);
                        }
                    }

                    List sortedCharsets = ListUtils.sortedWith(list, new KeyComparator((byte) 5));
                    String resultString = null;

                    // The header value is only built when some configured charset differs from the default one
                    boolean hasNonDefault = false;
                    Iterator charsetIter = charsetSet.iterator();
                    while (charsetIter.hasNext()) {
                        Charset c = (Charset) charsetIter.next();
                        if (!Identity.equal(c, CharsetDefaults.utf8)) {
                            hasNonDefault = true;
                            break;
                        }
                    }
                    if (!hasNonDefault) {
                        Iterable chained = (Iterable) weightMap.keySet();
                        Iterator chainedIter = chained.iterator();
                        while (chainedIter.hasNext()) {
                            Charset c = (Charset) chainedIter.next();
                            if (!Identity.equal(c, CharsetDefaults.utf8)) {
                                hasNonDefault = true;
                                break;
                            }
                        }
                    }

                    if (hasNonDefault) {
                        StringBuilder sb = new StringBuilder();

                        // Unweighted names come first, comma-separated, then each weighted entry
                        // as name;q=value. Continuing the example, the result has the form
                        // "A,B;q=w", where w is round(80.0f) / 100.0.
                        for (Charset charset : (List<Charset>) sortedCharsets) {
                            int len = sb.length();
                            if (len > 0) {
                                sb.append(",");
                            }
                            Charset unwrapped = charset;
                            unwrapped.getClass();
                            String name = unwrapped.name();
                            name.getClass();
                            sb.append(name);
                        }

                        for (ListEntry entry : (List<ListEntry>) sortedWeights) {
                            Charset availableCharset = (Charset) entry.first;
                            float weightValue = ((Number) entry.second).floatValue();
                            int len = sb.length();
                            if (len > 0) {
                                sb.append(",");
                            }
                            // Weights must lie in 0..1 inclusive; 1.5 fails, and so does NaN,
                            // because both comparisons are false for it.
                            if (!(0.0f <= weightValue && weightValue <= 1.0f)) {
                                Assertions.failCheck("Check failed.");
                                return null;
                            }
                            float scaledWeight = weightValue * 100.0f;
                            // Dividing by 100.0 gives a double, so the q value is appended through
                            // StringBuilder.append(double).
                            double roundedWeight = ModifierBuilder.round(scaledWeight) / 100.0;

                            availableCharset.getClass();
                            String charsetName = availableCharset.name();
                            Objects.requireNonNull(charsetName);

                            StringBuilder tmpSb = new StringBuilder(charsetName);
                            tmpSb.append(";q=");
                            tmpSb.append(roundedWeight);
                            String entryStr = tmpSb.toString();

                            sb.append(entryStr);
                        }

                        resultString = sb.toString();
                    }

                    // The charset passed on is the first unweighted one. If every charset is
                    // weighted or none are configured, the top of sortedWeights is used, and
                    // CharsetDefaults.utf8 is used when there are no weights either.
                    Object firstCharset = ListUtils.firstOrNull(sortedCharsets);
                    Charset actualCharset = (Charset) firstCharset;

                    if (actualCharset == null) {
                        Object topWeight = ListUtils.firstOrNull(sortedWeights);
                        ListEntry topEntry = (ListEntry) topWeight;
                        Charset topCharset;
                        if (topEntry != null) {
                            topCharset = (Charset) topEntry.first;
                        } else {
                            topCharset = null;
                        }
                        if (topCharset == null) {
                            topCharset = CharsetDefaults.utf8;
                        }
                        actualCharset = topCharset;
                    }

                    // resultString stays null when the check above found only the default charset;
                    // the request handler gets it together with the chosen charset.
                    CharsetRequestHandler newHeader = new CharsetRequestHandler(resultString, actualCharset, null);

                    graph.on(ComposeNodeKeys.transformRequest, newHeader);

                    // The response side only gets responseCharsetFallback, registered for
                    // transformBody.
                    CharsetResponseHandler finalHeader = new CharsetResponseHandler(encoding, null);
                    graph.on(ResponseHooks.transformBody, finalHeader);

                    return Unit.INSTANCE;
                }
                case 23: {
                    PluginBuilder graph = (PluginBuilder) arg;
                    graph.getClass();
                    PluginConfig params = (PluginConfig) graph.config;

                    // The handler is built with the builder itself and kind 3 and runs on
                    // onRequest; the config read above is not passed to it.
                    PluginHandler adapter = new PluginHandler(graph, null, (byte) 3);

                    graph.on(RequestHooks.onRequest, adapter);

                    return Unit.INSTANCE;
                }
                case 24: {
                    PluginBuilder graph = (PluginBuilder) arg;
                    graph.getClass();
                    // Registers a SendHandler bound to the builder for the onSend hook.
                    SendHandler adapter = new SendHandler(graph, null);
                    graph.on(ResponseHooks.onSend, adapter);
                    return Unit.INSTANCE;
                }
                case 25: {
                    PluginBuilder graph = (PluginBuilder) arg;
                    graph.getClass();
                    TimeoutConfig params = (TimeoutConfig) graph.config;

                    Long requestTimeout = params.requestTimeout;
                    Long connectTimeout = params.connectTimeout;
                    Long socketTimeout = params.socketTimeout;

                    // Each timeout is a boxed Long that may be null, and all three are passed
                    // as-is to one handler on onRequest.
                    TimeoutHandler headerPair = new TimeoutHandler(requestTimeout, connectTimeout, socketTimeout, null);
                    PluginBuilder receiver = graph;

                    receiver.on(RequestHooks.onRequest, headerPair);

                    return Unit.INSTANCE;
                }
                case 26: {
                    InstallSummary summary = (InstallSummary) arg;
                    // Returns Unit for any InstallSummary; other types throw ClassCastException.
                    return Unit.INSTANCE;
                }
                case 27: {
                    PackageInfo packageInfo = (PackageInfo) arg;
                    // Returns true at the first "android.permission.INTERNET" entry; a null array
                    // or no such entry gives false.
                    String[] requestedPermissions = packageInfo.requestedPermissions;

                    if (requestedPermissions != null) {
                        for (String item : requestedPermissions) {
                            boolean isInternet = Identity.equal(
                                    item,
                                    "android.permission.INTERNET"
                            );
                            if (isInternet) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
                case 28: {
                    // status starts as Disabled and stays that way when applicationInfo is null or
                    // the app is not enabled.
                    PackageState defaultStatus = PackageState.Installed;
                    PackageState status = PackageState.Disabled;

                    PackageInfo packageInfo = (PackageInfo) arg;
                    ApplicationInfo appInfo = packageInfo.applicationInfo;

                    if (appInfo != null && appInfo.enabled) {
                        boolean isArchived;
                        Object isArchivedObj;

                        // The isArchived field is only present on newer platform versions
                        try {
                            java.lang.reflect.Field archivedField =
                                    ApplicationInfo.class.getField(
                                            "isArchived"
                                    );
                            // getField throws when the field is missing or not accessible; that
                            // Throwable is wrapped in Failure below.
                            Object fieldValue = archivedField.getBoolean(appInfo);

                            isArchivedObj = fieldValue;
                        } catch (Throwable throwable) {
                            isArchivedObj = new Failure(throwable);
                        }

                        // A Failure counts as false, so without the field the metadata check below
                        // decides.
                        boolean archived = isArchivedObj instanceof Failure;
                        if (archived) {
                            isArchivedObj = false;
                        }
                        isArchived = (boolean) isArchivedObj;

                        if (isArchived) {
                            status = PackageState.Archived;
                        } else {
                            appInfo = packageInfo.applicationInfo;
                            if (appInfo != null) {
                                BaseBundle metaData = appInfo.metaData;
                                // The "com.android.vending.archive" metadata key also marks the
                                // package archived when the field read false or was missing.
                                if (metaData != null && metaData.containsKey("com.android.vending.archive")) {
                                    status = PackageState.Archived;
                                } else {
                                    status = defaultStatus;
                                }
                            } else {
                                status = defaultStatus;
                            }
                        }
                    }

                    // True only when status ended as Installed: enabled, not archived by the field
                    // and without the metadata key.
                    boolean result = status == defaultStatus;

                    return result;
                }
                default: {
                    // Registers five LazySerializers named JsonPrimitive, JsonNull, JsonLiteral,
                    // JsonObject and JsonArray, wrapping LayoutNodeKey kinds 9 to 13 in that
                    // order.
                    ClassBuilder builder = (ClassBuilder) arg;
                    builder.getClass();

                    LayoutNodeKey primitiveHandler = new LayoutNodeKey((byte) 9);
                    LazySerializer wrappedPrimitive = new LazySerializer(primitiveHandler);
                    builder.register("JsonPrimitive", wrappedPrimitive);

                    LayoutNodeKey nullHandler = new LayoutNodeKey((byte) 10);
                    LazySerializer wrappedNull = new LazySerializer(nullHandler);
                    builder.register("JsonNull", wrappedNull);

                    LayoutNodeKey literalHandler = new LayoutNodeKey((byte) 11);
                    LazySerializer wrappedLiteral = new LazySerializer(literalHandler);
                    builder.register("JsonLiteral", wrappedLiteral);

                    LayoutNodeKey objectHandler = new LayoutNodeKey((byte) 12);
                    LazySerializer wrappedObject = new LazySerializer(objectHandler);
                    builder.register("JsonObject", wrappedObject);

                    LayoutNodeKey arrayHandler = new LayoutNodeKey((byte) 13);
                    LazySerializer wrappedArray = new LazySerializer(arrayHandler);
                    builder.register("JsonArray", wrappedArray);

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so the throw here never completes; it only lets the
            // statement compile as a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from getCanonicalFile) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
