/*
 * Parcelable record of eleven settings fields. One constructor copies another instance field by
 * field, and the other sets every field at once. writeToParcel writes all the fields inside one
 * object header and numbers them 2 to 12 in declaration order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotificationSettings extends ParcelableBase {

	public static final Parcelable.Creator <NotificationSettings> CREATOR = new ParcelCreator((byte) 18);
	
	//properties
	public String label;
	public String description;
	public CategoryParcel category;
	public long timestamp;
	public boolean enabled;
	public String source;
	public final TargetParcel primaryTarget;
	public long duration;
	public  TargetParcel secondaryTarget;
	public final long sequenceNumber;
	public final  TargetParcel fallbackTarget;
	
	// Copy constructor
	public NotificationSettings(NotificationSettings original) {
		// The copy shares every reference with the original, including the strings and target
		// parcels. Nested objects are not cloned.
		ModifierBuilder.checkNotNull(original);

		this.label = original.label;
		this.description = original.description;
		this.category = original.category;
		this.timestamp = original.timestamp;
		this.enabled = original.enabled;
		this.source = original.source;
		this.primaryTarget = original.primaryTarget;
		this.duration = original.duration;
		this.secondaryTarget = original.secondaryTarget;
		this.sequenceNumber = original.sequenceNumber;
		this.fallbackTarget = original.fallbackTarget;
	}
	
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// Field ids start at 2. Any reader of this parcel depends on these numbers, so reordering
		// or renumbering the fields breaks decoding.
		int start = ParcelWriter.beginObjectHeader(parcel, 20293);
		ParcelWriter.writeString(parcel, 2, this.label);
		ParcelWriter.writeString(parcel, 3, this.description);
		ParcelWriter.writeParcelable(parcel, 4, this.category, flags);
		long timestamp = this.timestamp;
		// Each primitive field gets an explicit header with its byte size before the raw value: 8
		// bytes for a long and 4 bytes for an int.
		ParcelWriter.writeHeader(parcel, 5, 8);
		parcel.writeLong(timestamp);
		// The boolean is stored as a 4-byte int, 1 for true and 0 for false.
		int enabledValue = this.enabled ? 1: 0;
		ParcelWriter.writeHeader(parcel, 6, 4);
		parcel.writeInt(enabledValue);
		ParcelWriter.writeString(parcel, 7, this.source);
		ParcelWriter.writeParcelable(parcel, 8, this.primaryTarget, flags);
		long duration = this.duration;
		ParcelWriter.writeHeader(parcel, 9, 8);
		parcel.writeLong(duration);
		ParcelWriter.writeParcelable(parcel, 10, this.secondaryTarget, flags);
		ParcelWriter.writeHeader(parcel, 11, 8);
		parcel.writeLong(this.sequenceNumber);
		ParcelWriter.writeParcelable(parcel, 12, this.fallbackTarget, flags);
		// finishObjectHeader needs the start position returned by beginObjectHeader, so it must
		// come after every field.
		ParcelWriter.finishObjectHeader(parcel, start);
	}
	
	
	// § the constructor
	public NotificationSettings(
		String label,
		String description,
		CategoryParcel category,
		long timestamp,
		boolean enabled,
		String source,
		TargetParcel primaryTarget,
		long duration,
		TargetParcel secondaryTarget,
		long sequenceNumber,
		TargetParcel fallbackTarget
	) {
		this.label = label;
		this.description = description;
		this.category = category;
		this.timestamp = timestamp;
		this.enabled = enabled;
		this.source = source;
		this.primaryTarget = primaryTarget;
		this.duration = duration;
		this.secondaryTarget = secondaryTarget;
		this.sequenceNumber = sequenceNumber;
		this.fallbackTarget = fallbackTarget;
		
	}
}
