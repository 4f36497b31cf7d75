/*
 * Rebuilds CnadnrData from a parcel through its Parcel constructor and allocates CnadnrData arrays
 * for Android's Parcelable machinery.
 */
package ro.selrevel.CnadnrParser;

import android.os.Parcel;
import android.os.Parcelable;

final class CnadnrDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {

        return new CnadnrData(parcel);
    }

    @Override
    public final Object[] newArray(final int size) {

        return new CnadnrData[size];
    }

}
