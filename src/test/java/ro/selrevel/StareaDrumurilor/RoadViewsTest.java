/*
 * Tests what each view shows for a served page: the grouped roads list, a road's details in
 * portrait and landscape, the closed roads and road works text, and the About text with its link.
 * assertDetails checks the five columns, the title and the status icon of a details view together.
 */
package ro.selrevel.StareaDrumurilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The roads list, a road's details, the closed roads, the road works and About. */
@RunWith(RobolectricTestRunner.class)
public class RoadViewsTest {

    @Test
    public void listsEachRoadUnderTheHeaderOfItsStatus() throws Exception {

        // Tables one, two and five give A1, DN1 and DN2, and B3 three different statuses; the
        // empty ones only move B3 to the fifth position.
        Host.serve(Host.page("A1", "DN1 DN2", "", "", "B3"));
        final MainActivity activity = Host.start().get();

        assertEquals("Drumuri", activity.getSupportActionBar().getTitle());
        // Rows run A1, B3, DN1, DN2, not in table order, and one header covers both DN roads
        // because they share a status.
        assertEquals(Arrays.asList("[Drumuri inchise]", "A1 | loc A1 | km A1",
                "[Drumuri in lucru]", "B3 | loc B3 | km B3",
                "[Drumuri cu trafic ingreunat]", "DN1 | loc DN1 | km DN1", "DN2 | loc DN2 | km DN2"),
                Host.screen(activity));
    }

    @Test
    public void tappingARowInPortraitShowsItsDetailsInTheirActivity() throws Exception {

        Host.serve(Host.page("A1", "DN1"));
        final MainActivity activity = Host.start().get();
        // Position 1 is DN1, since positions count rows and not headers.
        Host.tap(activity, 1);

        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent, so the road reaches the details screen through the
        // intent.
        final DetailsActivity details =
                Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertDetails(details.findViewById(R.id.details_activity), "DN1",
                R.drawable.ic_drum_ingreunat, "Trafic ingreunat");
    }

    @Test
    @Config(qualifiers = "land")
    public void tappingRowsInLandscapeShowsThemInThePane() throws Exception {

        Host.serve(Host.page("A1", "DN1", "", "", "DN7"));
        final MainActivity activity = Host.start().get();
        Host.tap(activity, 0);

        assertNull(shadowOf(activity).getNextStartedActivity());
        final View pane = activity.findViewById(R.id.details_frame);
        assertDetails(pane, "A1", R.drawable.ic_drum_inchis, "Drum inchis");
        final View shown = pane.findViewById(R.id.scroll_view_details);

        // The rows here are A1, DN1 and DN7, so position 2 is DN7.
        Host.tap(activity, 2);
        // The same scroll view is still shown, so the pane is updated in place rather than
        // replaced.
        assertSame(shown, pane.findViewById(R.id.scroll_view_details));
        assertDetails(pane, "DN7", R.drawable.ic_drum_in_lucru, "Lucrari pe drum");
    }

    private static void assertDetails(final View view, final String name, final int icon,
            final String title) {

        assertEquals(Arrays.asList(name, "loc " + name, "km " + name, "cauza " + name,
                "detalii " + name, title), Arrays.asList(Host.text(view, R.id.text_nume_drum),
                Host.text(view, R.id.text_localitati), Host.text(view, R.id.text_pozitii_km),
                Host.text(view, R.id.text_cauza), Host.text(view, R.id.text_detalii),
                Host.text(view, R.id.title_drum)));
        // The icon is checked by the resource it was created from, since the drawable itself
        // cannot be compared.
        assertEquals(icon, shadowOf(((ImageView) view.findViewById(R.id.details_image))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closedRoadsAndRoadWorksShowThePageListsOneItemALine() throws Exception {

        Host.serve(Host.page("A1"));
        final MainActivity activity = Host.start().get();

        Host.pick(activity, 1);
        assertEquals("Drumuri inchise", activity.getSupportActionBar().getTitle());
        // The line break shown comes from the <br> HtmlFormatter puts between the two items.
        assertEquals("inchis 1\ninchis 2", Host.text(activity.getWindow().getDecorView(),
                R.id.text_evenimente));

        Host.pick(activity, 2);
        assertEquals("Lucrari", activity.getSupportActionBar().getTitle());
        assertEquals("lucru 1", Host.text(activity.getWindow().getDecorView(),
                R.id.text_evenimente));
    }

    @Test
    public void eventsStayEmptyWhenThePageHasNotFourLists() throws Exception {

        // Removing the fourth list leaves three, and both event views then show nothing.
        Host.serve(Host.page("A1").replace("<ul><li>y</li></ul>", ""));
        final MainActivity activity = Host.start().get();

        for (int position = 1; position <= 2; position++) {
            Host.pick(activity, position);
            assertEquals("", Host.text(activity.getWindow().getDecorView(), R.id.text_evenimente));
        }
    }

    @Test
    public void aboutShowsItsTextWithALiveLink() throws Exception {

        Host.serve(Host.page("A1"));
        final MainActivity activity = Host.start().get();
        Host.pick(activity, 3);

        assertEquals("Despre", activity.getSupportActionBar().getTitle());
        final TextView about = (TextView) activity.findViewById(R.id.text_despre);
        assertTrue(about.getText().toString().startsWith("Starea Drumurilor arata"));
        final URLSpan[] links = ((Spanned) about.getText()).getSpans(0, about.length(), URLSpan.class);
        // The About text carries the link as a URLSpan.
        assertEquals("http://www.cnadnr.ro", links[0].getURL());
        // Needed for a tap on the link to open it.
        assertTrue(about.getMovementMethod() instanceof LinkMovementMethod);
    }
}
