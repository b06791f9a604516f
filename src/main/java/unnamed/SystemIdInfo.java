/*
 * Value object linking a work spec id and its generation to an integer system id; equal only when
 * all three match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        // A null workSpecId throws NullPointerException here, so hashCode can call
        // workSpecId.hashCode() without a check.
        workSpecId.getClass();
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo other = (SystemIdInfo) obj;
        return Intrinsics.areEqual(this.workSpecId, other.workSpecId) && this.generation == other.generation && this.systemId == other.systemId;
    }

    @Override
    public final int hashCode() {
        // Starts from workSpecId.hashCode() times 31, mixes in generation through
        // IntHashUtils.hash, then adds the hash of systemId.
        return Integer.hashCode(this.systemId) + IntHashUtils.hash(this.generation, this.workSpecId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return Strings.endWithInt(new StringBuilder("SystemIdInfo(workSpecId=").append(this.workSpecId).append(", generation=").append(this.generation)
                .append(", systemId="), this.systemId, ')');
    }
}
