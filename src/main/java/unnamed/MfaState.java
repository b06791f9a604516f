/*
 * Immutable value holding six boolean flags, factorId, codesLeft and two more strings. equals,
 * hashCode and toString are value-based over all ten fields. copy$default derives a new state from
 * an existing one with a new trusted value and, depending on a mask bit, a cleared active flag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MfaState {
  public final boolean enabled, required, active, trusted, recovered, isAdmin;
  public final String factorId;
  public final int    codesLeft;
  public final String factorAddedAt;
  public final String waitUntil;

  public MfaState(
    final boolean enabled,
    final boolean required,
    final boolean active,
    final boolean trusted,
    final String factorId,
    final boolean recovered,
    final boolean isAdmin,
    final int codesLeft,
    final String factorAddedAt,
    final String waitUntil
  ) { super();
    this.enabled = enabled;
    this.required = required;
    this.active = active;
    this.trusted = trusted;
    this.factorId = factorId;
    this.recovered = recovered;
    this.isAdmin = isAdmin;
    this.codesLeft = codesLeft;
    this.factorAddedAt = factorAddedAt;
    this.waitUntil = waitUntil;
  }

  /**
   * Every field except active and trusted is copied from source, and trusted always comes from the
   * argument. active keeps the source value only when mask has bit 0x4 set: mask 4 keeps
   * source.active, while mask 0 or 3 forces false. No other mask bit is read.
   */
  /** copy$default under the name StateMachineContinuation calls it by. */
  public static MfaState copy(final MfaState source, final boolean trusted, final int mask) {
    return copy$default(source, trusted, mask);
  }

  public static MfaState copy$default(final MfaState source, final boolean trusted, final int mask) {
    final boolean enabled = source.enabled;
    final boolean required = source.required;
    final boolean active = ((mask & 0x4) != 0x0) ? source.active : false;
    final String factorId = source.factorId;
    final boolean recovered = source.recovered;
    final boolean isAdmin = source.isAdmin;
    final int codesLeft = source.codesLeft;
    final String factorAddedAt = source.factorAddedAt;
    final String waitUntil = source.waitUntil;
    source.getClass();
    return new MfaState(enabled, required, active, trusted, factorId, recovered, isAdmin, codesLeft, factorAddedAt, waitUntil);
  }

  /**
   * All ten fields take part. The three strings go through Identity.areEqual and the rest use ==,
   * so the flags and codesLeft must match exactly.
   */
  @Override
  public final boolean equals(final Object o) { return this == o || (o instanceof MfaState && enabled == ((MfaState) o).enabled && required == ((MfaState) o).required && active == ((MfaState) o).active && trusted == ((MfaState)o).trusted && Intrinsics.areEqual(factorId, ((MfaState)o).factorId) && recovered == ((MfaState)o).recovered && isAdmin == ((MfaState)o).isAdmin && codesLeft == ((MfaState)o).codesLeft && Intrinsics.areEqual(factorAddedAt, ((MfaState)o).factorAddedAt) && Intrinsics.areEqual(waitUntil, ((MfaState)o).waitUntil)); }

  @Override
  public final int hashCode() {
    // Each step multiplies by 31 and mixes in the next field in declaration order. Null strings
    // add 0, so a null and a string whose hash is 0 give the same hash but still differ in equals.
    int i = HashSupport.hashBooleanInto(HashSupport.hashBooleanInto(HashSupport.hashBooleanInto(Boolean.hashCode(enabled) * 31, 31, required), 31, active), 31, trusted);
    i = HashSupport.hashBooleanInto(HashSupport.hashBooleanInto((i + ((factorId == null) ? 0 : factorId.hashCode())) * 31, 31, recovered), 31, isAdmin);
    i = IntHashUtils.hash(codesLeft, i, 31);
    i = (i + ((factorAddedAt == null) ? 0 : factorAddedAt.hashCode())) * 31;
    return i + ((waitUntil != null) ? waitUntil.hashCode() : 0);
  }

  @Override
  public final String toString() {
    // Output has the form MfaState(enabled=..., required=..., ..., waitUntil=...). Helper calls
    // append the middle pieces, taking the separator strings as arguments, and the last helper
    // closes the parenthesis and returns the string.
    final StringBuilder sb = new StringBuilder();
    sb.append("MfaState(enabled=");
    sb.append(enabled);
    sb.append(", required=");
    sb.append(required);
    sb.append(", active=");
    sb.append(active).append(", trusted=").append(trusted).append(", factorId=");
    sb.append(factorId);
    sb.append(", recovered=");
    sb.append(recovered);
    sb.append(", isAdmin=");
    sb.append(isAdmin);
    sb.append(", codesLeft=");
    sb.append(codesLeft);
    sb.append(", factorAddedAt=");
    return sb.append(factorAddedAt).append(", waitUntil=").append(waitUntil).append(")").toString();
  }
}
