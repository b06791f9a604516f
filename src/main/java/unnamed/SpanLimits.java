/*
 * Stateless singleton whose instances all compare equal and share one fixed hash. toString reports
 * fixed limits: 128 for each attribute, event and link count, and Integer.MAX_VALUE for attribute
 * value length.
 */
package unnamed;

public final class SpanLimits {
    public static final SpanLimits INSTANCE = new SpanLimits();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SpanLimits)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -1523315930;
    }

    @Override
    public String toString() {
        return "SpanLimitsValue{maxNumberOfAttributes=128, maxNumberOfEvents=128, maxNumberOfLinks=128, maxNumberOfAttributesPerEvent=128, maxNumberOfAttributesPerLink=128, maxAttributeValueLength=2147483647}";
    }
}
