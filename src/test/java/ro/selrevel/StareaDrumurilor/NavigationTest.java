/*
 * Tests the drawer's opening, closing and picks, Back with and without the details pane, and
 * recreation of the activity. Each test serves a page, starts MainActivity through Host and acts
 * as a user would. assertDrawer lets the drawer's slide finish, then checks its state, the title
 * and the settings item together.
 */
package ro.selrevel.StareaDrumurilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The navigation drawer, Back and recreation. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * A down then an up event, as a press of the key sends.
     */
    private static void menuKey(final MainActivity activity) {

        for (final int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.getWindow().getDecorView()
                    .dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_MENU));
        }
    }

    private static void assertDrawer(final MainActivity activity, final boolean open,
            final String title) {

        // Settles first so the drawer is checked at the end of its slide, not partway.
        final DrawerLayout drawer = Host.settle(activity);
        assertEquals(open, drawer.isDrawerOpen(activity.findViewById(R.id.drawer_list)));
        assertEquals(title, activity.getSupportActionBar().getTitle());
        // The settings item shows only while the drawer is closed.
        assertEquals(!open, Host.menu(activity).findItem(R.id.action_settings).isVisible());
    }

    @Test
    public void theDrawerPicksViewsAndOpensFromHomeAndTheMenuKey() throws Exception {

        Host.serve(Host.page("A1"));
        final MainActivity activity = Host.start().get();

        shadowOf(activity).clickMenuItem(android.R.id.home);
        // While the drawer is open the title is the app's name, not the view's.
        assertDrawer(activity, true, "Starea Drumurilor");
        Host.pick(activity, 2);
        assertDrawer(activity, false, "Lucrari");
        // Position 2 stays checked after the drawer closes.
        assertEquals(2, ((ListView) activity.findViewById(R.id.drawer_list)).getCheckedItemPosition());
        assertEquals("lucru 1", Host.text(activity.getWindow().getDecorView(), R.id.text_evenimente));

        // The menu key and home each toggle the drawer: the first press opens it, the second
        // closes it and brings back the view's title.
        menuKey(activity);
        assertDrawer(activity, true, "Starea Drumurilor");
        menuKey(activity);
        assertDrawer(activity, false, "Lucrari");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertDrawer(activity, true, "Starea Drumurilor");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertDrawer(activity, false, "Lucrari");

        final Menu menu = Host.menu(activity);
        // The action reports itself handled, yet the drawer stays closed and no activity starts.
        assertTrue(menu.performIdentifierAction(R.id.action_settings, 0));
        assertDrawer(activity, false, "Lucrari");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "land")
    public void backClosesTheDetailsPaneThenLeaves() throws Exception {

        Host.serve(Host.page("A1"));
        final MainActivity activity = Host.start().get();
        Host.tap(activity, 0);
        final ViewGroup pane = (ViewGroup) activity.findViewById(R.id.details_frame);
        // In landscape the tap fills the pane instead of starting DetailsActivity.
        assertEquals(1, pane.getChildCount());

        activity.onBackPressed();
        // Lets the fragment removal run before the pane is counted.
        Host.pause();
        assertEquals(0, pane.getChildCount());
        // The first Back only empties the pane; the second finishes the activity.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesAfterViewsWereSwitchedAndTheDataRefreshed() throws Exception {

        Host.serve(Host.page("A1"));
        final MainActivity activity = Host.start().get();
        Host.pick(activity, 1);
        Host.pick(activity, 0);
        // Set again because the first download shut the refresh window.
        OverviewFragment.refreshEnabled = true;
        final MenuItem item = Host.refresh(activity);
        // The progress view is gone once the refresh has ended.
        Host.await(() -> item.getActionView() == null);

        activity.onBackPressed();
        // A single Back finishes, so switching views left no back stack entries behind.
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void recreationKeepsDataViewAndSelectedRoadWithoutDownloading() throws Exception {

        Host.serve(Host.page("A1", "DN1"));
        ActivityController<MainActivity> controller = Host.start();
        Host.tap(controller.get(), 1);
        final List<String> screen = Host.screen(controller.get());
        // A different page and an open refresh window mean any download on recreation would change
        // the list.
        Host.serve(Host.page("", "", "", "", "X9"));
        OverviewFragment.refreshEnabled = true;

        controller = controller.recreate();
        final MainActivity activity = controller.get();
        Host.awaitList(activity);
        // The same rows and the same selected road show, so the data came from saved state.
        assertEquals(screen, Host.screen(activity));
        assertEquals("DN1", Host.text(activity.findViewById(R.id.details_frame), R.id.text_nume_drum));
        // Still true, so recreation started no download.
        assertTrue(OverviewFragment.refreshEnabled);

        Host.pick(activity, 1);
        Host.pick(activity, 2);
        // Picks 1 then 2, so the road works view must survive the second recreation.
        final MainActivity recreated = controller.recreate().get();
        Host.pause();
        assertEquals("Lucrari", recreated.getSupportActionBar().getTitle());
        assertEquals("lucru 1", Host.text(recreated.getWindow().getDecorView(), R.id.text_evenimente));
    }
}
