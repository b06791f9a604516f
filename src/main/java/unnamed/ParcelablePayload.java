/*
 * Parcelable record of a timestamp, byte payload, MIME type, extras bundle, flags, duration and
 * label. writeToParcel writes it as a keyed object: each field carries a key from 1 to 7, and
 * fixed-size fields get an explicit size header before the raw value.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePayload extends ParcelableBase {
    public static final Parcelable.Creator<ParcelablePayload> CREATOR = new ParcelableCreatorFactory((byte) 16);
    public final long timestamp;
    public byte[] payload;
    public final String mimeType;
    public final Bundle extras;
    public final int flags;
    public final long durationMs;
    public String label;

    public ParcelablePayload(long timestamp, byte[] payload, String mimeType, Bundle extras, int flags, long durationMs, String label) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.mimeType = mimeType;
        this.extras = extras;
        this.flags = flags;
        this.durationMs = durationMs;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is passed to finishObjectHeader at the end, so every field write
        // must stay between these two calls.
        int size = ParcelWriter.beginObjectHeader(parcel, 20293);
        int key = 1;
        // 8 bytes is the width of a long and is used for timestamp and durationMs; the int field
        // uses 4.
        int fieldSize = 8;
        ParcelWriter.writeHeader(parcel, key, fieldSize);
        parcel.writeLong(timestamp);
        key = 2;
        ParcelWriter.writeByteArray(parcel, key, payload);
        key = 3;
        ParcelWriter.writeString(parcel, key, mimeType);
        key = 4;
        ParcelWriter.writeBundle(parcel, key, extras);
        key = 5;
        int intSize = 4;
        ParcelWriter.writeHeader(parcel, key, intSize);
        // This writes the field this.flags, not the flags parameter, which holds the Parcelable
        // write flags.
        parcel.writeInt(this.flags);
        key = 6;
        ParcelWriter.writeHeader(parcel, key, fieldSize);
        parcel.writeLong(durationMs);
        key = 7;
        ParcelWriter.writeString(parcel, key, label);
        ParcelWriter.finishObjectHeader(parcel, size);
    }
}
