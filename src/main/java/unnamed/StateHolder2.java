/*
 * Multi-role holder: each constructor picks a kind byte and fills the four untyped slots primary,
 * queue, runningSet and extra with what that role needs. Each method then casts the slots to its
 * own role's types, so a method works only on an instance built by the matching constructor. Roles
 * here include a call dispatcher with waiting and running deques and a lazily built executor, a
 * rate-limited logger, fragment stores, nested script scopes linked to parents, annotation
 * argument collectors, enum bit-field accessors, a socket wrapper with paired source and sink, and
 * a codepoint index read from a binary metadata buffer. Only close2, toString and the byte
 * constructor branch on kind.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class StateHolder2 implements ArgumentVisitor, ArrayArgumentVisitor, SocketConnection {
    /**
     * Role tag chosen by each constructor; methods other than close2 and toString never check it
     * before casting the slots.
     */
    public byte kind;
    public Object primary;
    public Object queue;
    public Object runningSet;
    public Object extra;

    public StateHolder2(Typeface typeface, MetadataListTable reader) {
        this.kind = 12;
        this.extra = typeface;
        this.primary = reader;
        this.runningSet = new MetadataNode(1024);

        // Field 6 is a vector: the field slot holds a relative offset that is followed to the
        // vector's start, whose first int is its length; an absent field gives 0.
        int tableOffset = reader.fieldOffset(6);
        int charCount;
        if (tableOffset != 0) {
            int position = tableOffset + reader.position;
            charCount = reader.buffer.getInt(reader.buffer.getInt(position) + position);
        } else {
            charCount = 0;
        }
        // Two chars per entry so any codepoint, including one that needs a surrogate pair, fits at
        // index * 2.
        this.queue = new char[charCount << 1];

        tableOffset = reader.fieldOffset(6);
        int entryCount;
        if (tableOffset != 0) {
            int position = tableOffset + reader.position;
            entryCount = reader.buffer.getInt(reader.buffer.getInt(position) + position);
        } else {
            entryCount = 0;
        }

        for (int index = 0; index < entryCount; index++) {
            EmojiGlyph entry = new EmojiGlyph(this, index);
            BufferTable codepointTable = entry.metadataItem();
            int codepointOffset = codepointTable.fieldOffset(4);
            int codepointValue = codepointOffset != 0 ? codepointTable.buffer.getInt(codepointOffset + codepointTable.position) : 0;
            // Writes one or two chars starting at index << 1; e.g. entry 3 fills chars 6 and 7,
            // and a codepoint below U+10000 fills only char 6, leaving char 7 as 0.
            Character.toChars(codepointValue, (char[]) this.queue, index << 1);

            BufferTable lengthTable = entry.metadataItem();
            int lengthOffset = lengthTable.fieldOffset(16);
            int length;
            if (lengthOffset != 0) {
                int position = lengthOffset + lengthTable.position;
                length = lengthTable.buffer.getInt(lengthTable.buffer.getInt(position) + position);
            } else {
                length = 0;
            }
            // A missing or empty field-16 vector fails here; the throw null only marks the path as
            // ended.
            if (length <= 0) {
                Assertions.fail("invalid metadata codepoint length");
                throw null;
            }

            MetadataNode map = (MetadataNode) this.runningSet;
            BufferTable valueTable = entry.metadataItem();
            int valueOffset = valueTable.fieldOffset(16);
            int valueSize;
            if (valueOffset != 0) {
                int position = valueOffset + valueTable.position;
                valueSize = valueTable.buffer.getInt(valueTable.buffer.getInt(position) + position);
            } else {
                valueSize = 0;
            }
            // Field 16 is read again, so valueSize equals length above and the entry spans
            // positions 0 to length - 1; e.g. length 2 gives addEntry(entry, 0, 1).
            map.addEntry(entry, 0, valueSize - 1);
        }
    }

    /**
     * Admits a new call and/or retires a finished one, then promotes waiting calls to running and
     * starts them outside the lock. Routing calls through here keeps queue (waiting), runningSet
     * (running) and each host's shared counter in step. The recursive calls pass flags 3, which
     * keeps the call argument null and retires the call that could not be started.
     */
    public static void finish(StateHolder2 holder, QueuedCall call, QueuedCall finished, int flags) {
        // Bit 1 drops the new call, bit 4 drops the finished call.
        if ((flags & 1) != 0) {
            call = null;
        }
        if ((flags & 4) != 0) {
            finished = null;
        }

        TimeZone timeZone = HttpUtil.UTC;
        // Read once before locking, so a whole invocation treats the executor as either shut down
        // or live.
        boolean executorShutdown = holder.getExecutor().isShutdown();
        ValueBox batch;
        synchronized (holder) {
            if (finished != null) {
                // The counter is shared by every call to one host, so this frees one host slot;
                // the call must be in the running set or the method throws.
                finished.hostCallCount.decrementAndGet();
                if (!((ArrayDeque) holder.runningSet).remove(finished)) {
                    throw new IllegalStateException("Call wasn't in-flight!");
                }
            }
            if (call != null) {
                ((ArrayDeque) holder.queue).add(call);
                ActiveCall callState = call.activeCall;
                // Calls for one host share a single AtomicInteger: a new call adopts the counter
                // of a running or waiting call with that host, found by findCall with running
                // calls searched first. Web-socket calls keep their own counter.
                if (!callState.forWebSocket) {
                    QueuedCall candidate = holder.findCall(callState.request.url.host);
                    if (candidate != null) {
                        call.hostCallCount = candidate.hostCallCount;
                    }
                }
            }

            if (finished != null && (executorShutdown || ((ArrayDeque) holder.runningSet).isEmpty())) {
                ((ArrayDeque) holder.extra).isEmpty();
            }

            if (!executorShutdown) {
                ArrayList list = new ArrayList();
                Iterator iterator = ((ArrayDeque) holder.queue).iterator();
                iterator.getClass();
                while (iterator.hasNext()) {
                    QueuedCall candidate = (QueuedCall) iterator.next();
                    // Promotion stops once 64 calls are running. Below that, a call moves only if
                    // its host has fewer than 5 running; otherwise it stays queued while later
                    // calls for other hosts may pass it. E.g. with 63 running, only the first
                    // eligible call moves.
                    if (((ArrayDeque) holder.runningSet).size() >= 64) {
                        break;
                    }
                    if (candidate.hostCallCount.get() < 5) {
                        iterator.remove();
                        candidate.hostCallCount.incrementAndGet();
                        list.add(candidate);
                        ((ArrayDeque) holder.runningSet).add(candidate);
                    }
                }
                batch = new ValueBox((List) list, (byte) 9);
            } else {
                // With the executor shut down nothing is promoted: the whole waiting queue is
                // taken, and each call is failed below without entering the running set.
                List list = ListUtils.toList((ArrayDeque) holder.queue);
                ((ArrayDeque) holder.queue).clear();
                batch = new ValueBox((List) list, (byte) 9);
            }
        }

        int size = ((List) batch.value).size();
        boolean callStillQueued = true;
        for (int index = 0; index < size; index++) {
            QueuedCall next = (QueuedCall) ((List) batch.value).get(index);
            // If the new call was started in this batch it is no longer waiting, so
            // callStillQueued turns false.
            if (next == call) {
                callStillQueued = false;
            } else {
                ActiveCall callState2 = next.activeCall;
                callState2.listener.getClass();
            }
            if (executorShutdown) {
                next.getClass();
                InterruptedIOException rejected = new InterruptedIOException("executor rejected");
                rejected.initCause(null);
                ActiveCall callState3 = next.activeCall;
                callState3.recordFailure(rejected);
                next.callback.onFailure(callState3, rejected);
            } else {
                Executor executor = holder.getExecutor();
                next.getClass();
                ActiveCall callState4 = next.activeCall;
                callState4.client.dispatcher.getClass();
                try {
                    try {
                        // On success the loop moves on and the call stays in runningSet.
                        executor.execute(next);
                        continue;
                    } catch (RejectedExecutionException e) {
                        InterruptedIOException rejected2 = new InterruptedIOException("executor rejected");
                        rejected2.initCause(e);
                        ActiveCall callState5 = next.activeCall;
                        callState5.recordFailure(rejected2);
                        next.callback.onFailure(callState5, rejected2);
                    }
                } catch (Throwable e) {
                    StateHolder2 ownerHolder = callState4.client.dispatcher;
                    ownerHolder.getClass();
                    finish(ownerHolder, null, next, 3);
                    throw e;
                }
                StateHolder2 ownerHolder = callState4.client.dispatcher;
                ownerHolder.getClass();
                finish(ownerHolder, null, next, 3);
            }
        }

        if (callStillQueued && call != null) {
            call.activeCall.listener.getClass();
        }
    }

    /**
     * Each call appends exactly one element: the constant built from value or, when none can be
     * built, an error value naming the argument.
     */
    @Override
    public final void onMessage(Object value) {
        ArrayList values = (ArrayList) this.primary;
        State state = (State) this.queue;
        SymbolName name = (SymbolName) this.runningSet;
        ConstValue argument = ConstantFactory.createConstant((ModuleRef) state.module, value);
        values.add(argument != null ? argument : ErrorValues.error("Unsupported annotation argument: " + name));
    }

    @Override
    public final void connect(ClassRef classId, SymbolName target) {
        ((ArrayList) this.primary).add(new EnumConst(classId, target));
    }

    /**
     * Messages pass through the runningSet limiter until it first refuses one. At that point the
     * AtomicBoolean in queue flips, and from then on only the extra limiter applies, with refused
     * messages dropped silently.
     */
    public final void logRateLimited(Level level, String message, Throwable throwable) {
        RateLimiter limiter = (RateLimiter) this.extra;
        AtomicBoolean flag = (AtomicBoolean) this.queue;
        Logger logger = (Logger) this.primary;
        if (logger.isLoggable(level)) {
            if (flag.get()) {
                if (limiter.tryAcquire()) {
                    if (throwable != null) {
                        logger.log(level, message, throwable);
                    } else {
                        logger.log(level, message);
                    }
                    return;
                }
                return;
            }
            if (((RateLimiter) this.runningSet).tryAcquire()) {
                if (throwable != null) {
                    logger.log(level, message, throwable);
                } else {
                    logger.log(level, message);
                }
                return;
            }
            // compareAndSet lets exactly one thread make the switch: it takes a permit from the
            // extra limiter, logs the notice and still logs its own message. Threads that lose the
            // race, or that reach here after the switch, drop theirs.
            if (flag.compareAndSet(false, true)) {
                limiter.tryAcquire();
                Object[] args = new Object[2];
                // TimeUnit.MINUTES prints as MINUTES; lowercased and cut by one char it becomes
                // minute, so with %.0f of 1.0 the notice reads 1 time(s) per minute.
                String unitName = TimeUnit.MINUTES.toString().toLowerCase(Locale.ROOT);
                args[0] = Double.valueOf(1.0);
                args[1] = unitName.substring(0, unitName.length() - 1);
                logger.log(level, String.format(Locale.ROOT, "Too many log messages detected. Will only log %.0f time(s) per %s from now on.", args));
                if (throwable != null) {
                    logger.log(level, message, throwable);
                } else {
                    logger.log(level, message);
                }
            }
        }
    }

    /**
     * Keyed by fragment.who; a tag already mapped to a holder is left alone, but a tag whose value
     * was nulled by removeActive can be added again.
     */
    public final void addActive(FragmentHolder stateHolder) {
        ScreenFragment fragment = stateHolder.fragment;
        String tag = fragment.who;
        if (((HashMap) this.queue).get(tag) != null) {
            return;
        }
        ((HashMap) this.queue).put(fragment.who, stateHolder);
        boolean verbose = ScreenFragmentManager.isLoggable(2);
        if (verbose) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    public final void removeActive(FragmentHolder stateHolder) {
        ScreenFragment fragment = stateHolder.fragment;
        if (fragment.retained) {
            ((RetainedFragments) this.extra).removeRetained(fragment);
        }
        boolean verbose;
        // Keeps the key with a null value instead of deleting it, which is why getFragmentsOrNull
        // yields null slots and the other lookups skip null holders. The log line appears only if
        // a holder was present.
        if (((HashMap) this.queue).put(fragment.who, null) != null) {
            verbose = ScreenFragmentManager.isLoggable(2);
            if (verbose) {
                Log.v("FragmentManager", "Removed fragment from active set " + fragment);
            }
        }
    }

    public final void setApiKey(String apiKey) {
        ModifierBuilder.requireNotEmpty(apiKey, "ApiKey must be set.");
        this.primary = apiKey;
    }

    public final void setApplicationId(String applicationId) {
        ModifierBuilder.requireNotEmpty(applicationId, "ApplicationId must be set.");
        this.queue = applicationId;
    }

    public final void setAppVersion(String appVersion) {
        this.runningSet = appVersion;
    }

    @Override
    public final void onRequest(ClassLiteral request) {
        ((ArrayList) this.primary).add(new ClassConst(new LiteralValue(request)));
    }

    @Override
    public final ArgumentVisitor visitChild(ClassRef classId, SymbolName key) {
        return ((ArgumentCollector) this.primary).visitChild(classId, key);
    }

    public final void writeEnumField(Object target, PropertyRef reader, Enum value) {
        reader.getClass();
        IntProperty bits = (IntProperty) this.primary;
        // The entries list is indexed by enum ordinal, so it needs one BitField per constant in
        // ordinal order.
        BitField field = (BitField) ((ArrayList) this.extra).get(value.ordinal());
        int current = ((Number) bits.get(target)).intValue();
        // Clears the field's bits and adds the new value in place; e.g. width 2, shift 3 gives
        // mask 3, clears bits 3 and 4, and value 2 adds 16. value must fit in width bits or it
        // carries into neighbouring fields.
        int mask = (1 << field.width) - 1;
        int shift = field.shift;
        bits.set(target, (current & ~(mask << shift)) + (field.value << shift));
    }

    /**
     * Returns the value of the last node, or UNDEFINED when none are given; identifiers and
     * expressions are evaluated in scope, and other values pass through unchanged.
     */
    public final ScriptValue evalAll(StateHolder2 scope, ScriptNode... nodes) {
        ScriptValue result = ScriptValue.UNDEFINED;
        for (ScriptNode arg : nodes) {
            result = ScriptValues.fromNode(arg);
            StateHolder2 inner = (StateHolder2) this.runningSet;
            Preconditions3.checkScope(inner);
            if (result instanceof IdentifierValue || result instanceof ExpressionValue) {
                result = ((TaggedHolder) this.primary).evaluate(scope, result);
            }
        }
        return result;
    }

    public final ScriptValue evalValue(ScriptValue expr) {
        return ((TaggedHolder) this.queue).evaluate(this, expr);
    }

    public final void setDeviceId(String deviceId) {
        this.extra = deviceId;
    }

    public final StateHolder2 newChild() {
        return new StateHolder2(this, (TaggedHolder) this.queue);
    }

    /**
     * Searches this scope's locals, then each parent in turn; the root has a null parent.
     */
    public final boolean isDefined(String name) {
        if (((HashMap) this.runningSet).containsKey(name)) {
            return true;
        }
        StateHolder2 parent = (StateHolder2) this.primary;
        return parent != null && parent.isDefined(name);
    }

    /**
     * Assignment goes to the nearest enclosing scope that already defines the name, and only if
     * none does is a local created here. The writing scope skips names in its extra map, and a
     * null value deletes the local instead of storing null.
     */
    public final void setLocal(String name, ScriptValue value) {
        if (!((HashMap) this.runningSet).containsKey(name)) {
            StateHolder2 parent = (StateHolder2) this.primary;
            if (parent != null && parent.isDefined(name)) {
                parent.setLocal(name, value);
                return;
            }
        }

        if (((HashMap) this.extra).containsKey(name)) {
            return;
        }
        if (value == null) {
            ((HashMap) this.runningSet).remove(name);
            return;
        }
        ((HashMap) this.runningSet).put(name, value);
    }

    /**
     * Like setLocal but always writes to this scope, shadowing any parent binding.
     */
    public final void declareLocal(String name, ScriptValue value) {
        if (((HashMap) this.extra).containsKey(name)) {
            return;
        }
        if (value == null) {
            ((HashMap) this.runningSet).remove(name);
            return;
        }
        ((HashMap) this.runningSet).put(name, value);
    }

    /**
     * Evaluates statements in index order and returns the first ControlSignal unchanged so the
     * caller can act on it. Otherwise it returns the last statement's value, or UNDEFINED for an
     * empty body.
     */
    public final ScriptValue evalBody(StatementList body) {
        ScriptValue result = ScriptValue.UNDEFINED;
        Iterator iterator = body.indices();
        while (iterator.hasNext()) {
            int intValue = (Integer) iterator.next();
            result = ((TaggedHolder) this.queue).evaluate(this, body.statementAt(intValue));
            if (result instanceof ControlSignal) {
                break;
            }
        }
        return result;
    }

    /**
     * Null values are never stored, so containsKey followed by get gives a real value; a name
     * unknown in the whole chain fails.
     */
    public final ScriptValue getValue2(String name) {
        if (((HashMap) this.runningSet).containsKey(name)) {
            return (ScriptValue) ((HashMap) this.runningSet).get(name);
        }
        StateHolder2 parent = (StateHolder2) this.primary;
        if (parent != null) {
            return parent.getValue2(name);
        }
        Assertions.fail(TextUtil.concat(name, " is not defined"));
        return null;
    }

    /**
     * A fragment already in the list fails instead of being added twice; the add locks the list,
     * the same lock copyPending takes when copying.
     */
    public final void addFragment(ScreenFragment fragment) {
        if (!((ArrayList) this.primary).contains(fragment)) {
            synchronized ((ArrayList) this.primary) {
                ((ArrayList) this.primary).add(fragment);
            }
            fragment.added = true;
            return;
        }
        Assertions.failWithValue(fragment, "Fragment already added: ");
    }

    @Override
    public final Sink getReceiver() {
        return (SocketSink) this.extra;
    }

    /**
     * Walks names in the map's insertion order, i.e. the order the constructor read the enum
     * entries, and drops names for which lookupValue yields null.
     */
    public final ArrayList getAllValues() {
        Iterable iterable = (Iterable) ((LinkedHashMap) this.primary).keySet();
        ArrayList list = new ArrayList();
        for (SymbolName key : (Iterable<SymbolName>) iterable) {
            Descriptor value = lookupValue(key);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Argument order maps the slots: queue holds the application id, primary the api key,
     * runningSet the app version and extra the device id, as set by the setters.
     */
    public final ClientOptions toArgs() {
        return new ClientOptions((String) this.queue, (String) this.primary, null, null, (String) this.runningSet, null, null, (String) this.extra);
    }

    public final long getVersion() {
        return ((VersionValue) ((StateValue) this.primary).getValue()).value;
    }

    @Override
    public final void cancel() {
        try {
            ((Socket) this.primary).close();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Created on first use under the instance lock so only one pool is built. It has no core
     * threads, an unbounded maximum, a 60-second idle timeout and a SynchronousQueue, so each task
     * goes straight to an idle or new thread rather than waiting in a buffer. A pool given to the
     * ThreadPoolExecutor constructor is returned instead.
     */
    public final synchronized ExecutorService getExecutor() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.primary;
        if (executor == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            SynchronousQueue<Runnable> workQueue = new SynchronousQueue();
            String threadName = HttpUtil.clientName + " Dispatcher";
            NamedThreadFactory factory = new NamedThreadFactory(threadName, false);
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, workQueue, factory);
            this.primary = executor;
        }
        executor.getClass();
        return executor;
    }

    public final ScreenFragment findFragment(String tag) {
        FragmentHolder stateHolder = (FragmentHolder) ((HashMap) this.queue).get(tag);
        if (stateHolder != null) {
            return stateHolder.fragment;
        }
        return null;
    }

    @Override
    public final Source getOwner() {
        return (SocketSource) this.runningSet;
    }

    public final Descriptor lookupValue(SymbolName key) {
        key.getClass();
        return (Descriptor) ((MemoizedFunction) this.runningSet).invoke(key);
    }

    public final Enum readEnumField(Object target, PropertyRef reader) {
        reader.getClass();
        return (Enum) ((EnumLookup) this.runningSet).get(((NumberedEntry) ((FieldTable) this.queue).entryAt(((Number) ((IntProperty) this.primary).get(target)).intValue())).getNumber());
    }

    @Override
    public final void putValue(SymbolName key, Object value) {
        ((ArgumentCollector) this.primary).putValue(key, value);
    }

    @Override
    public final void putHandler(SymbolName key, ClassLiteral handler) {
        ((ArgumentCollector) this.primary).putHandler(key, handler);
    }

    /**
     * Returns a kind-1 holder that collects into a fresh list; on its close2 the finished
     * annotation is appended to this holder's values.
     */
    @Override
    public final ArgumentVisitor beginAnnotation(ClassRef classId) {
        ArrayList list = new ArrayList();
        ArgumentCollector visitor = ((State) this.queue).loadAnnotation(classId, SourceElement.NONE, list);
        return new StateHolder2(visitor, this, list);
    }

    /**
     * Running calls are searched before waiting ones; returns the first whose request host equals
     * name, or null.
     */
    public final QueuedCall findCall(String name) {
        Iterator iterator = ((ArrayDeque) this.runningSet).iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            QueuedCall call = (QueuedCall) iterator.next();
            if (Identity.areEqual(call.activeCall.request.url.host, name)) {
                return call;
            }
        }
        iterator = ((ArrayDeque) this.queue).iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            QueuedCall call = (QueuedCall) iterator.next();
            if (Identity.areEqual(call.activeCall.request.url.host, name)) {
                return call;
            }
        }
        return null;
    }

    /**
     * Depth-first: a holder whose fragment does not match has its child manager's store searched,
     * so the first match in map iteration order wins.
     */
    public final ScreenFragment findFragmentDeep(String tag) {
        for (FragmentHolder stateHolder : (Collection<FragmentHolder>) ((HashMap) this.queue).values()) {
            if (stateHolder != null) {
                ScreenFragment fragment = stateHolder.fragment;
                if (!tag.equals(fragment.who)) {
                    fragment = fragment.childManager.store.findFragmentDeep(tag);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    @Override
    public final ArrayArgumentVisitor beginNested(SymbolName key) {
        return ((ArgumentCollector) this.primary).beginNested(key);
    }

    @Override
    public final void putNested(SymbolName key, ClassRef classId, SymbolName nestedKey) {
        ((ArgumentCollector) this.primary).putNested(key, classId, nestedKey);
    }

    /**
     * ConcurrentHashMap.computeIfAbsent runs the factory at most once per missing name, so
     * concurrent callers for one name get the same object.
     */
    public final Object computeIfAbsent2(ServiceKey creator, String name) {
        return ((ConcurrentHashMap) this.primary).computeIfAbsent(name, new KeyedFactory(this, creator));
    }

    public final ArrayList getActiveFragments() {
        ArrayList list = new ArrayList();
        for (FragmentHolder stateHolder : (Collection<FragmentHolder>) ((HashMap) this.queue).values()) {
            if (stateHolder != null) {
                list.add(stateHolder);
            }
        }
        return list;
    }

    public final ArrayList getFragmentsOrNull() {
        ArrayList list = new ArrayList();
        for (FragmentHolder stateHolder : (Collection<FragmentHolder>) ((HashMap) this.queue).values()) {
            if (stateHolder != null) {
                list.add(stateHolder.fragment);
            } else {
                list.add(null);
            }
        }
        return list;
    }

    /**
     * An empty list returns the shared immutable empty list; otherwise a snapshot copied under the
     * list's lock, so later adds do not show in it.
     */
    public final List copyPending() {
        if (((ArrayList) this.primary).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList list;
        synchronized ((ArrayList) this.primary) {
            list = new ArrayList((ArrayList) this.primary);
        }
        return list;
    }

    /**
     * Field 4 is an inline int read directly at the field's position; an absent field gives 0.
     */
    public final int getMetadataVersion() {
        MetadataListTable reader = (MetadataListTable) this.primary;
        int offset = reader.fieldOffset(4);
        return offset != 0 ? reader.buffer.getInt(offset + reader.position) : 0;
    }

    /**
     * Kind 1, a single nested annotation, closes the inner collector and appends its one built
     * annotation to the parent's value list. Other kinds hold an array argument. If the annotation
     * class has a parameter for key, the values are stored there with the parameter's declared
     * type. Otherwise, for an implicit repeatable container's value, each nested annotation is
     * added to the results. In any other case the values are discarded.
     */
    @Override
    public final void close2() {
        if (kind != 1) {
            ArgumentCollector inner = (ArgumentCollector) this.extra;
            SymbolName key = (SymbolName) this.runningSet;
            ArrayList values = (ArrayList) this.primary;
            ParameterInfo info = Parameters.findParameter(key, (Descriptor) inner.annotationClass);
            if (info != null) {
                HashMap map = (HashMap) inner.arguments;
                List list = IconCacheKt.compact(values);
                TypeRef type = info.getType();
                type.getClass();
                ArrayConst arrayConst = new ArrayConst((List) list, type);
                map.put(key, arrayConst);
                return;
            }
            if (((State) inner.loader).isImplicitRepeatableContainer((ClassRef) inner.classId) && Identity.areEqual(key.asText(), "value")) {
                ArrayList filtered = new ArrayList();
                for (Object value : values) {
                    if (value instanceof AnnotationConst) {
                        filtered.add(value);
                    }
                }
                List list = (List) inner.results;
                for (AnnotationConst item : (ArrayList<AnnotationConst>) filtered) {
                    list.add((Extension) item.value);
                }
            }
            return;
        }

        ((ArgumentCollector) this.queue).close2();
        ((ArrayList) ((StateHolder2) this.runningSet).primary).add(new AnnotationConst((Extension) ListUtils.single((ArrayList) this.extra)));
    }

    @Override
    public final String toString() {
        // Only the socket kind returns the socket's own text; the others use Object's default.
        if (kind == 5) {
            String text = ((Socket) this.primary).toString();
            text.getClass();
            return text;
        }
        return super.toString();
    }

    /**
     * Reuses one vector across calls, created from template on first use, and fills each component
     * from the fling implied by the matching component of source.
     */
    public final FloatVector updateVelocity(long nanos, FloatVector template, FloatVector source) {
        FloatVector vector = (FloatVector) this.runningSet;
        if (vector == null) {
            vector = template.newInstance();
            this.runningSet = vector;
        }
        int size = vector.size();
        for (int index = 0; index < size; index++) {
            if (this.runningSet == null) {
                Identity.throwUninitialized("velocityVector");
                throw null;
            }
            float value = source.get(index);
            long millis = nanos / 1000000L;
            FlingInfo fling = ((SplineCurve) ((DecayCurve) this.primary).spline).flingInfo(value);
            // millis / duration is the fraction of the fling elapsed and picks the spline's
            // velocity coefficient; it is 1.0 when duration is not positive. E.g. nanos 50,000,000
            // is 50 ms, and with duration 200 the fraction is 0.25.
            long duration = fling.duration;
            // Velocity is sign * coefficient * distance / duration, times 1000 to turn
            // per-millisecond into per-second.
            float scale = SplineTable.valueAt(duration > 0 ? (float) millis / (float) duration : 1.0f).velocityCoefficient;
            ((FloatVector) this.runningSet).set(index, Math.signum(fling.velocity) * scale * fling.distance / duration * 1000.0f);
        }
        if (this.runningSet != null) {
            return (FloatVector) this.runningSet;
        }
        Identity.throwUninitialized("velocityVector");
        throw null;
    }

    /**
     * True if this holder's queue key or any ancestor's equals chain; the search ends at a null
     * parent.
     */
    public final boolean matchesChain(ScopeKey chain) {
        return ((ScopeKey) this.queue).equals(chain) || (((StateHolder2) this.primary) != null && ((StateHolder2) this.primary).matchesChain(chain));
    }

    /**
     * Script scope: runningSet holds the locals, extra the names that setLocal and declareLocal
     * refuse to write, primary the parent, and queue the evaluator, which newChild passes down the
     * chain.
     */
    public StateHolder2(StateHolder2 parent, TaggedHolder taggedHolder) {
        this.kind = 21;
        this.runningSet = new HashMap();
        this.extra = new HashMap();
        this.primary = parent;
        this.queue = taggedHolder;
    }

    public StateHolder2(IntProperty bits, FieldTable table, EnumLookup map, ArrayList entries) {
        this.kind = 8;
        map.getClass();
        this.primary = bits;
        this.queue = table;
        this.runningSet = map;
        this.extra = entries;
    }

    /**
     * Source and sink are created once here and returned by getOwner and getReceiver.
     */
    public StateHolder2(Socket socket) throws IOException {
        this.kind = 5;
        this.primary = socket;
        this.queue = new AtomicInteger();
        this.runningSet = new SocketSource(this);
        this.extra = new SocketSink(this);
    }

    public StateHolder2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.primary = new ArrayList();
                this.queue = new HashMap();
                this.runningSet = new HashMap();
                break;
            case 18:
                this.primary = new CopyOnWriteArrayList();
                this.queue = new CopyOnWriteArrayList();
                this.runningSet = new CopyOnWriteArrayList();
                this.extra = new CopyOnWriteArrayList();
                break;
            // Builds an interpreter: a root scope with no parent, a child scope in queue, and a
            // module registry. The require function and the counter are bound in the root, so
            // every child scope sees them through its parent chain.
            case 20:
                TaggedHolder taggedHolder = new TaggedHolder((byte) 25);
                this.primary = taggedHolder;
                StateHolder2 root = new StateHolder2((StateHolder2) null, taggedHolder);
                this.runningSet = root;
                this.queue = root.newChild();
                TypedWrapper wrapper = new TypedWrapper((byte) 25);
                this.extra = wrapper;
                root.setLocal("require", new RequireFunction(wrapper));
                wrapper.putCallable("internal.platform", PlatformModule.INSTANCE);
                root.setLocal("runtime.counter", new NumberValue(0.0d));
                break;
            // Dispatcher layout, also used by the executor constructor: queue holds waiting calls,
            // runningSet running calls, and extra a third deque.
            default:
                this.queue = new ArrayDeque();
                this.runningSet = new ArrayDeque();
                this.extra = new ArrayDeque();
                break;
        }
    }

    public StateHolder2(Object primary, Object queue, Object runningSet, Object extra, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.queue = queue;
        this.runningSet = runningSet;
        this.extra = extra;
    }

    /**
     * Layout for computeIfAbsent2: primary is the name-to-object map, queue a plain lock object
     * and runningSet an identity-based set.
     */
    public StateHolder2(Function function) {
        this.kind = 4;
        this.primary = new ConcurrentHashMap();
        this.queue = new Object();
        this.runningSet = Collections.newSetFromMap(new IdentityHashMap());
        this.extra = function;
    }

    public StateHolder2(Logger logger) {
        this.kind = 15;
        this.queue = new AtomicBoolean(false);
        this.primary = logger;
        this.runningSet = new RateLimiter(0.08333333333333333, 5.0);
        this.extra = new RateLimiter(0.016666666666666666, 1.0);
    }

    public StateHolder2(byte kind, boolean flag) {
        this.kind = kind;
    }

    public StateHolder2(DecayCurve curve) {
        this.kind = 17;
        this.primary = curve;
    }

    /**
     * Kind 7 takes the default branch for the deques; storing the pool in primary makes
     * getExecutor return it instead of creating one.
     */
    public StateHolder2(ThreadPoolExecutor executor) {
        this((byte) 7);
        this.primary = executor;
    }

    public StateHolder2(State state, SymbolName key, ArgumentCollector inner) {
        this.kind = 2;
        this.queue = state;
        this.runningSet = key;
        this.extra = inner;
        this.primary = new ArrayList();
    }

    /**
     * primary and queue both point to inner, so the forwarding visitor methods write into the
     * nested annotation, and close2 adds its result to the parent's primary list.
     */
    public StateHolder2(ArgumentCollector inner, StateHolder2 parent, ArrayList values) {
        this.kind = 1;
        this.queue = inner;
        this.runningSet = parent;
        this.extra = values;
        this.primary = inner;
    }

    public StateHolder2(ClassContext source) {
        this.kind = 6;
        this.extra = source;
        Iterable entries = source.classProto.enumEntries;
        entries.getClass();
        // Capacity is derived from the entry count but never below 16.
        int size = MapSizes.mapCapacity(IterableSizes.sizeOrDefault(entries, 10));
        if (size < 16) {
            size = 16;
        }
        Map map = new LinkedHashMap(size);
        for (Object entry : entries) {
            EnumEntry enumEntry = (EnumEntry) entry;
            map.put(NameResolution.nameOf(source.context.nameResolver, enumEntry.nameIndex), entry);
        }
        this.primary = map;
        this.queue = source.context.components.storage.createLazy(new BoundLambda(this, source, (byte) 5));
        StoreManager flow = ((ClassContext) this.extra).context.components.storage;
        IndexedLambda listener = new IndexedLambda(this, (byte) 12);
        flow.getClass();
        this.runningSet = new CachedFunction(flow, listener);
    }

    public StateHolder2(long first, long second, long third) {
        this.kind = 14;
        this.primary = FloatAnimateKt.stateOf(new VersionValue(first));
        this.queue = FloatAnimateKt.stateOf(new PackedSize(second));
        this.runningSet = FloatAnimateKt.stateOf(new PackedSize(third));
        this.extra = FloatAnimateKt.stateOf(new PackedSize(second));
    }

    /**
     * The cast to the erased type T lets a checked Throwable escape a method that declares none;
     * the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
