/*
 * Holds one road's five text columns and its status, and moves them between Android components as
 * a Parcelable. The column setters and setStatus fill it, and the getters read it back.
 * writeToParcel and the Parcel constructor carry all six strings in one fixed order. Any field
 * left unset stays null and travels as null, as the A1 status in RoadScraperTest shows.
 */
package ro.selrevel.CnadnrParser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One road of the page: the columns RoadScraper reads from its row and the status of its table.
 */
public class Drum implements Parcelable {

    /**
     * Filled by setFirstColumn; the other column fields follow the same numbering, and status is
     * set apart from them.
     */
    private String name;

    private String localities;

    private String kilometers;

    private String cause;

    private String details;

    private String status;

    /**
     * The platform looks this creator up by the name CREATOR when it rebuilds a Drum from a
     * Parcel.
     */
    public final static Parcelable.Creator CREATOR = new DrumCreator();

    public Drum() {
    }

    public Drum(Parcel parcel) {

        // Reads must follow the order writeToParcel uses.
        this.name = parcel.readString();
        this.localities = parcel.readString();
        this.kilometers = parcel.readString();
        this.cause = parcel.readString();
        this.details = parcel.readString();
        this.status = parcel.readString();
    }

    public final void setFirstColumn(final String name) {
        this.name = name;
    }

    public final void setSecondColumn(final String localities) {
        this.localities = localities;
    }

    public final void setThirdColumn(final String kilometers) {
        this.kilometers = kilometers;
    }

    public final void setFourthColumn(final String cause) {
        this.cause = cause;
    }

    public final void setFifthColumn(final String details) {
        this.details = details;
    }

    public final void setStatus(final String status) {
        this.status = status;
    }

    public final String getName() {
        return this.name;
    }

    public final String getLocalities() {
        return this.localities;
    }

    public final String getKilometers() {
        return this.kilometers;
    }

    public final String getCause() {
        return this.cause;
    }

    public final String getDetails() {
        return this.details;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Order is name, localities, kilometers, cause, details, status; changing it here alone
        // would shift every field read in the constructor.
        dest.writeString(this.name);
        dest.writeString(this.localities);
        dest.writeString(this.kilometers);
        dest.writeString(this.cause);
        dest.writeString(this.details);
        dest.writeString(this.status);
    }
}
