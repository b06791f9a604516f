/*
 * Holds one immutable log entry: a severity, a body text, a map of string attributes, a map of
 * boolean attributes and an optional timestamp. A mask-taking constructor fills chosen arguments
 * with defaults and then delegates to the main constructor. The one-letter accessors return the
 * fields, and equals and hashCode compare all five.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogRecord2 {
    public final Map attributes;
    public final String body;
    public final Map boolAttributes;
    public final RecordSeverity severity;
    public final Long timestampNanos;

    /**
     * Bits in mask replace arguments with defaults. 4 replaces map with emptyMap(), 8 replaces map2
     * with emptyMap(), and 16 drops the timestamp to null. For example, mask 12 replaces both maps but
     * keeps timestampNanos.
     */
    public LogRecord2(RecordSeverity severity, String body, Map map, Map map2, Long timestampNanos, int mask, DefaultConstructorMarker marker) {
        // Only bits 4, 8 and 16 are tested, so severity and body always pass through unchanged
        // whatever the mask. For example, mask 16 with timestampNanos 5 stores null, while mask 0
        // keeps all five arguments.
        this(severity, body, (mask & 4) != 0 ? MapsKt.emptyMap() : map, (mask & 8) != 0 ? MapsKt.emptyMap() : map2, (mask & 16) != 0 ? null : timestampNanos);
    }

    /**
     * The accessors map a to attributes, b to body, c to boolAttributes, d to severity and e to
     * timestampNanos.
     */
    public final Map a() {
        return this.attributes;
    }

    public final String b() {
        return this.body;
    }

    public final Map c() {
        return this.boolAttributes;
    }

    public final RecordSeverity d() {
        return this.severity;
    }

    public final Long e() {
        return this.timestampNanos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogRecord2)) {
            return false;
        }
        LogRecord2 logRecord2 = (LogRecord2) obj;
        if (this.severity != logRecord2.severity) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, logRecord2.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attributes, logRecord2.attributes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.boolAttributes, logRecord2.boolAttributes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestampNanos, logRecord2.timestampNanos)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds severity, body, attributes and boolAttributes in that order, then adds
        // the timestamp's hash. A null timestamp adds nothing, so the value is the same as adding
        // 0.
        int c = HashSupport.hashObjectInto(HashSupport.hashObjectInto(ModelSupport.hashStringInto(this.body, this.severity.hashCode() * 31, 31), 31, this.attributes), 31, this.boolAttributes);
        Long l = this.timestampNanos;
        if (l != null) {
            return c + l.hashCode();
        }
        return c;
    }

    @Override
    public final String toString() {
        // The text starts with LogRecord( rather than the class name, and a null timestamp prints
        // as null.
        return "LogRecord(severity=" + this.severity + ", body=" + this.body + ", attributes=" + this.attributes + ", boolAttributes=" + this.boolAttributes + ", timestampNanos=" + this.timestampNanos + ")";
    }

    /**
     * The maps are stored as given, so later changes the caller makes to them show through this
     * record and alter its equals and hashCode.
     */
    public LogRecord2(RecordSeverity severity, String body, Map<String, String> attributes, Map<String, Boolean> boolAttributes, Long timestampNanos) {
        this.severity = severity;
        this.body = body;
        this.attributes = attributes;
        this.boolAttributes = boolAttributes;
        this.timestampNanos = timestampNanos;
    }
}
