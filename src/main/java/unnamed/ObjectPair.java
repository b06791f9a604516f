/*
 * Immutable pair of two nullable objects, exposed through the mq8 accessors a and c, with value
 * equality on both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectPair implements mq8 {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object a() {
        return this.first;
    }

    @Override
    public Object c() {
        return this.second;
    }

    @Override
    public boolean equals(Object obj) {
        // Any mq8 counts, not only ObjectPair, so a pair equals another mq8 implementation that
        // holds equal values.
        if (obj instanceof mq8) {
            mq8 other = (mq8) obj;
            if (Intrinsics.areEqual(this.first, other.a()) && Intrinsics.areEqual(this.second, other.c())) {

                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object obj = this.first;
        int i = 0;
        // Nulls hash as 0, so a pair of two nulls hashes to 0 and (x, null) hashes to the hash of
        // x times 31.
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
    }
}
