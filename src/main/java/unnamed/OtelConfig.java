/*
 * A value object pairing an enabled flag with an optional log level, with equality, hash and
 * string form over both fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OtelConfig {
    public final boolean isEnabled;
    public final LogLevel logLevel;

    static {
        new Companion(null);
        new OtelConfig(false, null);
    }

    public OtelConfig(boolean isEnabled, LogLevel logLevel) {
        this.isEnabled = isEnabled;
        this.logLevel = logLevel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtelConfig)) {
            return false;
        }
        OtelConfig otelConfig = (OtelConfig) obj;
        if (this.isEnabled != otelConfig.isEnabled) {
            return false;
        }
        // Levels are compared by identity, so two configs are equal only when they hold the same
        // level instance or both hold null.
        return this.logLevel == otelConfig.logLevel;
    }

    @Override
    public final int hashCode() {
        int hash = Boolean.hashCode(this.isEnabled) * 31;
        LogLevel logLevel = this.logLevel;
        // A null log level contributes 0, so disabled with no level hashes to
        // Boolean.hashCode(false) * 31.
        return hash + (logLevel == null ? 0 : logLevel.hashCode());
    }

    @Override
    public final String toString() {
        return "OtelConfig(isEnabled=" + this.isEnabled + ", logLevel=" + this.logLevel + ")";
    }

    public static final class Companion {
        /**
         * Delegates to the private no-argument constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker defaultMarker) {

            this();
        }

        private Companion() {
        }
    }
}
