/*
 * Test support for running the app against a page served on this machine. serve writes the page to
 * one temporary file, served by a single server that is started once, and points RoadScraper at it
 * through the cnadnr.url system property. page builds the HTML the scraper expects. The remaining
 * helpers drive MainActivity under Robolectric: they wait on or advance the main looper, tap the
 * menu, drawer and rows, and read back what the roads list shows.
 */
package ro.selrevel.StareaDrumurilor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import roadpage.RoadPageServer;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Serves a road page on this machine and starts MainActivity against it, as Start does. */
public final class Host {

    /**
     * Created on the first serve and shared by every later test in the same JVM.
     */
    static Path page;

    static String url;

    /** Serves the given page and points RoadScraper at it. */
    public static void serve(final String html) throws IOException {

        if (page == null) {
            page = Files.createTempFile("drumuri", ".html");
            url = new RoadPageServer(page).url();
        }
        // Overwriting the file changes what later downloads get without starting another server.
        Files.writeString(page, html);
        // Set on every call, so a test that pointed the property at an unreachable address is set
        // back by the next serve.
        System.setProperty("cnadnr.url", url);
    }

    /**
     * A page with four lists (closed roads, road works and two more), then a table for each
     * argument, in RoadScraper's table order, with a row for each of its space-separated names.
     */
    public static String page(final String... tables) {

        // Tests read the first two lists as the closed roads and the road works; x and y only make
        // up the four lists, and removing one leaves three.
        final StringBuilder html = new StringBuilder("<html><body>"
                + "<ul><li>inchis 1</li><li>inchis 2</li></ul><ul><li>lucru 1</li></ul>"
                + "<ul><li>x</li></ul><ul><li>y</li></ul>");
        for (final String table : tables) {
            html.append("<table><tr><th>Nr</th></tr>");
            // An empty argument splits to one empty name, which is skipped, so "" gives a table
            // with only its header row and serves to skip a table position: page("", "B1") puts B1
            // in the second table.
            for (final String name : table.split(" ")) {
                if (!name.isEmpty()) {
                    html.append("<tr><td>1</td><td>" + name + "</td><td>loc " + name
                            + "</td><td>km " + name + "</td><td>cauza " + name
                            + "</td><td>detalii " + name + "</td></tr>");
                }
            }
            html.append("</table>");
        }
        return html.append("</body></html>").toString();
    }

    /** Starts MainActivity, refresh allowed, and waits for the first download's list. */
    static ActivityController<MainActivity> start() {

        // The flag is static and outlives each test, so it is set here rather than assumed.
        OverviewFragment.refreshEnabled = true;
        final ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        awaitList(controller.get());
        return controller;
    }

    /** Waits until the roads list has its adapter. */
    static void awaitList(final MainActivity activity) {

        await(() -> list(activity) != null && list(activity).getAdapter() != null);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void await(final BooleanSupplier condition) {

        // 500 rounds of 20 ms give the ten seconds; idle runs queued main-thread work, and the
        // sleep gives background downloads time to finish.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (final InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test if the condition still does not hold when the time is up.
        assertTrue(condition.getAsBoolean());
    }

    static String string(final int id) {

        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Runs the main looper for a second: time for anything that was wrongly started. */
    static void pause() {

        // 50 steps of 20 ms move the looper clock one second, running any delayed work that falls
        // due in that time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The address of a port on this machine that nothing listens on. */
    static String unreachable() throws IOException {

        // Port 0 lets the system pick a free port, and closing the socket at the end of the try
        // leaves nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/itn/drumuri.asp";
        }
    }

    /** The action bar's menu. */
    static Menu menu(final MainActivity activity) {

        return ((Toolbar) activity.getWindow().getDecorView()
                .findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    /** Taps the refresh item; returns it. */
    static MenuItem refresh(final MainActivity activity) {

        // Returns the item so tests can check its action view, which is present while a download
        // runs.
        menu(activity).performIdentifierAction(R.id.action_refresh, 0);
        return menu(activity).findItem(R.id.action_refresh);
    }

    /**
     * Lets the drawer's slide run to its end: Robolectric draws nothing, so the scroll that a
     * frame would compute is computed here.
     */
    static DrawerLayout settle(final MainActivity activity) {

        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // 50 steps of 20 ms, each followed by computeScroll, move the drawer's scroller on as
        // frames would.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return drawer;
    }

    /** Picks a navigation drawer entry as a tap on it does. */
    static void pick(final MainActivity activity, final int position) {

        ((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(null, position, 0);
        // Runs the work the click posted, such as a fragment change, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the roads list. */
    static void tap(final MainActivity activity, final int position) {

        // Positions count rows only, not headers: on a page with A1 and DN1, position 1 reaches
        // DN1.
        list(activity).getWrappedList().performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static StickyListHeadersListView list(final MainActivity activity) {

        return (StickyListHeadersListView) activity.findViewById(R.id.overview_list_view);
    }

    static String text(final View view, final int id) {

        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * What the roads list shows: a header's text in brackets where the list shows a header,
     * then each row's name, localities and km positions.
     */
    static List<String> screen(final MainActivity activity) {

        final StickyListHeadersListView list = list(activity);
        final StickyListHeadersAdapter adapter = list.getAdapter();
        final List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // the list's own rule: a header stands above the first row of each header id
            if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
                // In listsEachRoadUnderTheHeaderOfItsStatus the header id changes at A1, B3 and
                // DN1, giving three headers; DN2 shares DN1's.
                lines.add("[" + text(adapter.getHeaderView(i, null, list), R.id.header_text) + "]");
            }
            final View row = adapter.getView(i, null, list);
            lines.add(text(row, R.id.text_nume_drum) + " | " + text(row, R.id.text_localitati)
                    + " | " + text(row, R.id.text_pozitii_km));
        }
        return lines;
    }
}
