/*
 * A value holder pairing a KmType with a nullable flexibility id string. equals compares the type
 * with equals and the id with a null-safe check. hashCode is type.hashCode() * 31 plus the id's
 * hash, or 0 when the id is null, which stays consistent with equals. Both hashCode and equals
 * dereference type, so it must be non-null before either is called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.metadata.KmType;

public final class KmFlexibleTypeUpperBound {
    public String typeFlexibilityId;
    public KmType type;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof KmFlexibleTypeUpperBound) {
                KmFlexibleTypeUpperBound other = (KmFlexibleTypeUpperBound) obj;
                // Two instances with equal types and both ids null are equal.
                if (this.type.equals(other.type) && Intrinsics.areEqual(this.typeFlexibilityId, other.typeFlexibilityId)) {

                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.type.hashCode() * 31;
        String str = this.typeFlexibilityId;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("KmFlexibleTypeUpperBound(type=");
        sb.append(this.type);
        sb.append(", typeFlexibilityId=");
        return StringBuilders.appendAndClose(sb, this.typeFlexibilityId, ')');
    }
}
