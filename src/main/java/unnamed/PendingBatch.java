/*
 * Collects pending records for one indexed batch, each record built from the owning BatchOwner's
 * schema and source.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingBatch {
    public final int index;
    public final ArrayList pending;
    public final BatchOwner parent;

    public PendingBatch(BatchOwner batchOwner, int i) {
        this.parent = batchOwner;
        this.index = i;
        this.pending = new ArrayList<>();
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * If the owner has no schema yet, the call does nothing and index i is dropped, not queued.
     * Schema and source are read at append time, so later records reflect the owner's current
     * values.
     */
    public final void appendRecord(int i) {
        BatchOwner parent = this.parent;
        RecordSchema recordSchema = parent.schema;
        if (recordSchema == null) {
            return;
        }
        RecordSource recordSource = parent.source;
        PendingRecord pendingRecord = new PendingRecord(recordSchema, i, recordSource, null);
        this.pending.add(pendingRecord);
    }
}
