/*
 * An immutable name and value pair compared on both fields; the name must be non-null for equals
 * and hashCode, and the value may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ValueElement {
    public final String name;
    public final Object value;

    /**
     * The value comes first and the name second, the opposite of the field order.
     */
    public ValueElement(Object obj, String str) {
        this.name = str;
        this.value = obj;
    }

    public final String getName() {
        return this.name;
    }

    public final Object getValue() {
        return this.value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueElement)) {
            return false;
        }
        ValueElement valueElement = (ValueElement) obj;
        if (!this.name.equals(valueElement.name)) {
            return false;
        }
        // The value is compared null-tolerantly, so two elements with the same name and null
        // values are equal.
        return Intrinsics.areEqual(this.value, valueElement.value);
    }

    public final int hashCode() {
        // The name's hash times 31, plus the value's hash or 0 for null; e.g. a null value gives
        // name.hashCode()*31.
        int hashCode = this.name.hashCode() * 31;
        Object obj = this.value;
        return hashCode + (obj == null ? 0 : obj.hashCode());
    }

    public final String toString() {
        return "ValueElement(name=" + this.name + ", value=" + this.value + ")";
    }
}
