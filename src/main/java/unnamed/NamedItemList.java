/*
 * Parcelable pair of lists, string names and NamedItem items, which the constructor rebuilds from
 * a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NamedItemList implements Parcelable {
    public static final Parcelable.Creator<NamedItemList> CREATOR = new TypedParcelCreator((byte) 3);
    public final ArrayList names;
    public final ArrayList items;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the constructor's read order, names first and then items, or
        // reading misaligns.
        parcel.writeStringList(names);
        parcel.writeTypedList(items);
    }

    public NamedItemList(Parcel parcel) {
        names = parcel.createStringArrayList();
        items = parcel.createTypedArrayList(NamedItem.CREATOR);
    }
}
