package ro.selrevel.CnadnrParser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Drum instances from a parcel through the Drum(Parcel) constructor.
 */
final class DrumCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel arg0) {

        return new Drum(arg0);
    }

    @Override
    public final Object[] newArray(final int arg0) {

        return new Drum[arg0];
    }
}
