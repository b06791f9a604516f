/*
 * An immutable value holding a factor id, type and optional data, with equals, hashCode and
 * toString built from all three fields. The id and type must be non-null; data may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MfaFactor {
    public final Object factorData;
    public final String factorId;
    public final String factorType;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MfaFactor)) {
            return false;
        }
        MfaFactor mfaFactor = (MfaFactor) obj;
        if (!Intrinsics.areEqual(this.factorId, mfaFactor.factorId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.factorType, mfaFactor.factorType)) {
            return false;
        }
        // Data is compared last and null-tolerantly, so two factors with null data and equal id
        // and type are equal.
        return Intrinsics.areEqual(this.factorData, mfaFactor.factorData);
    }

    public final int hashCode() {
        // Starts from id.hashCode()*31, folds in the type through ModelSupport, then adds the data
        // hash, using 0 when data is null.
        int m = ModelSupport.hashStringInto(this.factorType, this.factorId.hashCode() * 31, 31);
        Object obj = this.factorData;
        return m + (obj == null ? 0 : obj.hashCode());
    }

    public final String toString() {
        return "MfaFactor(id=" + this.factorId + ", type=" + this.factorType + ", data=" + this.factorData + ")";
    }

    public MfaFactor(String str, String str2, Object obj) {
        // getClass() throws NullPointerException for a null id or type before any field is set.
        str.getClass();
        str2.getClass();
        this.factorId = str;
        this.factorType = str2;
        this.factorData = obj;
    }
}
