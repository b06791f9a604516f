/*
 * Immutable AnrType value that carries one duration in milliseconds. Equality and hashing depend
 * only on that duration, so two events with the same duration are interchangeable as map keys.
 * toString prints ForegroundAnr(durationMs=...).
 */
package unnamed;

public final class ForegroundAnrEvent implements AnrType {

	// Durata del rallentamento (in millisecondi)
	public final long durationMs;

	// § the constructor
	public ForegroundAnrEvent(long durationMs) {
		this.durationMs = durationMs;
	}

	public final long getDurationMs() {
		return this.durationMs;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ForegroundAnrEvent)) {
			return false;
		} else {
			ForegroundAnrEvent otherEvent = (ForegroundAnrEvent) other;
			return this.durationMs == otherEvent.durationMs;
		}
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(this.durationMs);
	}

	@Override
	public final String toString() {
		return "ForegroundAnr(durationMs=" + this.durationMs + ')';
	}
}
