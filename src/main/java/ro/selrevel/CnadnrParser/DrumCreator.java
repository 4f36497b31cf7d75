/*
 * Rebuilds Drum objects from a parcel through Drum's Parcel constructor and allocates Drum arrays
 * for the Parcelable machinery.
 */
package ro.selrevel.CnadnrParser;

import android.os.Parcel;
import android.os.Parcelable;

final class DrumCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {

        return new Drum(parcel);
    }

    @Override
    public final Object[] newArray(final int size) {

        return new Drum[size];
    }
}
