/*
 * One adapter class implements many unrelated callback interfaces. Each instance holds an owner, a
 * payload and a kind byte, and each callback method casts owner and payload to the types it needs.
 * A caller must therefore build the adapter with objects that match the callback it will receive,
 * or a ClassCastException follows. The callbacks include handing an Intent to a messaging service,
 * advancing a progress tracker and loading a batch of stored events with their metadata. Others
 * delete uploaded events or record drop counts, submit executor work that watches for
 * cancellation, drop pending requests and turn credential failures into errors.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessagingService;

import io.sentry.android.core.internal.gestures.SentryGestureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackAdapter implements TaskFailureCallback, TaskCompleteCallback, GuardedOperation, TaskContinuation, DatabaseFunction, AdvanceCondition, FutureResolver, io.sentry.q4, io.sentry.t4, io.sentry.o4 {
    /**
     * Read only by c and flushPending to pick a branch; the other callbacks ignore it.
     */
    public final byte kind;
    public final Object owner, payload;

    public CallbackAdapter(Object owner, Object payload, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Ignores the completed task and passes the stored Intent to the owner.
     */
    @Override
    public final void onComplete(Task task) {
        ((FirebaseMessagingService) owner).a((Intent) payload);
    }

    /**
     * Once tracker.finished is true, returns true without touching the tracker again. Otherwise it
     * refreshes the tracker, moves span.start forward with the tracker's clock and writes it back.
     * It then marks the tracker finished when the target is not reached by start + length. For
     * example, a new start of 100 with length 50 checks hasReached(target, 150), and a false
     * result sets and returns true.
     */
    @Override
    public final boolean tryAdvance() {
        ProgressTracker tracker = (ProgressTracker) owner;
        TimeSpan span = (TimeSpan) payload;
        boolean finished = tracker.finished;
        if (!finished) {
            tracker.refresh();
            long start = span.start = TimeSpan.advance(tracker.clock, span.start);
            return tracker.finished = !tracker.hasReached(tracker.target, start + span.length);
        }
        return finished;
    }

    /**
     * Loads up to batchSize events for the target's own priority first, then tops up from the
     * other priorities in enum order until the batch is full. One query then reads the metadata
     * for all loaded ids. For example, batchSize 10 with 7 own-priority events asks the next
     * priority for at most 3.
     */
    @Override
    public final Object apply(Object obj) {
        EventDatabase store = (EventDatabase) owner;
        TransportTarget target = (TransportTarget) payload;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig config = store.config;
        ArrayList list = store.loadEvents(database, target, config.batchSize);
        // Fill the rest of the batch with events of the other priorities.
        for (PriorityLevel level : PriorityLevel.values()) {
            if (level != target.priority) {
                int remaining = config.batchSize - list.size();
                if (remaining <= 0) {
                    break;
                }
                TransportTargetBuilder builder = TransportTarget.builder();
                builder.setBackendName(target.backendName);
                if (level == null) {
                    NullChecks.fail("Null priority");
                    return null;
                }
                builder.priority = level;
                builder.extras = target.extras;
                list.addAll(store.loadEvents(database, builder.build(), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // Joins the ids with commas and no trailing comma, so ids 4 and 9 give "event_id IN
        // (4,9)"; an empty list gives "event_id IN ()".
        StringBuilder query = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            query.append(((StoredEvent) list.get(i)).id);
            if (i < list.size() - 1) {
                query.append(',');
            }
        }
        StringBuilder selection = query.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups metadata rows by event id, creating the set the first time an id appears.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally frees the cursor even if a row read throws.
            cursor.close();
        }
        // ListIterator.set swaps each event in place, so batch order is kept; events without
        // metadata rows stay as loaded.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent event = (StoredEvent) iterator.next();
            long id = event.id;
            if (map.containsKey(id)) {
                EventRecordBuilder recordBuilder = event.event.toBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) map.get(id)) {
                    recordBuilder.addMetadata(entry.key, entry.value);
                }
                TransportTarget eventTarget = event.target;
                EventRecord record = recordBuilder.build();
                iterator.set(new StoredEvent(id, eventTarget, record));
            }
        }
        return list;
    }

    /**
     * Kind 10 hands the payload straight to the owner. Other kinds read the payload as options and
     * fill the incoming baggage from the owner's current trace and replay id, the options' DSN
     * key, release and org id, and the environment. Transaction and sampled entries are set to
     * null.
     */
    @Override
    public final void c(PropagationData data) {
        io.sentry.m1 scope = (io.sentry.m1) owner;
        switch (kind) {
            case 10:
                scope.u((PropagationData) payload);
                return;
            default: {
                io.sentry.m7 options = (io.sentry.m7) payload;
                io.sentry.d baggage = (io.sentry.d) data.baggage;
                // Only an open baggage takes the scope's values; it is closed afterwards.
                if (baggage.f) {
                    PropagationData current = scope.q();
                    io.sentry.protocol.w replayId = scope.getReplayId();
                    baggage.d("sentry-trace_id", ((io.sentry.protocol.w) current.traceId).a());
                    baggage.d("sentry-public_key", options.retrieveParsedDsn().b_2);
                    baggage.d("sentry-release", options.getRelease());
                    String environment = scope.p();
                    // The owner's environment wins, and the options' environment is used only when
                    // it is null.
                    baggage.d("sentry-environment", environment == null ? options.getEnvironment() : environment);
                    // The replay id entry is written only when it differs from
                    // io.sentry.protocol.w.b.
                    if (!io.sentry.protocol.w.b.equals(replayId)) {
                        baggage.d("sentry-replay_id", replayId.a());
                    }
                    baggage.d("sentry-org_id", options.getEffectiveOrgId());
                    baggage.d("sentry-transaction", null);
                    if (baggage.f) {
                        baggage.c_2 = null;
                    }
                    baggage.d("sentry-sampled", null);
                    baggage.f = false;
                }
                return;
            }
        }
    }

    /**
     * Kind 5 treats the payload as event ids and deletes those rows in one statement; an empty
     * iterable runs no statement. Other kinds treat the payload as a map from key to Integer count
     * and record each count as dropped in the metrics store. Both branches return null.
     */
    @Override
    public final Object flushPending() {
        EventUploader uploader = (EventUploader) owner;
        switch (kind) {
            case 5: {
                Iterable iterable = (Iterable) payload;
                EventDatabase store = uploader.eventDatabase;
                store.getClass();
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventDatabase.toInClause(iterable));
                    store.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            default:
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) payload).entrySet()) {
                    EventDatabase metrics = uploader.metricsDatabase;
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    metrics.recordDropped(count, DropReason.INVALID_PAYLOD, key);
                }
                return null;
        }
    }

    @Override
    public final Object launchWithExecutor(FutureCompleter completer) {
        Executor executor = (ExecutorService) owner;
        WorkBlock block = (WorkBlock) payload;
        AtomicBoolean cancelled = new AtomicBoolean(false);
        FlagTask onCancel = new FlagTask(cancelled, (byte) 1);
        ListenableResult future = completer.cancellationFuture;
        if (future != null) {
            future.addListener(onCancel, InlineExecutor.INSTANCE);
        }
        executor.execute(new CompleterTask(cancelled, completer, block, (byte) 1));
        return UnitValue.INSTANCE;
    }

    @Override
    public final void f(io.sentry.m1 scope) {
        SentryGestureListener listener = (SentryGestureListener) owner;
        SentryGestureListener.c(scope, (io.sentry.y1) payload, listener);
    }

    @Override
    public final Object removeTask(Task task) {
        PendingRequests requests = (PendingRequests) owner;
        String key = (String) payload;
        synchronized (requests) {
            ((CompactMap) requests.pending).remove(key);
        }
        return task;
    }

    @Override
    public final void b(io.sentry.y1 transaction) {
        io.sentry.w7 expected = (io.sentry.w7) owner;
        io.sentry.m1 scope = (io.sentry.m1) payload;
        if (transaction == expected) {
            scope.j();
        }
    }

    @Override
    public final void onGetFailure(Exception exc) {
        SignInController controller = (SignInController) owner;
        CancellationSignal cancellationSignal = (CancellationSignal) payload;
        String str;
        if (exc instanceof ApiFailure && SignInStatusCodes.interruptedCodes.contains(((ApiFailure) exc).status.statusCode)) {
            str = "GET_INTERRUPTED";
        } else {
            str = "GET_NO_CREDENTIALS";
        }
        String message = "During begin sign in, failure response from one tap: " + exc.getMessage();
        CredentialError error;
        switch (str) {
            case "GET_NO_CREDENTIALS":
                error = new NoCredentialError(message);
                break;
            case "GET_INTERRUPTED":
                error = new InterruptedCredentialError(message);
                break;
            case "GET_CANCELED_TAG":
                error = new CanceledCredentialError(message);
                break;
            default:
                error = new UnknownCredentialError(message);
                break;
        }
        CredentialProviderPlayServicesImpl.Companion.getClass();
        if (CancellationChecks.isCancelled(cancellationSignal)) {
            return;
        }
        controller.getExecutor().execute(new ErrorDispatch(controller, error, (byte) 0));
    }
}
