/*
 * A value message carrying backup content, where two instances are equal when their content
 * strings are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WriteBackupMessage implements BackupMessage {
	public final String content;

	public WriteBackupMessage( final String content ) {
		this.content = content;
	}

	@Override
	public final boolean equals( final Object o ) {
		if ( this == o ) {
			return true;
		}
		if ( !( o instanceof WriteBackupMessage ) ) {
			return false;
		}
		// Intrinsics.areEqual also treats two null contents as equal.
		return Intrinsics.areEqual( this.content, ( (WriteBackupMessage)o ).content );
	}

	@Override
	public final int hashCode() {
		return this.content.hashCode();
	}

	@Override
	public final String toString() {
		// Prints as WriteBackup(content=...) with the raw content.
		return "WriteBackup(content=" + this.content + ")";
	}
}
