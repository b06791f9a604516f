/*
 * A Parcelable holder of request options: a request policy, two flags, an offsets array, a count
 * and a sizes array. It writes these into a parcel as numbered fields, and its CREATOR comes from
 * a shared factory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRequestOptions extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableRequestOptions> CREATOR =
            new ParcelableCreatorFactory((byte) 12);
    public final int[] offsets;
    public final RequestPolicy config;
    public final boolean enabled;
    public final boolean cacheable;
    public final int count;
    public final int[] sizes;

    public ParcelableRequestOptions(RequestPolicy requestPolicy, boolean enabled, boolean cacheable, int[] offsets, int count, int[] sizes) {
        this.config = requestPolicy;
        this.enabled = enabled;
        this.cacheable = cacheable;
        this.offsets = offsets;
        this.count = count;
        this.sizes = sizes;
    }

    @Override // unnamed.ParcelableBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns a position that finishHeader needs to close the object, so every
        // field write has to sit between the two calls.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelableField(parcel, 1, this.config, flags);
        // Each primitive field gets an explicit header with size 4 before its raw int; booleans
        // are written as 1 or 0.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.cacheable ? 1 : 0);
        ParcelWriter.writeIntArray(parcel, 4, this.offsets);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeIntArray(parcel, 6, this.sizes);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
