/*
 * Checks RoadScraper against a page served on this machine. The first test reads roads, their
 * status and the first two lists. The second writes the resulting CnadnrData to a Parcel and reads
 * it back through CREATOR. Two helpers flatten roads into comparable strings.
 */
package ro.selrevel.CnadnrParser;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ro.selrevel.StareaDrumurilor.Host;

/** RoadScraper's parse of a served page, and CnadnrData through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class RoadScraperTest {

    @Test
    public void parsesRoadsByTableAndTheFirstTwoLists() throws Exception {

        // The tables are given in reverse name order, so the check also covers the order of the
        // result.
        Host.serve(Host.page("F1", "E1", "D1", "C1", "B1", "A1"));
        final CnadnrData data = new RoadScraper().getData();

        // By table position, the first five tables give inchis, ingreunat, inchis, ingreunat and
        // lucru, and the sixth gives no status at all.
        assertEquals(Arrays.asList("A1 null", "B1 lucru", "C1 ingreunat", "D1 inchis",
                "E1 ingreunat", "F1 inchis"), statuses(data.getDrums()));
        final Drum drum = (Drum) data.getDrums().get(3);
        assertEquals(Arrays.asList("D1", "loc D1", "km D1", "cauza D1", "detalii D1"),
                Arrays.asList(drum.getName(), drum.getLocalities(), drum.getKilometers(),
                        drum.getCause(), drum.getDetails()));
        // The served page has no newline between the items, so the one expected here comes from
        // the scraper's output.
        assertEquals("<li>inchis 1</li>\n<li>inchis 2</li>", data.getClosedRoads());
        assertEquals("<li>lucru 1</li>", data.getRoadWorks());
    }

    @Test
    public void dataComesBackWholeFromAParcel() throws Exception {

        Host.serve(Host.page("A1", "B1 B2"));
        final CnadnrData data = new RoadScraper().getData();
        final Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinds to the start after writing; without this the read would begin past the written
        // data.
        parcel.setDataPosition(0);
        final CnadnrData copy = (CnadnrData) CnadnrData.CREATOR.createFromParcel(parcel);

        assertEquals(fields(data.getDrums()), fields(copy.getDrums()));
        assertEquals(data.getClosedRoads(), copy.getClosedRoads());
        assertEquals(data.getRoadWorks(), copy.getRoadWorks());
    }

    private static List<String> statuses(final List<?> drums) {

        final List<String> statuses = new ArrayList<>();
        for (final Object drum : drums) {
            statuses.add(((Drum) drum).getName() + " " + ((Drum) drum).getStatus());
        }
        return statuses;
    }

    /**
     * All six fields of each road in turn, so any field that is dropped or swapped in the Parcel
     * shows up as a difference.
     */
    private static List<String> fields(final List<?> drums) {

        final List<String> fields = new ArrayList<>();
        for (final Object item : drums) {
            final Drum drum = (Drum) item;
            fields.addAll(Arrays.asList(drum.getName(), drum.getLocalities(), drum.getKilometers(),
                    drum.getCause(), drum.getDetails(), drum.getStatus()));
        }
        return fields;
    }
}
