package ro.selrevel.CnadnrParser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CnadnrData from a parcel; CnadnrData.CREATOR points here.
 */
final class CnadnrDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel arg0) {

        return new CnadnrData(arg0);
    }

    @Override
    public final Object[] newArray(final int arg0) {

        return new CnadnrData[arg0];
    }

}
