/*
 * Two channel types, each carrying the lowercase wire name that matches compares against and
 * toString returns.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ChannelType {
	IAM("iam"),
	NOTIFICATION( "notification" );

	private final String nameValue;
	public static final Companion Companion = new Companion(null);
	private static final EnumEntries $ENTRIES;
	static {
		$ENTRIES = EnumEntriesKt.enumEntries(values());
	}

	private ChannelType( final String param ) {
		this.nameValue = param;
	}

	/**
	 * Exact comparison with the wire name; a null argument gives false.
	 */
	public final boolean matches( final String s ) {
		return Intrinsics.areEqual(this.nameValue, s);
	}

	@Override
	public final String toString() {
		// Returns the wire name, e.g. "iam", not the constant name IAM, so string output differs
		// from name().
		return this.nameValue;
	}

	public static final class Companion {
		public Companion(final DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}
	}
}
