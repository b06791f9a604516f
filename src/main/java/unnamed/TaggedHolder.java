/*
 * Bundles many unrelated callbacks and helpers into one class, where a byte tag and two untyped
 * slots, first and second, select the behavior and each constructor fixes what the slots hold. The
 * type-system interface methods mostly forward to TypeOps, passing this as the context where one
 * is needed. The HTTP callbacks onResponse and onFailure switch on kind to resume a pending
 * continuation, feed a result consumer, or finish a WebSocket upgrade and then run its
 * frame-reading loop. Other members each serve one setup: an operator registry keyed by opcode
 * code strings, a class-to-encoder lookup, a method-signature registry, a rate-limited packet
 * rejecter, whitespace scanners over a CharSequence driven by an IndexFinder, and a thread-bound
 * value. Methods that read first or second cast them to the type their setup stored, so calling
 * one on a holder built for another purpose fails with a ClassCastException.
 */
package unnamed;

import android.os.Parcel;
import android.view.WindowInsetsAnimation;

import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * One instance implements all of these interfaces, but only the methods that match the constructor
 * used find the right objects in first and second.
 */
public final class TaggedHolder implements HttpCallback, ValueSource, TaskCompleteListener, TaskContinuation, WordBoundary, TypeContext, PairConsumer {
    /**
     * Tag read by the byte constructor, onResponse, onFailure and toString; the dedicated
     * constructors set fixed values, for example 0 for the HTTP context and continuation pair, 10
     * for the packet writer, 17 for the thread-bound value and 18 for insets bounds.
     */
    public final byte kind;
    /**
     * Meaning depends entirely on kind: a map, a CharSequence, a session, an output stream, a
     * stored value and so on; nothing checks it before the casts in the methods below.
     */
    public Object first;
    /**
     * Companion slot whose type is set by the same constructor as first, such as a continuation,
     * an IndexFinder, a rate limiter or the owning thread.
     */
    public Object second;

    /**
     * Only tags 12 and 25 get prepared slots here; any other tag leaves both slots null until the
     * caller assigns them.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
        switch(kind) {
            case 12: {
                // Both maps preserve insertion order; encode later casts them to HashMap, which
                // LinkedHashMap satisfies.
                first = new LinkedHashMap<>();
                second = new LinkedHashMap<>();
                return;
            }
            case 25: {
                // Lookup table from an opcode's decimal code string to the group holding it,
                // filled by the registerGroup calls below and read by resolveReference.
                first = new HashMap<>();
                // Fallback group that resolveReference uses for any name missing from the lookup
                // table.
                second = new OperatorGroup((byte) 6);
                OperatorGroup bitwise = new OperatorGroup((byte) 0);
                // The list is taken by reference, so the adds below fill the group's own operator
                // list before it is registered.
                ArrayList bitwiseOps = bitwise.operators;
                bitwiseOps.add(Opcode.BITWISE_AND);
                bitwiseOps.add(Opcode.BITWISE_LEFT_SHIFT);
                bitwiseOps.add(Opcode.BITWISE_NOT);
                bitwiseOps.add(Opcode.BITWISE_OR);
                bitwiseOps.add(Opcode.BITWISE_RIGHT_SHIFT);
                bitwiseOps.add(Opcode.BITWISE_UNSIGNED_RIGHT_SHIFT);
                bitwiseOps.add(Opcode.BITWISE_XOR);
                // registerGroup copies keys at call time, so each group must be fully populated
                // before it is registered; an opcode added afterwards would have no entry.
                registerGroup(bitwise);
                OperatorGroup comparison = new OperatorGroup((byte) 1);
                ArrayList comparisonOps = comparison.operators;
                comparisonOps.add(Opcode.EQUALS);
                comparisonOps.add(Opcode.GREATER_THAN);
                comparisonOps.add(Opcode.GREATER_THAN_EQUALS);
                comparisonOps.add(Opcode.IDENTITY_EQUALS);
                comparisonOps.add(Opcode.IDENTITY_NOT_EQUALS);
                comparisonOps.add(Opcode.LESS_THAN);
                comparisonOps.add(Opcode.LESS_THAN_EQUALS);
                comparisonOps.add(Opcode.NOT_EQUALS);
                registerGroup(comparison);
                OperatorGroup control = new OperatorGroup((byte) 2);
                ArrayList controlOps = control.operators;
                controlOps.add(Opcode.APPLY);
                controlOps.add(Opcode.BLOCK);
                controlOps.add(Opcode.BREAK);
                controlOps.add(Opcode.CASE);
                controlOps.add(Opcode.DEFAULT);
                controlOps.add(Opcode.CONTINUE);
                controlOps.add(Opcode.DEFINE_FUNCTION);
                controlOps.add(Opcode.FN);
                controlOps.add(Opcode.IF);
                controlOps.add(Opcode.QUOTE);
                controlOps.add(Opcode.RETURN);
                controlOps.add(Opcode.SWITCH);
                controlOps.add(Opcode.TERNARY);
                registerGroup(control);
                OperatorGroup logical = new OperatorGroup((byte) 3);
                ArrayList logicalOps = logical.operators;
                logicalOps.add(Opcode.AND);
                logicalOps.add(Opcode.NOT);
                logicalOps.add(Opcode.OR);
                registerGroup(logical);
                OperatorGroup loops = new OperatorGroup((byte) 4);
                ArrayList loopOps = loops.operators;
                loopOps.add(Opcode.FOR_IN);
                loopOps.add(Opcode.FOR_IN_CONST);
                loopOps.add(Opcode.FOR_IN_LET);
                loopOps.add(Opcode.FOR_LET);
                loopOps.add(Opcode.FOR_OF);
                loopOps.add(Opcode.FOR_OF_CONST);
                loopOps.add(Opcode.FOR_OF_LET);
                loopOps.add(Opcode.WHILE);
                registerGroup(loops);
                OperatorGroup arithmetic = new OperatorGroup((byte) 5);
                ArrayList arithmeticOps = arithmetic.operators;
                arithmeticOps.add(Opcode.ADD);
                arithmeticOps.add(Opcode.DIVIDE);
                arithmeticOps.add(Opcode.MODULUS);
                arithmeticOps.add(Opcode.MULTIPLY);
                arithmeticOps.add(Opcode.NEGATE);
                arithmeticOps.add(Opcode.POST_DECREMENT);
                arithmeticOps.add(Opcode.POST_INCREMENT);
                arithmeticOps.add(Opcode.PRE_DECREMENT);
                arithmeticOps.add(Opcode.PRE_INCREMENT);
                arithmeticOps.add(Opcode.SUBTRACT);
                registerGroup(arithmetic);
                // If two groups ever share an opcode code, the group registered later replaces the
                // earlier one in the map, because put overwrites.
                OperatorGroup misc = new OperatorGroup((byte) 7);
                ArrayList miscOps = misc.operators;
                miscOps.add(Opcode.ASSIGN);
                miscOps.add(Opcode.CONST);
                miscOps.add(Opcode.CREATE_ARRAY);
                miscOps.add(Opcode.CREATE_OBJECT);
                miscOps.add(Opcode.EXPRESSION_LIST);
                miscOps.add(Opcode.GET);
                miscOps.add(Opcode.GET_INDEX);
                miscOps.add(Opcode.GET_PROPERTY);
                miscOps.add(Opcode.NULL);
                miscOps.add(Opcode.SET_PROPERTY);
                miscOps.add(Opcode.TYPEOF);
                miscOps.add(Opcode.UNDEFINED);
                miscOps.add(Opcode.VAR);
                registerGroup(misc);
                return;
            }
            default: {
                first = null;
                second = null;
                return;
            }
        }
    }

    /**
     * Returns a new builder whose flag is already set to true.
     */
    public static FlaggedBuilder createFlagged() {
        FlaggedBuilder builder = new FlaggedBuilder();
        builder.flag = true;
        return builder;
    }

    /**
     * Converts platform insets-animation bounds into a kind-18 holder storing both insets as
     * InsetsValue objects.
     */
    public static TaggedHolder fromBounds(WindowInsetsAnimation.Bounds bounds) {
        return new TaggedHolder(bounds);
    }

    @Override
    public final boolean isInlineClass(TypeHeadNode head) {
        // Pure delegations like this one keep no state of their own; the TypeOps helper does all
        // the work.
        return TypeOps.isInlineClass(head);
    }

    @Override
    public final TypeNode refineType(TypeNode type) {
        // Passes this holder as the type context so TypeOps can call back into the other interface
        // methods while refining.
        return TypeOps.refineType(this, type);
    }

    @Override
    public final TypeHeadNode headOf(PlainTypeNode type) {
        return TypeOps.headOf(type);
    }

    @Override
    public final boolean isNothingType(TypeNode type) {
        return TypeOps.isNothingType(type);
    }

    @Override
    public final CaptureKind toTypeProjection(CapturedNode captured) {
        return TypeOps.toTypeProjection(captured);
    }

    /**
     * Each call builds fresh primary and secondary pipelines; only the fallback may come from this
     * holder, and first is passed through as the configuration even when null.
     */
    public final PipelineSet build() {
        Logger primaryLogger = PrimaryPipeline.LOGGER;
        ArrayList primaryStages = new ArrayList<>();
        DefaultMarker marker = DefaultMarker.INSTANCE;
        ClockSource clock = ClockSource.SYSTEM;
        ModeOptions primaryOptions = new ModeOptions((byte) 6);
        // Primary and secondary chains come from separate builders, so the pipelines share no
        // chain instance.
        ChainBuilder primaryChainBuilder = new ChainBuilder((byte) 3);
        DefaultProvider.getDefault();
        DefaultMarker markerAgain = DefaultMarker.INSTANCE;
        Chain primaryChain = primaryChainBuilder.build();
        PrimaryPipeline primary = new PrimaryPipeline(clock, primaryOptions, primaryStages, primaryChain);
        Logger secondaryLogger = SecondaryPipeline.LOGGER;
        ClockSource secondaryClock = ClockSource.SYSTEM;
        IdentityHashMap identities = new IdentityHashMap<>();
        ArrayList secondaryStages = new ArrayList<>();
        ArrayList secondaryHandlers = new ArrayList<>();
        Chain secondaryChain = new ChainBuilder((byte) 3).build();
        SecondaryPipeline secondary = new SecondaryPipeline(secondaryHandlers, identities, secondaryStages, secondaryClock, secondaryChain);
        // A fallback already stored in second is reused as is; a fresh default one is built only
        // when second is null.
        FallbackPipeline fallback = (FallbackPipeline) this.second;
        if(fallback == null) {
            Logger fallbackLogger = FallbackPipeline.LOGGER;
            ArrayList fallbackStages = new ArrayList<>();
            ClockSource fallbackClock = ClockSource.SYSTEM;
            ModeOptions fallbackOptions = new ModeOptions((byte) 5);
            ArrayList fallbackLinks = new ArrayList<>();
            DefaultProvider.getDefault();
            Chain fallbackChain = new Chain(fallbackLinks);
            fallback = new FallbackPipeline(fallbackClock, fallbackOptions, fallbackStages, fallbackChain);
        }
        // first must hold a PipelineConfig or null here, otherwise the cast fails.
        return new PipelineSet(primary, secondary, fallback, (PipelineConfig) first);
    }

    @Override
    public final boolean hasFlexibleNullability(TypeNode type) {
        // getClass serves as a null check and throws NullPointerException for a null type.
        type.getClass();
        // True only when the lower and upper bounds disagree on nullability, for example a
        // non-null lower bound with a nullable upper bound; a plain type yields the same type for
        // both bounds and therefore false.
        return TypeOps.isMarkedNullable(getLowerBound(type)) != TypeOps.isMarkedNullable(getUpperBound(type));
    }

    @Override
    public final boolean hasRawType(TypeNode type) {
        type.getClass();
        // Non-plain types give a null plain type and so false.
        PlainType plain = TypeOps.asPlainType(type);
        return (plain != null ? TypeOps.asNotNullType(plain) : null) != null;
    }

    /**
     * Encoders are looked up by the exact runtime class of value, so a subclass without its own
     * entry is rejected even if its parent has one.
     */
    public final void encode(Object value, ByteArrayOutputStream stream) throws IOException {
        HashMap encoders;
        // first is the class-to-encoder map and second is handed to the context unchanged; both
        // come from the kind-12 constructor.
        EncoderContext context = new EncoderContext(stream, encoders = (HashMap) this.first, (HashMap) second);
        // A null value throws NullPointerException at getClass before any lookup.
        ObjectEncoder encoder = (ValueEncoder) encoders.get(value.getClass());
        if(encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(value.getClass()));
        }
        encoder.encode(value, context);
    }

    @Override
    public final PlainType asPlainType(TypeNodeBase type) {
        return TypeOps.asPlainType(type);
    }

    /**
     * Records a method under the key owner.name(parameters)return in the registry held by second,
     * with first as the owner string.
     */
    public final void registerMethod(String name, String descriptor, CommandAction action) {
        Map methods = ((MethodRegistry) this.second).methods;
        MethodSignatureBuilder builder = new MethodSignatureBuilder(this, name, descriptor);
        // The action fills the builder's parameters, return type and flags; everything below reads
        // what it left there.
        action.invoke(builder);
        String owner = (String) this.first;
        ArrayList parameters;
        // Descriptors are gathered in parameter order, and that order becomes part of the key.
        ArrayList parameterDescriptors = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters = builder.parameters, 10));
        for(RequestField parameter : (ArrayList<RequestField>) parameters) {
            parameterDescriptors.add((String) parameter.descriptor);
        }
        String returnDescriptor = (String) builder.returnType.descriptor;
        // Throws NullPointerException if the action never set a return descriptor.
        returnDescriptor.getClass();
        // Parameter descriptors are joined with an empty separator through the DESCRIPTOR
        // transform; a return descriptor longer than one character goes through StringJoins.wrap
        // with "L" and ';', while single-character ones are appended unchanged.
        String signature = new StringBuilder(name).append('(').append(ListUtils.joinToString(parameterDescriptors, "", null, null, JoinTransforms.DESCRIPTOR, 30)).append(')')
                .append(returnDescriptor.length() > 1 ? StringJoins.wrap(';', "L", returnDescriptor) : returnDescriptor).toString();
        // Registering the same owner and signature twice replaces the earlier MethodReference,
        // because put overwrites.
        String key = new StringBuilder(owner).append('.').append(signature).toString();
        TypeDescriptor returnType = (TypeDescriptor) builder.returnType.type;
        // Types are collected in a second pass over the same parameter list, so the type list
        // lines up index for index with the descriptors in the key.
        ArrayList parameterTypes = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters, 10));
        for(RequestField parameter : (ArrayList<RequestField>) parameters) {
            parameterTypes.add((TypeDescriptor) parameter.type);
        }
        methods.put(key, new MethodReference(returnType, parameterTypes, builder.flags));
    }

    /**
     * Steps backward through the IndexFinder in second until the character just before the index
     * in first is not whitespace, and returns that index.
     */
    @Override
    public final int findNonWhitespaceBefore(int index) {
        do {
            index = ((IndexFinder) second).previous(index);
            // A finder result of 0 also ends the scan, because charAt(index - 1) would then read
            // position -1.
            if(index == -1 || index == 0) {
                return -1;
            }
        }
        while(Character.isWhitespace(((CharSequence) first).charAt(index - 1)));
        return index;
    }

    /**
     * Cast accessor; valid only on a holder whose first slot was given a StoredEntry.
     */
    public final StoredEntry getStoredEntry() {
        return (StoredEntry) first;
    }

    @Override
    public final boolean isNullableType(PlainTypeNode type) {
        type.getClass();
        // True when TypeOps can view the type as a not-null wrapper.
        return TypeOps.asNotNullType(type) != null;
    }

    /**
     * Cast accessor; valid only on a holder whose first slot was given a StoredItem.
     */
    public final StoredItem getStoredItem() {
        return (StoredItem) first;
    }

    /**
     * The task argument is ignored; the handle in first is removed from the callbacks map of the
     * holder in second, as set up by the kind-22 constructor.
     */
    @Override
    public final void removeCallback(Task task) {
        ((Map) ((MultiTypeHolder) second).callbacks).remove((CompletionHandle) first);
    }

    /**
     * Cast accessor; first must be an ArrayList.
     */
    public final List getList() {
        return (ArrayList) first;
    }

    @Override
    public final boolean isUnitType(PlainTypeNode type) {
        return TypeOps.isUnitConstructor(TypeOps.headOf(type));
    }

    /**
     * Returns the stored value only on the thread that built this kind-17 holder; hasValue-style
     * checks must come first.
     */
    public final Object getValueOrFail() {
        if(isCurrentThread()) {
            return first;
        }
        // The null return below is reached only if this call comes back without throwing.
        Assertions.illegalState("No value in this thread (hasValue should be checked before)");
        return null;
    }

    @Override
    public final TypeExtras getExtras() {
        return null;
    }

    public final boolean isCurrentThread() {
        // Reference comparison against the thread captured in the kind-17 constructor.
        return (Thread) second == Thread.currentThread();
    }

    @Override
    public final TypeParamNode getTypeParameterOf(TypeHeadNode head) {
        return TypeOps.getTypeParameterOf(head);
    }

    /**
     * Builds a check state with three enabled flags and this holder as its type context, using the
     * default preparer and adjuster.
     */
    public final TypeCheckState createCheckState() {
        TypePreparer preparer = TypePreparer.DEFAULT;
        TypeAdjuster adjuster = TypeAdjuster.DEFAULT;
        return new TypeCheckState(true, true, true, this, preparer, adjuster);
    }

    /**
     * The action depends on kind: 0 resumes a coroutine-style continuation, 1 hands the response
     * to a consumer, and anything else completes a WebSocket upgrade.
     */
    @Override
    public final void onResponse(HttpCall call, HttpReply reply) {
        try {
            switch(kind) {
                case 0: {
                    // A canceled call is not resumed here.
                    if(!call.canceled) {
                        ((PendingContinuation) this.second).resumeWith(reply);
                    }
                    return;
                }
                case 1: {
                    // The body is captured before the consumer runs, so it can still be closed if
                    // the consumer throws.
                    ReplyBody body = reply.body;
                    try {
                        ((ResultConsumer) this.second).accept(new ResponseHolder(reply, body));
                    }
                    catch(Throwable e) {
                        // A failure while closing is attached as suppressed to the consumer's
                        // exception, which is the one rethrown, so the original cause is kept.
                        Throwable error = e;
                        if(body != null) {
                            try {
                                body.close();
                            }
                            catch(Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    // On the normal path the body is closed after the consumer returns; any close
                    // failure here reaches the outer catch.
                    if(body != null) {
                        body.close();
                    }
                    return;
                }
                default: {
                    UpgradeStreams streams;
                    try {
                        // checkUpgrade validates the handshake reply and returns the upgraded
                        // streams; an IOException means the upgrade is rejected.
                        streams = ((WebSocketSession) this.first).checkUpgrade(reply);
                    }
                    catch(IOException e) {
                        // After reporting the failure, the reply and both exchange streams are
                        // closed quietly so nothing stays open, and the handshake stops here.
                        WebSocketSession.failWebSocket((WebSocketSession) this.first, e, reply, 4);
                        HttpUtil.closeQuietly(reply);
                        StreamHolder exchange = reply.exchange;
                        if(exchange != null) {
                            HttpUtil.closeQuietly((SourceHandle) exchange.primary);
                        }
                        // reply.exchange is read again and null-checked separately before the
                        // second stream is closed.
                        StreamHolder exchangeAgain = reply.exchange;
                        if(exchangeAgain != null) {
                            HttpUtil.closeQuietly((SinkHandle) exchangeAgain.secondary);
                        }
                        return;
                    }
                    HeaderList headers = reply.headers;
                    int size = headers.size();
                    // All six negotiation results start unset, so a reply without the extension
                    // header produces a DeflateParameters with compression off and no unexpected
                    // values.
                    boolean perMessageDeflate = false;
                    boolean clientNoContextTakeover = false;
                    boolean serverNoContextTakeover = false;
                    boolean unexpectedValues = false;
                    Integer clientMaxWindowBits = null;
                    Integer serverMaxWindowBits = null;
                    // Parses the negotiated permessage-deflate parameters.
                    for(int i = 0; i < size; i++) {
                        // Header names are matched case-insensitively, and every matching header
                        // is parsed, so parameters split across several headers accumulate.
                        if(HeaderAccess.name(headers, i).equalsIgnoreCase("Sec-WebSocket-Extensions")) {
                            String header = HeaderAccess.value(headers, i);
                            int pos = 0;
                            while(pos < header.length()) {
                                // Finds the end of the current comma-separated extension, and the
                                // following calls find the end of its name at the first ';' and
                                // trim surrounding whitespace.
                                int extensionEnd = HttpUtil.delimiterOffsetDefault(header, ',', pos, 0, 4);
                                int extensionTokenEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd);
                                int extensionStart = HttpUtil.indexOfFirstNonWhitespace(header, pos, extensionTokenEnd);
                                String extension = header.substring(extensionStart, HttpUtil.indexOfLastNonWhitespace(header, extensionStart, extensionTokenEnd));
                                // Moves past the ';' so the parameter loop starts at the first
                                // parameter; when there is no ';' the position jumps past the
                                // comma and the parameter loop does not run.
                                pos = extensionTokenEnd + 1;
                                if(extension.equalsIgnoreCase("permessage-deflate")) {
                                    // Seeing permessage-deflate a second time marks the reply as
                                    // unexpected.
                                    if(perMessageDeflate) {
                                        unexpectedValues = true;
                                    }
                                    while(pos < extensionEnd) {
                                        int parameterEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd);
                                        // The '=' is searched only inside the current parameter,
                                        // so a parameter without one gets a null value.
                                        int equals = HttpUtil.delimiterOffset(header, '=', pos, parameterEnd);
                                        int nameStart = HttpUtil.indexOfFirstNonWhitespace(header, pos, equals);
                                        String parameterName = header.substring(nameStart, HttpUtil.indexOfLastNonWhitespace(header, nameStart, equals));
                                        String parameterValue;
                                        if(equals < parameterEnd) {
                                            equals++;
                                            int valueStart = HttpUtil.indexOfFirstNonWhitespace(header, equals, parameterEnd);
                                            parameterValue = header.substring(valueStart, HttpUtil.indexOfLastNonWhitespace(header, valueStart, parameterEnd));
                                            // Surrounding quotes are stripped, so "\"10\"" becomes
                                            // 10; a lone quote character is left alone because of
                                            // the length check.
                                            if(parameterValue.length() >= 2 && Strings.startsWith(parameterValue, "\"", false) && Strings.endsWith(parameterValue, "\"")) {
                                                parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
                                            }
                                        }
                                        else {
                                            parameterValue = null;
                                        }
                                        // Skips past the ';' so the next iteration begins at the
                                        // following parameter.
                                        pos = parameterEnd + 1;
                                        if(parameterName.equalsIgnoreCase("client_max_window_bits")) {
                                            // A repeated client_max_window_bits is flagged, and
                                            // its value then replaces the earlier one.
                                            if(clientMaxWindowBits != null) {
                                                unexpectedValues = true;
                                            }
                                            if(parameterValue != null) {
                                                // A missing or non-numeric value leaves this null,
                                                // which falls through to the unexpected flag at the
                                                // end of the loop body.
                                                clientMaxWindowBits = NumberParsing.toIntOrNull(parameterValue);
                                            }
                                            else {
                                                clientMaxWindowBits = null;
                                            }
                                            if(clientMaxWindowBits != null) {
                                                continue;
                                            }
                                        }
                                        else {
                                            // The no-context-takeover flags must appear at most
                                            // once and take no value; either violation is flagged,
                                            // but the flag is still recorded.
                                            if(parameterName.equalsIgnoreCase("client_no_context_takeover")) {
                                                if(clientNoContextTakeover) {
                                                    unexpectedValues = true;
                                                }
                                                if(parameterValue != null) {
                                                    unexpectedValues = true;
                                                }
                                                clientNoContextTakeover = true;
                                                continue;
                                            }
                                            // Any parameter name not handled here reaches the
                                            // unexpected flag below.
                                            if(!parameterName.equalsIgnoreCase("server_max_window_bits")) {
                                                if(parameterName.equalsIgnoreCase("server_no_context_takeover")) {
                                                    if(serverNoContextTakeover) {
                                                        unexpectedValues = true;
                                                    }
                                                    if(parameterValue != null) {
                                                        unexpectedValues = true;
                                                    }
                                                    serverNoContextTakeover = true;
                                                    continue;
                                                }
                                            }
                                            else {
                                                // Same rules as the client value: a duplicate is
                                                // flagged, and a missing or non-numeric value falls
                                                // through to the unexpected flag.
                                                if(serverMaxWindowBits != null) {
                                                    unexpectedValues = true;
                                                }
                                                if(parameterValue != null) {
                                                    serverMaxWindowBits = NumberParsing.toIntOrNull(parameterValue);
                                                }
                                                else {
                                                    serverMaxWindowBits = null;
                                                }
                                                if(serverMaxWindowBits != null) {
                                                    continue;
                                                }
                                            }
                                        }
                                        // Reached only by an unknown parameter name or a
                                        // window-bits parameter without a parseable number.
                                        unexpectedValues = true;
                                    }
                                    // Set after the parameters so that a later, second
                                    // permessage-deflate entry is caught by the duplicate check
                                    // above.
                                    perMessageDeflate = true;
                                }
                                else {
                                    // Any extension other than permessage-deflate is treated as
                                    // unexpected.
                                    unexpectedValues = true;
                                }
                            }
                        }
                    }
                    // Stored on the session before the validity check, so the writer and reader
                    // built below see the same parameters even when the session is being closed.
                    DeflateParameters parameters = new DeflateParameters(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unexpectedValues);
                    ((WebSocketSession) this.first).extensions = parameters;
                    // Operator precedence makes this: unexpected, or any client window size, or a
                    // server window size outside 8 to 15; for example server_max_window_bits=10
                    // passes, while 16 or any client_max_window_bits value closes the session.
                    if(unexpectedValues || clientMaxWindowBits != null || serverMaxWindowBits != null && !(8 <= serverMaxWindowBits && serverMaxWindowBits < 16)) {
                        WebSocketSession closingSession = (WebSocketSession) this.first;
                        // Pending frames are cleared under the session lock before the close frame
                        // is queued, so no queued message goes out ahead of it; setup below still
                        // runs afterwards.
                        synchronized(closingSession) {
                            closingSession.pendingFrames.clear();
                            closingSession.close(1010, "unexpected Sec-WebSocket-Extensions in response header");
                        }
                    }
                    // The redacted URL becomes part of the session name, which also names the ping
                    // task.
                    String name = HttpInfo.NAME + " WebSocket " + ((OutgoingRequest) this.second).url.redact();
                    WebSocketSession session = (WebSocketSession) this.first;
                    StreamHolder holder = new StreamHolder(streams);
                    DeflateParameters extensions = session.extensions;
                    // Throws NullPointerException if no extension parameters were stored on the
                    // session.
                    extensions.getClass();
                    // Writer, streams and name are assigned under the session lock, so frames
                    // queued concurrently see a complete writer.
                    synchronized(session) {
                        session.name = name;
                        session.streams = holder;
                        session.writer = new FrameWriter((OutputBuffer) holder.tertiary, session.random, extensions.perMessageDeflate, extensions.clientNoContextTakeover, session.minimumDeflateSize);
                        session.writerTask = new WriterTask(session);
                        long pingInterval = session.pingIntervalMillis;
                        // A ping interval of 0 disables pings; otherwise the first ping runs one
                        // interval after the open, for example 30000 ms becomes 30,000,000,000 ns.
                        if(pingInterval != 0L) {
                            long pingIntervalNanos = TimeUnit.MILLISECONDS.toNanos(pingInterval);
                            TaskQueue queue = session.taskQueue;
                            String pingName = name.concat(" ping");
                            PingTask ping = new PingTask((byte) 1, pingIntervalNanos, session);
                            queue.schedule(new NamedTask(pingName, ping), pingIntervalNanos);
                        }
                        // Frames queued before the writer existed are flushed immediately.
                        if(!session.pendingFrames.isEmpty()) {
                            session.runWriter();
                        }
                    }
                    // The reader uses the server-side context-takeover setting, while the writer
                    // above uses the client-side one.
                    session.reader = new FrameReader((InputBuffer) holder.secondary, session, extensions.perMessageDeflate, extensions.serverNoContextTakeover);
                    WebSocketSession readingSession = (WebSocketSession) this.first;
                    try {
                        readingSession.listener.target.onOpen(reply);
                        // A receivedCloseCode of -1 means no close frame has arrived yet, so
                        // frames are processed until one does.
                        while(readingSession.receivedCloseCode == -1) {
                            FrameReader reader = readingSession.reader;
                            reader.getClass();
                            reader.processNextFrame();
                        }
                    }
                    catch(Exception e) {
                        // Any failure from the listener or a frame ends the loop and fails the
                        // socket, and finishReader runs in every case.
                        WebSocketSession.failWebSocket(readingSession, e, null, 6);
                    }
                    finally {
                        readingSession.finishReader();
                    }
                    return;
                }
            }
        }
        catch(Throwable thrown) {
            // Rethrows any throwable unchanged, including checked exceptions such as close
            // failures, even though this callback declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Handles a failed trigger registration on the service's worker thread by re-queuing the
     * request and either scheduling a retry or giving up for now.
     */
    public final void handleRegisterFailure(Throwable e) {
        TriggerService service = (TriggerService) this.second;
        service.checkOnWorkerThread();
        ServiceHost host = (ServiceHost) service.host;
        // Clears the in-progress flag and puts the failed request back in the pending list before
        // any retry decision is made.
        service.registering = false;
        service.pendingTriggers().add((TriggerRequest) first);
        // The limit is read from configuration on every failure, so a changed value takes effect
        // at the next failure.
        int retryLimit = (Integer) ConfigFlags.TRIGGER_RETRY_LIMIT.get(null);
        // Once the attempt counter passes the limit it resets to 1 and no retry is scheduled; the
        // request waits in the pending list.
        if(service.retryAttempts > retryLimit) {
            service.retryAttempts = 1;
            ServiceLogger logger = host.logger;
            ServiceHost.requireInitialized(logger);
            logger.errorLog.log("registerTriggerAsync failed. May try later. App ID, throwable", ServiceLogger.safe(host.identity().getAppId()),
                    ServiceLogger.safe(e.toString()));
            return;
        }
        ServiceLogger logger = host.logger;
        ServiceHost.requireInitialized(logger);
        logger.errorLog.logDetailed("registerTriggerAsync failed. App ID, delay in seconds, throwable", ServiceLogger.safe(host.identity().getAppId()),
                ServiceLogger.safe(String.valueOf(service.retryAttempts)), ServiceLogger.safe(e.toString()));
        // The delay is the attempt counter times 1000: counters 1, 2, 4, 8 give delays of 1000,
        // 2000, 4000 and 8000, matching the seconds value written to the log.
        int attempts = service.retryAttempts;
        DelayedTask retryTask = service.retryTask;
        // The retry task is created once and reused for all later failures.
        if(retryTask == null) {
            retryTask = new DelayedTask(service, host, (byte) 1);
            service.retryTask = retryTask;
        }
        retryTask.schedule(attempts * 1000L);
        // Doubles the retry delay after each failure.
        service.retryAttempts <<= 1;
    }

    @Override
    public final SupertypePolicy expandAbbreviation(PlainTypeNode type) {
        return TypeOps.expandAbbreviation(this, type);
    }

    // Answers TCP packets with a reset and UDP packets with an ICMP unreachable, rate-limited.
    public final void sendPacket(int length, long nanos, byte[] packet) throws IOException {
        byte[] reply = null;
        PacketInfo info;
        // Packets shorter than the 20-byte minimum IPv4 header are ignored, and nothing is sent.
        if(length >= 20) {
            byte versionByte = packet[0];
            // The IP version is the high nibble of the first byte, so 0x45 gives 4.
            int version = (versionByte & 0xff) >> 4;
            if(version != 4) {
                // IPv6 uses its fixed 40-byte header: next header at byte 6, source address in
                // bytes 8 to 24 and destination in bytes 24 to 40.
                if(version == 6 && length >= 40) {
                    info = PacketParser.parse(packet, length, 6, packet[6] & 0xff, 40, ArrayUtils.copyRange(packet, 8, 24), ArrayUtils.copyRange(packet, 24, 40));
                }
                else {
                    info = null;
                }
            }
            else {
                // The low nibble counts 32-bit words, so 0x45 gives 5 × 4 = 20 header bytes.
                int headerLength = (versionByte & 0xf) << 2;
                // The fragment-offset bits must be zero, so only unfragmented packets or first
                // fragments are answered; the protocol is at byte 9 and the addresses are at bytes
                // 12 to 20.
                if(headerLength >= 20 && length >= headerLength && (PacketParser.readShort(packet, 6) & 0x1fff) == 0) {
                    info = PacketParser.parse(packet, length, 4, packet[9] & 0xff, headerLength, ArrayUtils.copyRange(packet, 12, 16), ArrayUtils.copyRange(packet, 16, 20));
                }
                else {
                    info = null;
                }
            }
        }
        else {
            info = null;
        }
        if(info != null) {
            byte[] source = info.sourceAddress;
            byte[] destination = info.destinationAddress;
            byte protocol = info.protocol;
            if(protocol == 6) {
                // A reset is never answered, so two endpoints cannot trade resets back and forth.
                if(!info.isReset) {
                    byte[] tcp = new byte[20];
                    // Ports are swapped so the reset travels back to the sender.
                    MiscHelpers.writeShort(tcp, 0, info.destinationPort);
                    MiscHelpers.writeShort(tcp, 2, info.sourcePort);
                    // If the incoming segment carries an ACK, the reset reuses that acknowledgment
                    // number as its sequence number and sets only RST; otherwise it acknowledges
                    // sequence + 1 and sets RST plus ACK.
                    if(info.hasAck) {
                        MiscHelpers.writeInt(4, info.acknowledgment, tcp);
                        MiscHelpers.writeInt(8, 0L, tcp);
                        tcp[13] = 4;
                    }
                    else {
                        MiscHelpers.writeInt(4, 0L, tcp);
                        MiscHelpers.writeInt(8, info.sequence + 1L, tcp);
                        tcp[13] = 20;
                    }
                    // Data offset of five 32-bit words, which is the 20-byte header with no
                    // options.
                    tcp[12] = 80;
                    // Window is zero, and the checksum field stays zero until it is computed next
                    // over the pseudo-header with the addresses in reply order.
                    MiscHelpers.writeShort(tcp, 14, 0);
                    MiscHelpers.writeShort(tcp, 16, MiscHelpers.computeCombinedChecksum(destination, source, 6, tcp));
                    reply = MiscHelpers.buildIpPacket(info, 6, tcp);
                }
            }
            else if(protocol == 17) {
                byte ipVersion = info.version;
                int icmpProtocol = 1;
                boolean ipv4 = ipVersion == 4;
                // The ICMP body quotes the start of the offending packet: up to quoteLength bytes
                // for IPv4 and up to 1232 bytes for IPv6, never more than was received.
                byte[] quoted = ArrayUtils.copyRange(packet, 0, Math.min(length, ipv4 ? info.quoteLength : 1232));
                if(quoted.length != 0) {
                    byte[] icmp = new byte[quoted.length + 8];
                    // Type and code select port unreachable: 3/3 in ICMP and 1/4 in ICMPv6.
                    icmp[0] = (byte) (ipv4 ? 3 : 1);
                    icmp[1] = (byte) (ipv4 ? 3 : 4);
                    // The quoted bytes are placed after the 8-byte ICMP header.
                    ArrayUtils.copyInto(quoted, icmp, 8, 0, 0, 12);
                    // The IPv4 ICMP checksum covers only the message; ICMPv6 includes the
                    // pseudo-header with next header 58.
                    MiscHelpers.writeShort(icmp, 2, ipv4 ? MiscHelpers.onesComplementChecksum(icmp, 0) : MiscHelpers.computeCombinedChecksum(destination, source, 58, icmp));
                    reply = MiscHelpers.buildIpPacket(info, !ipv4 ? 58 : icmpProtocol, icmp);
                }
            }
            if(reply != null) {
                // Token bucket: it refills at 200 tokens per second up to 400, and each reply
                // costs one token.
                RateLimiter limiter = (RateLimiter) this.second;
                long lastNanos = limiter.lastNanos;
                // The first reply only records the time and spends from the full bucket set up by
                // the constructor.
                if(lastNanos == Long.MIN_VALUE) {
                    limiter.lastNanos = nanos;
                }
                else {
                    long elapsed = nanos - lastNanos;
                    // A clock going backwards counts as no elapsed time; for example 0.5 s with 10
                    // tokens gives 10 + 100 = 110.
                    double seconds = (elapsed < 0L ? 0L : elapsed) / 1E09;
                    double refilled = seconds * 200.0 + limiter.tokens;
                    limiter.tokens = refilled > 400.0 ? 400.0 : refilled;
                    limiter.lastNanos = nanos;
                }
                double tokens = limiter.tokens;
                // With less than one token the reply is silently dropped.
                if(!(tokens < 1.0)) {
                    limiter.tokens = tokens - 1.0;
                    ((OutputStream) this.first).write(reply);
                    return;
                }
            }
        }
    }

    @Override
    public final Collection getSupertypesOf(PlainTypeNode type) {
        return TypeOps.getSupertypesOf(this, type);
    }

    /**
     * Drops the reference held in second.
     */
    public final void clearSecond() {
        second = null;
    }

    @Override
    public final TypeNode getSimplified(TypeNode type) {
        return TypeOps.getSimplified(type);
    }

    /**
     * Rebuilds platform bounds from the two InsetsValue slots of a kind-18 holder, after the API
     * check.
     */
    public final WindowInsetsAnimation.Bounds getBoundsFromFields() {
        BoundsCompat.checkApi();
        return BoundsCompat.create(((InsetsValue) first).toPlatform(), ((InsetsValue) second).toPlatform());
    }

    /**
     * Steps through the IndexFinder's previous positions until the character at the index in first
     * is not whitespace, and returns that index or -1 when the finder runs out.
     */
    @Override
    public final int skipWhitespaceForward(int index) {
        do {
            index = ((IndexFinder) second).previous(index);
            if(index == -1) {
                return -1;
            }
        }
        while(Character.isWhitespace(((CharSequence) first).charAt(index)));
        return index;
    }

    @Override
    public final List getItems(Integer index) {
        // The wrapped source is always asked with a null index; the given index is used only for
        // the appended items.
        List items = ((ValueSource) first).getItems(null);
        ItemState state = (ItemState) this.second;
        int anchor = state.anchor;
        // A negative anchor means there is nothing to add, so the source items are returned
        // unchanged.
        if(anchor < 0) {
            return items;
        }
        return ListUtils.plus(items, ItemLists.create(state, index, anchor, state.itemsAt(state.source, anchor)));
    }

    /**
     * Each opcode is keyed by the decimal string of its code, for example code 7 gives "7"; a code
     * already present is overwritten by this group.
     */
    public final void registerGroup(OperatorGroup group) {
        for(Opcode opcode : (ArrayList<Opcode>) group.operators) {
            String key = Integer.valueOf(opcode.code).toString();
            ((HashMap) first).put(key, group);
        }
    }

    @Override
    public final void recordType(PlainTypeNode type) {
        TypeOps.recordType(type);
    }

    /**
     * Validates the state, then routes identifiers to the operator group registered for their
     * name; every other expression is returned unchanged.
     */
    public final Expression resolveReference(StateHolder2 state, Expression expression) {
        StateChecks.validate(state);
        if(expression instanceof IdentifierNode) {
            IdentifierNode identifier = (IdentifierNode) expression;
            ArrayList arguments = identifier.arguments;
            String name = identifier.name;
            HashMap groups = (HashMap) this.first;
            // Names are matched against the opcode code strings built by registerGroup; an
            // unregistered name goes to the fallback group in second.
            return (groups.containsKey(name) ? (OperatorGroup) groups.get(name) : (OperatorGroup) second).evaluate(name, state, arguments);
        }
        return expression;
    }

    @Override
    public final int countTypeArguments(TypeHeadNode head) {
        return TypeOps.countTypeArguments(head);
    }

    /**
     * Returns the range's upper bound when the type is a range that has one; otherwise the type
     * itself as a plain type.
     */
    @Override
    public final PlainTypeNode getUpperBound(TypeNode type) {
        type.getClass();
        RangeType range = TypeOps.asRangeType(type);
        if(range != null) {
            PlainType upper = TypeOps.upperBound(range);
            if(upper != null) {
                return upper;
            }
        }
        PlainType plain = TypeOps.asPlainType(type);
        // Throws NullPointerException when the type is neither a range with an upper bound nor a
        // plain type.
        plain.getClass();
        return plain;
    }

    @Override
    public final CapturedNode toTypeConstructor(PlainTypeBase type) {
        return TypeOps.asCapturedType(this, type);
    }

    /**
     * Intersects resolved types: an empty list is rejected, a single type is returned as is, and
     * several are intersected by their bounds.
     */
    @Override
    public final TypeNode intersectTypes(ArrayList types) {
        int size = types.size();
        if(size != 0) {
            if(size != 1) {
                ArrayList lowerTypes = new ArrayList<>(CollectionUtils.sizeOrDefault(types, 10));
                Iterator iterator = types.iterator();
                boolean hasError = false;
                boolean hasRange = false;
                while(iterator.hasNext()) {
                    ResolvedType type = (ResolvedType) iterator.next();
                    // Error status is accumulated over every element, but the decision waits until
                    // the loop has finished.
                    hasError = hasError || ComposedModifierChain.isError(type);
                    PlainType plain;
                    if(type instanceof PlainType) {
                        plain = (PlainType) type;
                    }
                    else {
                        // Only plain and range types are expected; anything else goes to
                        // Unreachable.fail.
                        if(!(type instanceof RangeType)) {
                            Unreachable.fail();
                            return null;
                        }
                        // For a range, its lower bound joins the lower list and the result will
                        // have to be a range as well.
                        plain = ((RangeType) type).lower;
                        hasRange = true;
                    }
                    lowerTypes.add(plain);
                }
                // Any error element turns the whole result into an error type whose details are
                // the list's text.
                if(hasError) {
                    String[] details = {types.toString()};
                    return ErrorTypes.create(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, details);
                }
                TypeIntersector intersector = TypeIntersector.INSTANCE;
                // With only plain elements, the lower list is the types themselves and one
                // intersection suffices.
                if(!hasRange) {
                    return intersector.intersect(lowerTypes);
                }
                ArrayList upperTypes = new ArrayList<>(CollectionUtils.sizeOrDefault(types, 10));
                Iterator upperIterator = types.iterator();
                while(upperIterator.hasNext()) {
                    // Each element is mapped through upperIfFlexible to form the upper side, and
                    // the result is a range from the lower intersection to the upper one.
                    upperTypes.add(ParcelWriter.upperIfFlexible((ResolvedType) upperIterator.next()));
                }
                return PaddingModifiers.create(intersector.intersect(lowerTypes), intersector.intersect(upperTypes));
            }
            // Exactly one element: returned without intersecting.
            return (ResolvedType) ListUtils.single(types);
        }
        Assertions.illegalState("Expected some types");
        return null;
    }

    @Override
    public final TypeArgNode asTypeArgument(TypeNode type) {
        return TypeOps.asTypeArgument(type);
    }

    @Override
    public final TypeArgNode getProjectionOf(CapturedHead head) {
        return TypeOps.getProjectionOf(head);
    }

    @Override
    public final boolean identicalArguments(PlainTypeNode type, PlainTypeNode other) {
        return TypeOps.identicalArguments(type, other);
    }

    @Override
    public final boolean hasBoundReference(TypeParamNode parameter, TypeHeadNode head) {
        return TypeOps.hasBoundReference(parameter, head);
    }

    @Override
    public final TypeParamNode getTypeParameter(TypeHeadNode head, int index) {
        return TypeOps.getTypeParameter(head, index);
    }

    /**
     * Sends a request to the remote service: the callback binder, the parameters and the config
     * name are written in that order and then transacted with code 4.
     */
    @Override
    public final void accept(Object client, Object completion) {
        ClientConfig config = (ClientConfig) this.first;
        RequestParams params = (RequestParams) this.second;
        ServiceClient serviceClient = (RemoteClient) client;
        CompletionHandle handle = (CompletionHandle) completion;
        // The binder wraps the completion handle so the service can report back through it.
        CallbackBinder binder = new CallbackBinder(handle, (byte) 1);
        BinderProxy proxy = (RemoteService) serviceClient.getService();
        String configName = config.name;
        Parcel parcel = proxy.obtainData();
        int parcelVersion = ParcelHelper.VERSION;
        // Parcel contents are read back by position, so the order of these three writes defines
        // what the receiving side must read.
        parcel.writeStrongBinder(binder);
        ParcelHelper.writeParcelable(parcel, params);
        parcel.writeString(configName);
        proxy.transact(parcel, 4);
    }

    @Override
    public final int argumentCount(TypeNode type) {
        return TypeOps.argumentCount(type);
    }

    /**
     * Steps forward through the IndexFinder until the character just before the index in first is
     * not whitespace, and returns that index or -1 when the finder runs out.
     */
    @Override
    public final int skipWhitespaceBackward(int index) {
        do {
            index = ((IndexFinder) second).next(index);
            if(index == -1) {
                return -1;
            }
        }
        while(Character.isWhitespace(((CharSequence) first).charAt(index - 1)));
        return index;
    }

    @Override
    public final boolean isFunctionalClass(CapturedNode captured) {
        // True exactly for LegacyCapturedType instances.
        return captured instanceof LegacyCapturedType;
    }

    /**
     * Both arguments must be TypeHead instances; identical heads, heads the HeadEquality in second
     * accepts, or heads linked by the optional match map in first count as a match.
     */
    @Override
    public final boolean isSubtypeWithPrecision(TypeHeadNode head, TypeHeadNode other) {
        head.getClass();
        other.getClass();
        if(head instanceof TypeHead) {
            if(other instanceof TypeHead) {
                // Equal heads skip every other check and return true below.
                if(!TypeOps.areEqualHeads(head, other)) {
                    TypeHead typeHead = (TypeHead) head;
                    TypeHead otherHead = (TypeHead) other;
                    HashMap matches = (HashMap) this.first;
                    if(!((HeadEquality) this.second).areEqual(typeHead, otherHead)) {
                        // The map may be null, in which case only the two equality checks decide.
                        if(matches != null) {
                            TypeHead headMatch = (TypeHead) matches.get(typeHead);
                            TypeHead otherMatch = (TypeHead) matches.get(otherHead);
                            // A mapping in either direction counts: with {X → Y}, both (X, Y) and
                            // (Y, X) return true.
                            if(headMatch != null && headMatch.equals(otherHead) || otherMatch != null && otherMatch.equals(typeHead)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return true;
            }
            // Non-TypeHead arguments are rejected through Assertions.illegalArgument; the false
            // return is reached only if that call comes back.
            Assertions.illegalArgument("Failed requirement.");
            return false;
        }
        Assertions.illegalArgument("Failed requirement.");
        return false;
    }

    @Override
    public final SubstitutorNode getSubstitutor() {
        // Always throws; this context provides no substitutor.
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * Unwraps a not-null wrapper to its original type, then reports whether TypeOps can produce a
     * captured view of it.
     */
    @Override
    public final boolean hasAnnotation(PlainTypeNode type) {
        PlainType plain = TypeOps.asPlainType(type);
        CapturedNode captured;
        if(plain != null) {
            NotNullType notNull = TypeOps.asNotNullType(plain);
            if(notNull != null) {
                PlainType original = notNull.original;
                if(original != null) {
                    plain = original;
                }
            }
            captured = TypeOps.asCapturedType(this, plain);
        }
        else {
            captured = null;
        }
        return captured != null;
    }

    @Override
    public final PlainTypeNode makeUnrefined(PlainTypeNode type) {
        // Returns the type with nullability turned off.
        return TypeOps.withNullability(type, false);
    }

    @Override
    public final boolean isStubType(TypeNode type) {
        type.getClass();
        // getClass throws NullPointerException for a null type before the instanceof test.
        return type instanceof StubTypeNode;
    }

    @Override
    public final PlainTypeNode upperBound(RangeTypeNode range) {
        return TypeOps.upperBound(range);
    }

    @Override
    public final void markAsNotNull(PlainTypeNode type) {
        TypeOps.markAsNotNull(type);
    }

    @Override
    public final PlainTypeNode lowerBound(RangeTypeNode range) {
        return TypeOps.lowerBound(range);
    }

    @Override
    public final RangeTypeNode asRangeType(TypeNode type) {
        return TypeOps.asRangeType(type);
    }

    @Override
    public final boolean isNothingOrError(TypeArgNode argument) {
        return TypeOps.isNothingOrError(argument);
    }

    /**
     * Plain types use their own head; other types use the head of their lower bound.
     */
    @Override
    public final TypeHeadNode getLowerBoundHead(TypeNode type) {
        type.getClass();
        PlainTypeNode plain = TypeOps.asPlainType(type);
        return TypeOps.headOf(plain == null ? getLowerBound(type) : plain);
    }

    /**
     * Counts arguments for a plain type or a TypeArgList; any other kind reports failure with the
     * list and its class name.
     */
    @Override
    public final int getArgumentCount(TypeArgListNode list) {
        list.getClass();
        if(list instanceof PlainTypeNode) {
            return TypeOps.argumentCount((TypeNode) list);
        }
        if(list instanceof TypeArgList) {
            return ((TypeArgList) list).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class listClass = list.getClass();
        // The 0 below is returned only if failWith comes back without throwing.
        Assertions.failWith(builder, ", ", ClassNames.INSTANCE.of(listClass));
        return 0;
    }

    @Override
    public final boolean isNullable(TypeHeadNode head) {
        return TypeOps.isUnitConstructor(head);
    }

    @Override
    public final VarianceKind getVariance(TypeArgNode argument) {
        return TypeOps.getVariance(argument);
    }

    @Override
    public final PlainTypeNode originalIfNotNull(PlainTypeNode type) {
        return TypeOps.originalIfNotNull(type);
    }

    @Override
    public final Object awaitResult(Task task) {
        // A task failing with UnavailableFailure is retried through the runner with a copy of the
        // request spec.
        boolean unavailable = task.h() instanceof UnavailableFailure;
        RequestSpec spec = (RequestSpec) this.second;
        TaskRunner runner = (TaskRunner) this.first;
        if(unavailable) {
            return runner.retry(spec.copy());
        }
        if(task.h() instanceof ApiFailure) {
            ApiFailure failure = (ApiFailure) task.h();
            failure.getClass();
            // An ApiFailure with this status code is retried the same way; every other outcome
            // returns the original task.
            if(failure.status.code == 29514) {
                return runner.retry(spec.copy());
            }
        }
        return task;
    }

    @Override
    public final PlainTypeNode getUpperBoundDeclared(TypeNode type) {
        return TypeOps.asPlainType(type);
    }

    @Override
    public final boolean isPrimitiveType(TypeNode type) {
        return TypeOps.isPrimitiveType(type);
    }

    @Override
    public final CapturedNode getClassifierFor(PlainTypeNode type) {
        // Uses the original type behind a not-null wrapper when there is one, otherwise the type
        // itself.
        NotNullType notNull = TypeOps.asNotNullType(type);
        PlainTypeBase base;
        if(notNull == null || (base = notNull.original) == null) {
            base = (PlainTypeBase) type;
        }
        return TypeOps.asCapturedType(this, base);
    }

    @Override
    public final List getSupertypes(TypeParamNode parameter) {
        return TypeOps.getSupertypes(parameter);
    }

    @Override
    public final boolean isCaptured(TypeHeadNode head) {
        return TypeOps.isCaptured(head);
    }

    @Override
    public final void checkType(TypeNode type) {
        type.getClass();
        // Throws NullPointerException for a null type; the asRangeType result is not kept.
        TypeOps.asRangeType(type);
    }

    @Override
    public final boolean isInlineClassType(CapturedNode captured) {
        return TypeOps.isInlineClassType(captured);
    }

    @Override
    public final TypeNode getType(TypeArgNode argument) {
        return TypeOps.getType(this, argument);
    }

    @Override
    public final boolean hasNullableBound(TypeHeadNode head) {
        return TypeOps.hasNullableBound(head);
    }

    @Override
    public final boolean isPrimitiveArray(TypeHeadNode head) {
        return TypeOps.isPrimitiveArray(head);
    }

    @Override
    public final boolean hasValue() {
        // Delegates to the ValueSource held in first.
        return ((ValueSource) first).hasValue();
    }

    @Override
    public final CapturedHead getTypeRef(CapturedNode captured) {
        return TypeOps.getTypeRef(captured);
    }

    /**
     * Reads an argument from a plain type or a TypeArgList; other list kinds fail with a message
     * naming their class.
     */
    @Override
    public final TypeArgNode getArgumentAt(TypeArgListNode list, int index) {
        list.getClass();
        if(list instanceof PlainTypeBase) {
            return TypeOps.getArgument((TypeNode) list, index);
        }
        if(list instanceof TypeArgList) {
            Object argument = ((TypeArgList) list).get(index);
            // A null element in a TypeArgList throws NullPointerException here.
            argument.getClass();
            return (TypeArgNode) argument;
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class listClass = list.getClass();
        Assertions.failWith(builder, ", ", ClassNames.INSTANCE.of(listClass));
        return null;
    }

    /**
     * Steps forward through the IndexFinder in second and returns the first index whose character
     * in first is not whitespace.
     */
    @Override
    public final int skipWhitespaceFrom(int index) {
        CharSequence text = (CharSequence) this.first;
        do {
            index = ((IndexFinder) second).next(index);
            // The end of the text counts as exhausted, because charAt would fail there.
            if(index == -1 || index == text.length()) {
                return -1;
            }
        }
        while(Character.isWhitespace(text.charAt(index)));
        return index;
    }

    /**
     * Failure counterpart of onResponse, with the same kind dispatch: 0 fails the continuation, 1
     * passes the exception to the consumer, and anything else fails the WebSocket.
     */
    @Override
    public final void onFailure(HttpCall call, IOException e) {
        Throwable error = e;
        switch(this.kind) {
            case 0: {
                PendingContinuation continuation = (PendingContinuation) this.second;
                // A continuation that has already completed is left alone.
                if(!(continuation.getState() instanceof CompletedState)) {
                    HttpRequestContext context = (HttpRequestContext) this.first;
                    // A root I/O failure is replaced by its cause when it has one; otherwise the
                    // exception is reported unchanged.
                    if(e instanceof RootIoException) {
                        Throwable cause = e.getCause();
                        if(cause != null) {
                            error = cause;
                        }
                    }
                    else if(e instanceof SocketTimeoutException) {
                        String message = e.getMessage();
                        // Socket timeouts whose message contains "connect" (the true flag is
                        // passed to Strings.contains) are reported as connect timeouts; every
                        // other socket timeout is wrapped by Timeouts.
                        if(message != null && Strings.contains(message, "connect", true)) {
                            PluginKey timeoutKey = Timeouts.KEY;
                            context.getClass();
                            StringBuilder builder = new StringBuilder("Connect timeout has expired [url=")
                                    .append((Url) context.url).append(", connect_timeout=");
                            TimeoutSettings settings = (TimeoutSettings) context.getTimeouts();
                            Object connectTimeout;
                            // Without timeout settings or a configured connect timeout, the
                            // message shows "unknown", for example "Connect timeout has expired
                            // [url=…, connect_timeout=unknown ms]".
                            if(settings == null || (connectTimeout = settings.connectTimeoutMillis) == null) {
                                connectTimeout = "unknown";
                            }
                            String text = builder.append(connectTimeout).append(" ms]").toString();
                            e = new ConnectTimeoutException(text, e);
                            error = e;
                        }
                        else {
                            e = Timeouts.wrapSocketTimeout(context, e);
                            error = e;
                        }
                    }
                    // The continuation is resumed with a failed result carrying the chosen error.
                    continuation.resumeWith(new FailedResult(error));
                }
                return;
            }
            case 1: {
                ((ResultConsumer) this.second).accept(e);
                return;
            }
            default: {
                WebSocketSession.failWebSocket((WebSocketSession) this.first, e, null, 6);
                return;
            }
        }
    }

    @Override
    public final boolean isEmptyIntersection(TypeHeadNode head) {
        return TypeOps.isEmptyIntersection(head);
    }

    @Override
    public final boolean isAnyType(TypeHeadNode head) {
        return TypeOps.isAnyType(head);
    }

    @Override
    public final boolean isNotNullAndNothing(PlainTypeNode type) {
        type.getClass();
        // True when the head of the lower bound has a nullable bound and the type is not a
        // captured star.
        return TypeOps.hasNullableBound(getLowerBoundHead(type)) && !TypeOps.isCapturedStar(type);
    }

    @Override
    public final TypeArgNode getArgument(TypeNode type, int index) {
        return TypeOps.getArgument(type, index);
    }

    @Override
    public final String toString() {
        switch(kind) {
            case 18: {
                // Kind-18 holders print both insets; every other kind uses Object's default text.
                return "Bounds{lower=" + (InsetsValue) first + " upper=" + (InsetsValue) second + "}";
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public final boolean isNothingOrNull(PlainTypeNode type) {
        type.getClass();
        // Checks whether the head of the type is an empty intersection.
        return TypeOps.isEmptyIntersection(TypeOps.headOf(type));
    }

    @Override
    public final boolean differsFromUpper(TypeNode type) {
        type.getClass();
        // True when the lower and upper bounds have different heads.
        return !Identity.areEqual(TypeOps.headOf(getLowerBound(type)), TypeOps.headOf(getUpperBound(type)));
    }

    @Override
    public final TypeArgNode getTypeArgumentAt(PlainTypeNode type, int index) {
        // Out-of-range indexes return null instead of failing; for example index 2 on a type with
        // two arguments gives null.
        if(index >= 0 && index < TypeOps.argumentCount(type)) {
            return TypeOps.getArgument(type, index);
        }
        return null;
    }

    @Override
    public final boolean isMarkedNullable(TypeNode type) {
        return TypeOps.isMarkedNullable(type);
    }

    @Override
    public final VarianceKind getParameterVariance(TypeParamNode parameter) {
        return TypeOps.getParameterVariance(parameter);
    }

    @Override
    public final void doNothingOnCheck(PlainTypeNode type, TypeHeadNode head) {
    }

    /**
     * Mirror of getUpperBound: the range's lower bound when there is one, otherwise the type
     * itself as a plain type.
     */
    @Override
    public final PlainTypeNode getLowerBound(TypeNode type) {
        type.getClass();
        RangeType range = TypeOps.asRangeType(type);
        if(range != null) {
            PlainType lower = TypeOps.lowerBound(range);
            if(lower != null) {
                return lower;
            }
        }
        PlainType plain = TypeOps.asPlainType(type);
        // Throws NullPointerException when the type is neither a range with a lower bound nor a
        // plain type.
        plain.getClass();
        return plain;
    }

    @Override
    public final TypeArgListNode asArgumentList(PlainTypeNode type) {
        return TypeOps.asArgumentList(type);
    }

    @Override
    public final TypeNode getTypeOfClass(CapturedNode captured) {
        return TypeOps.getTypeOfClass(captured);
    }

    @Override
    public final boolean isCapturedStar(TypeNode type) {
        return TypeOps.isCapturedStar(type);
    }

    @Override
    public final Collection getConstructorSupertypes(TypeHeadNode head) {
        return TypeOps.getConstructorSupertypes(head);
    }

    @Override
    public final ResolvedType createIntersection(PlainTypeBase type, PlainTypeBase other) {
        return TypeOps.createIntersection(this, type, other);
    }

    @Override
    public final PlainType upperBoundOf(RangeTypeNode range) {
        return TypeOps.upperBound(range);
    }

    @Override
    public final PlainType lowerBoundOf(RangeTypeNode range) {
        return TypeOps.lowerBound(range);
    }

    @Override
    public final PlainType makeNullable(PlainTypeNode type) {
        // Returns the type with nullability turned on.
        return TypeOps.withNullability(type, true);
    }

    /**
     * Sets only the tag; both slots stay null.
     */
    public TaggedHolder(byte kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * General constructor: stores both slots exactly as given under the given tag.
     */
    public TaggedHolder(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The handle is stored before the null check on the holder, so a null holder throws during
     * construction.
     */
    public TaggedHolder(MultiTypeHolder holder, CompletionHandle handle) {
        kind = 22;
        this.first = handle;
        Objects.requireNonNull(holder);
        this.second = holder;
    }

    /**
     * The equality must be non-null, but the match map may be null; isSubtypeWithPrecision handles
     * both cases.
     */
    public TaggedHolder(HashMap matches, HeadEquality equality) {
        kind = 5;
        equality.getClass();
        this.first = matches;
        this.second = equality;
    }

    /**
     * The bucket starts full at 400 tokens, and Long.MIN_VALUE marks that no reply has been sent
     * yet.
     */
    public TaggedHolder(OutputStream output) {
        kind = 10;
        RateLimiter limiter = new RateLimiter();
        limiter.tokens = 400.0;
        limiter.lastNanos = Long.MIN_VALUE;
        output.getClass();
        this.first = output;
        this.second = limiter;
    }

    /**
     * Captures the constructing thread so that getValueOrFail returns the value only on this same
     * thread.
     */
    public TaggedHolder(Object value) {
        kind = 17;
        this.first = value;
        second = Thread.currentThread();
    }

    /**
     * Stores the clock in first and the duration in second.
     */
    public TaggedHolder(ElapsedClock clock, Duration duration) {
        kind = 15;
        Duration defaultDuration = Durations.DEFAULT;
        this.first = clock;
        this.second = duration;
    }

    /**
     * Pairs a request context with the continuation that onResponse and onFailure complete for
     * kind 0.
     */
    public TaggedHolder(HttpRequestContext context, PendingContinuation continuation) {
        kind = 0;
        context.getClass();
        this.first = context;
        this.second = continuation;
    }

    /**
     * Parameter order is reversed in storage: the json instance goes to first and the text to
     * second.
     */
    public TaggedHolder(String text, kotlinx.serialization.json.c json) {
        kind = 4;
        json.getClass();
        this.first = json;
        this.second = text;
    }

    /**
     * Takes second before first in its parameter list; the boolean only distinguishes this
     * overload.
     */
    public TaggedHolder(byte kind, Object second, Object first, boolean unused) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Stores the input descriptor in first and the output descriptor in second.
     */
    public TaggedHolder(InputDescriptor input, OutputDescriptor output) {
        this.kind = 14;
        DefaultInputFormat inputFormat = DefaultInputFormat.INSTANCE;
        DefaultOutputFormat outputFormat = DefaultOutputFormat.INSTANCE;
        this.first = input;
        this.second = output;
    }

    /**
     * Converts both platform insets so toString and getBoundsFromFields can work from the
     * InsetsValue pair.
     */
    public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
        kind = 18;
        first = InsetsValue.fromPlatform(bounds.getLowerBound());
        second = InsetsValue.fromPlatform(bounds.getUpperBound());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable escapes unchanged; callers write throw
        // rethrow(...) because this method never returns.
        throw (T) thrown;
    }
}
