/*
 * Parcelable holder for one scrape of the road page: a list of Drum rows, plus two HTML strings
 * for closed roads and road works that stay null unless the scraper sets them. It is passed as a
 * parcel between the fetch task, the fragments and saved state.
 */
package ro.selrevel.CnadnrParser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Class that holds the data retrieved from the web page
 */
public class CnadnrData implements Parcelable {

    /**
     * Holds Drum objects; starts empty with the no-argument constructor.
     */
    private ArrayList drums;

    private String closedRoads;

    private String roadWorks;

    /**
     * Android looks up this static field by name to recreate objects from parcels.
     */
    public final static Parcelable.Creator CREATOR = new CnadnrDataCreator();

    public CnadnrData() {

        this.drums = new ArrayList();
    }

    public CnadnrData(Parcel parcel) {

        // Reads in the same order writeToParcel writes (list, closed roads, road works); the class
        // loader lets the Drum elements be rebuilt.
        this.drums = parcel.readArrayList(this.getClass().getClassLoader());
        this.closedRoads = parcel.readString();
        this.roadWorks = parcel.readString();
    }

    public final String getClosedRoads() {
        return this.closedRoads;
    }

    public final void setClosedRoads(final String closedRoads) {
        this.closedRoads = closedRoads;
    }

    public final void setDrums(final ArrayList drums) {

        this.drums = drums;
    }

    public final ArrayList getDrums() {

        return this.drums;
    }

    public final void setRoadWorks(final String roadWorks) {

        this.roadWorks = roadWorks;
    }

    public final String getRoadWorks() {

        return this.roadWorks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeList(this.drums);
        dest.writeString(this.closedRoads);
        dest.writeString(this.roadWorks);
    }
}
