/*
 * Immutable value of four longs. equals compares each pair of fields through ow8.a, and hashCode
 * folds the four together with 31 as the multiplier.
 */
package unnamed;

public final class LongQuad {
    public final long first;
    public final long fourth;
    public final long second;
    public final long third;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongQuad)) {
            return false;
        }
        LongQuad longQuad = (LongQuad) obj;
        int ignored = u01.h;
        return ow8.a(this.first, longQuad.first) && ow8.a(this.second, longQuad.second) && ow8.a(this.third, longQuad.third) && ow8.a(this.fourth, longQuad.fourth);
    }

    @Override
    public int hashCode() {
        int ignored = u01.h;
        // first is multiplied by 31, second and third are folded in through ul4.c, and the hash of
        // fourth is added last.
        return Long.hashCode(this.fourth) + ul4.c(ul4.c(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
    }
}
