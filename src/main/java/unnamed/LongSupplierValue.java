/*
 * A value source that creates a WrappedLong from a fixed long. Equality and hash depend only on
 * that long, so two instances holding the same value are equal.
 */
package unnamed;

public final class LongSupplierValue extends ValueSource {
    public final long value;

    public LongSupplierValue(long value) {
        this.value = value;
    }

    @Override
    public final Object create() {
        return new WrappedLong(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongSupplierValue)) {
            return false;
        }
        return this.value == ((LongSupplierValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }
}
