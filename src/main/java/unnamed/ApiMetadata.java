/*
 * Parcelable value holding compliance options and an enabled flag, plus a mutable closed flag that
 * changes how it is written. Equality and hashing use all three fields, while toString shows only
 * the options. writeToParcel either writes a framed object with two fields or, when closed, moves
 * the parcel back four bytes instead of writing anything.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApiMetadata extends ParcelableBase {

	public static final Parcelable.Creator<ApiMetadata> CREATOR = ApiMetadataCreator.INSTANCE;
	
	public final ComplianceConfig complianceOptions;
	public final boolean enabled;
	public boolean closed;
	public static final ApiMetadata EMPTY;
	static {
		// EMPTY has no options, is disabled and is not closed.
		ApiMetadata empty = new ApiMetadata((ComplianceConfig) null, false);
		empty.closed = false;

		EMPTY = empty;
	}
	
	public ApiMetadata(ComplianceConfig complianceOptions, boolean enabled) {
		this.complianceOptions = complianceOptions;
		this.enabled = enabled;
	}
	
	@Override
	public final boolean equals(Object other) {
		if (other instanceof ApiMetadata) {
			ApiMetadata metadata = (ApiMetadata) other;
			if (ParcelWriter.areEqual(this.complianceOptions, metadata.complianceOptions)
					&& this.closed == metadata.closed
					&& this.enabled == metadata.enabled) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final int hashCode() {
		Object[] values = new Object[]{this.complianceOptions, this.closed, this.enabled};
		return Arrays.hashCode((Object[])values);
	}

	@Override
	public final String toString() {
		String options = String.valueOf(this.complianceOptions);
		int length = options.length();
		// The capacity of 31 covers the fixed prefix and the closing parenthesis, so the builder
		// fits the text exactly.
		return StringConcat.build(new StringBuilder(length + 31), "ApiMetadata(complianceOptions=", options, ")");
	}
	
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// When closed, the parcel's position and size both move back four bytes, discarding the
		// last int written before this call.
		if (this.closed) {
			int position = parcel.dataPosition();
			parcel.setDataPosition(position - 4);
			int size = parcel.dataSize();
			parcel.setDataSize(size - 4);
		} else {
			// Otherwise a fixed int marker comes before the object header. Field 1 holds the
			// options and field 2 holds the flag as a 4-byte int, 1 or 0.
			parcel.writeInt(-204102970);
			int start = ParcelWriter.beginObjectHeader(parcel, 20293);
			
			ParcelWriter.writeParcelable(parcel, 1, this.complianceOptions, flags);
		
			int enabled = this.enabled ? 1 : 0;
			ParcelWriter.writeHeader(parcel, 2, 4);
			parcel.writeInt(enabled);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
		
	}
}
