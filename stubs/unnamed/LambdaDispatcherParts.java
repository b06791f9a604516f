// Stand-in: the library types of the lambdas R8 merged into LambdaDispatcher beside the app's own (ktor's client
// plugin install and engine jobs, its connection pool and websocket sessions, kotlinx.serialization's polymorphic
// descriptor, a coroutine actor and producer, a reducer store, an unidentified SDK's config copies), under the names
// the merged class uses. Each has only the members those lambdas call; no job reaches them.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import timber.log.Timber;

/** A client plugin: its key, the value it prepares from its config, and its install into a client. */
interface StateStore {
    Object getKey();

    Object create(OneArgFunction configure);

    void attach(Object plugin, EngineScope scope);
}

/** Attributes: a concurrent map from attribute keys to values. */
final class MutableStore {
    final Map values = new LinkedHashMap();

    void put(Object key, Object value) {
        values.put(key, value);
    }
}

/** The key of the installed-plugins attribute. */
final class StoreKey {
    static final StoreKey INSTANCE = new StoreKey();
}

/** A request's job. */
interface RequestJob {
    boolean completeExceptionally(Throwable cause);

    boolean complete();
}

/** The engine's logger. */
interface Logger2 {
    boolean isTraceEnabled();

    void error(String message, Throwable cause);

    void info(String message);
}

/** The engine's logger, handing on to Timber (enabled while a tree is planted). */
final class Logging {
    static final Logger2 logger = new Logger2() {
        @Override
        public boolean isTraceEnabled() {
            return Timber.treeCount() > 0;
        }

        @Override
        public void error(String message, Throwable cause) {
            Timber.e(cause, message);
        }

        @Override
        public void info(String message) {
            Timber.i(message);
        }
    };
}

/** A disposable completion handle. */
interface CompletionHandle {
    void onCompleted();
}

/** An entry of the connection pool. */
class ConnectionItem {
}

/** A pooled connection and its session. */
final class ConnectionHolder extends ConnectionItem {
    ConnectionSession session;
}

/** A connection's session. */
interface ConnectionSession {
    void closeConnection();

    void onEvent(SessionEvent event);
}

/** A session's event. */
final class SessionEvent {
}

/** A growable array of items. */
final class ItemList {
    Object[] content = new Object[16];
    int size;

    void removeAt(int index) {
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
    }
}

/** The connection pool: its holders, and what runs when it empties. */
final class ConnectionRegistry {
    final ItemList holders = new ItemList();
    Function0 onEmpty;
}

/** A mapping of indices. */
interface IndexMapper {
    Object map(Integer index);
}

/** A model handle. */
final class ModelHandle {
}

/** The argument of ModelHandle's lambda. */
final class LambdaInput {
}

/** A lambda over a model handle. */
final class ModelLambda {
    final ModelHandle model;
    final byte kind;

    ModelLambda(ModelHandle model, byte kind) {
        this.model = model;
        this.kind = kind;
    }
}

/** A playback session tracker. */
interface PlaybackEventTracker {
    void onPlaybackSessionChanged(Object session);
}

/** Kotlin's isBlank. */
final class StringUtils {
    static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}

/** A registry of keys. */
interface KeyRegistry {
    Set keys();
}

/** A reducer. */
interface Reducer {
    Object next(Object state);
}

/** A reducer store's queue. */
interface ReduceQueue {
    Object reduce(Reducer reducer, Object state);
}

/** The reducers by the function they map. */
interface ReducerHolder {
    Reducer getReduceFnFor(Reducer reducer);

    ReduceQueue getQueue();
}

/** A state provider: its reducer and the state it holds. */
abstract class StateProvider {
    Reducer reducer;

    abstract Object snapshot();
}

/** A channel of events. */
final class EventChannel {
    final List events = new ArrayList();

    static void post(EventChannel channel, Object event) {
        channel.events.add(event);
    }
}

/** A text event. */
final class TextEvent {
    final String text;

    TextEvent(String text) {
        this.text = text;
    }
}

/** The surface a link was opened from. */
final class CardOrigin {
    final String value;

    CardOrigin(String value) {
        this.value = value;
    }
}

/** A set of listeners. */
final class ListenerSet {
    final Set listeners = new LinkedHashSet();
}

/** A polymorphic serializer: its base class. */
final class PolyTypeSerializer {
    final Class baseClass;

    PolyTypeSerializer(Class baseClass) {
        this.baseClass = baseClass;
    }
}

/** A class descriptor's builder: its elements and annotations. */
final class DescriptorBuilder {
    final Map elements = new LinkedHashMap();
    List annotations;

    void element(String name, Object descriptor) {
        elements.put(name, descriptor);
    }
}

/** String's descriptor. */
final class StringTypeDescriptor {
    static final Object DESCRIPTOR = kotlinx.serialization.builtins.BuiltinSerializersKt
            .serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE).getDescriptor();
}

/** The contextual serial kind. */
final class DescriptorKinds {
    static final Object VALUE_KIND = kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL.INSTANCE;
}

/** A channel: close with a cause and a token. */
interface MessageChannel {
    void closeWith(Throwable cause, Object token);
}

/** The close token. */
final class ChannelSignal {
    static final ChannelSignal INSTANCE = new ChannelSignal();
}

/** An actor's job: its channel. */
final class ActorJob {
    MessageChannel channel;
}

/** A producer coroutine. */
interface ProducerHandle {
    void cancel(CancellationException cause);
}

/** A call's state event. */
final class StateEvent {
}

/** A call's handler. */
interface CallHandler {
    void whenState(StateEvent event);
}

/** A handshake listener. */
interface HandshakeListener {
}

/** An auth callback handler. */
final class AuthCallbackHandler {
    HandshakeListener handShakeListener;
}

/** The access mode. */
enum AccessMode {
    DEFAULT, ROOT
}

/** An analysis result. */
final class AnalysisResult {
}

/** A recommendation's effectiveness. */
final class RecommendationEffectiveness {
}

/** A config of twenty values; copy$default keeps the values whose bit the mask sets. */
final class Config {
    final Object[] values = new Object[20];

    static Config copy$default(Config config, boolean v1, boolean v2, AnalysisResult v3, boolean v4, boolean v5, Object v6,
            boolean v7, boolean v8, RecommendationEffectiveness v9, Object v10, int v11, boolean v12, Object v13, Object v14,
            Object v15, Object v16, Object v17, boolean v18, boolean v19, boolean v20, int mask) {
        Object[] given = {v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17, v18, v19, v20};
        Config copy = new Config();
        for (int i = 0; i < given.length; i++) {
            copy.values[i] = (mask & (1 << i)) != 0 ? config.values[i] : given[i];
        }
        return copy;
    }
}

/** A key matcher. */
interface ItemMatcher {
    boolean matches(Object key);
}

/** An entry: its key, attached on a match. */
abstract class EntryHolder {
    Object key;

    abstract void attach();
}

/** A session's job. */
interface SessionJob {
    void cancel(CancellationException cause);
}
