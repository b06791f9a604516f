// Stand-in: the types, under made-up names, that small library fragments of unidentified libraries
// name: SessionSource's settings, SnapshotProvider's snapshot, SourceProvider's flow, SessionChannel's
// target, request and options, NamedItemList's creator and items, LongSupplierValue's base and value,
// PendingBatch's owner, schema and record, SchedulerWrapper's base, parent, options and policy. Each
// has the members called and keeps what it is given; the creator reads a NamedItemList, and an item,
// whose fields the first commit lacks, refuses. No job reaches them.
package unnamed;

/** The user's settings as SessionSource hands them out. */
interface UserSettings {
}

/** The snapshot SnapshotProvider hands out. */
interface StateSnapshot {
}

/** The flow of data SourceProvider supplies for a request. */
interface Flow2 {
}

/** What SessionChannel opens a session to or connects to. */
interface SessionTarget {
}

/** A request SessionChannel is told of, and that ResolveSuspendLambda submits: the key it asks for. */
final class SessionRequest {
    final String key;

    SessionRequest(String key) {
        this.key = key;
    }
}

/** The options SessionChannel connects with. */
interface ConnectOptions {
}

/** R8's merged Parcelable creators, told apart by [kind]: 3 reads a NamedItemList. */
final class TypedParcelCreator implements android.os.Parcelable.Creator {
    private final byte kind;

    TypedParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(android.os.Parcel parcel) {
        if (kind == 3) {
            return new NamedItemList(parcel);
        }
        throw new UnsupportedOperationException("this creator's class is not in the first commit");
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 3) {
            return new NamedItemList[size];
        }
        throw new UnsupportedOperationException("this creator's class is not in the first commit");
    }
}

/** An item of a NamedItemList; its fields are not in the first commit, so reading one refuses. */
final class NamedItem implements android.os.Parcelable {
    static final android.os.Parcelable.Creator<NamedItem> CREATOR = new android.os.Parcelable.Creator<NamedItem>() {
        @Override
        public NamedItem createFromParcel(android.os.Parcel parcel) {
            throw new UnsupportedOperationException("NamedItem's fields are not in the first commit");
        }

        @Override
        public NamedItem[] newArray(int size) {
            return new NamedItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        throw new UnsupportedOperationException("NamedItem's fields are not in the first commit");
    }
}

/** A source of values: [create] makes one. */
abstract class ValueSource {
    abstract Object create();
}

/** The value LongSupplierValue creates. */
final class WrappedLong {
    final long value;

    WrappedLong(long value) {
        this.value = value;
    }
}

/** What a PendingBatch belongs to: the schema and source of its records, none until set. */
final class BatchOwner {
    RecordSchema schema;
    RecordSource source;
}

/** The schema of a batch's records. */
interface RecordSchema {
}

/** A record waiting in a batch: its schema, index and source. */
final class PendingRecord {
    final RecordSchema schema;
    final int index;
    final RecordSource source;
    final Object extra;

    PendingRecord(RecordSchema schema, int index, RecordSource source, Object extra) {
        this.schema = schema;
        this.index = index;
        this.source = source;
        this.extra = extra;
    }
}

/** A scheduler under [parent] with [options]; a subclass names its [policy]. */
abstract class SchedulerBase {
    final SchedulerParent parent;
    final SchedulerOptions options;

    SchedulerBase(SchedulerParent parent, SchedulerOptions options) {
        this.parent = parent;
        this.options = options;
    }

    abstract SchedulingPolicy policy();
}

interface SchedulerParent {
}

interface SchedulerOptions {
}

interface SchedulingPolicy {
}

final class SchedulingPolicies {
    static final SchedulingPolicy DEFAULT = new SchedulingPolicy() {
    };
}
