/*
 * Tests the refresh item from the action bar. It covers the progress view, the page as it is
 * served now, the refused second refresh, the missing network and an unreachable server. The last
 * test holds each download in a list through ShadowPausedAsyncTask.overrideExecutor and runs it
 * after the activity has been recreated, stopped or destroyed, to check where the result lands.
 */
package ro.selrevel.StareaDrumurilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The refresh item: progress, the page as it is now, the 5 s limit, the error paths and
 * downloads that end after a rotation or a leave. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    /**
     * Compares the newest alert dialog's title and message with the given string resources.
     */
    private static void assertDialog(final int title, final int message) {

        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Host.string(title), shadowOf(dialog).getTitle());
        assertEquals(Host.string(message), shadowOf(dialog).getMessage());
    }

    @Test
    public void refreshShowsProgressThenThePageAsItIsNow() throws Exception {

        Host.serve(Host.page("A1"));
        final MainActivity activity = Host.start().get();
        // B1 in the second table gives it a different status and header from A1.
        Host.serve(Host.page("", "B1"));
        OverviewFragment.refreshEnabled = true;

        final MenuItem item = Host.refresh(activity);
        // The progress view is present right after the tap.
        assertNotNull(MenuItemCompat.getActionView(item));
        Host.await(() -> MenuItemCompat.getActionView(item) == null);
        assertEquals(Arrays.asList("[Drumuri cu trafic ingreunat]", "B1 | loc B1 | km B1"),
                Host.screen(activity));
    }

    @Test
    public void aSecondRefreshWithinFiveSecondsDownloadsNothing() throws Exception {

        Host.serve(Host.page("A1"));
        final MainActivity activity = Host.start().get();
        OverviewFragment.refreshEnabled = true;

        Host.refresh(activity);
        // Two taps with no time between them; the second shows no progress and only the
        // eroare_refresh toast.
        final MenuItem item = Host.refresh(activity);
        assertNull(MenuItemCompat.getActionView(item));
        assertEquals(Host.string(R.string.eroare_refresh), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkARefreshShowsTheConnectionError() throws Exception {

        Host.serve(Host.page("A1"));
        final MainActivity activity = Host.start().get();
        // With no active network the refresh stops before any download starts.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        OverviewFragment.refreshEnabled = true;

        final MenuItem item = Host.refresh(activity);
        assertDialog(R.string.conn_error_title, R.string.conn_error);
        assertNull(MenuItemCompat.getActionView(item));
        // a download would have closed the 5 s window
        assertTrue(OverviewFragment.refreshEnabled);
    }

    @Test
    public void anUnreachableServerShowsTheRetrieveErrorAndTheListStays() throws Exception {

        Host.serve(Host.page("A1"));
        final MainActivity activity = Host.start().get();
        // Set after start, so only the refresh hits the closed port.
        System.setProperty("cnadnr.url", Host.unreachable());
        OverviewFragment.refreshEnabled = true;

        final MenuItem item = Host.refresh(activity);
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertDialog(R.string.data_retrieve_error_title, R.string.data_retrieve_error);
        assertNull(MenuItemCompat.getActionView(item));
        // A failed download leaves the list as the first download built it.
        assertEquals(Arrays.asList("[Drumuri inchise]", "A1 | loc A1 | km A1"),
                Host.screen(activity));
    }

    @Test
    public void aDownloadEndingAfterARotationOrALeaveReachesTheScreenThatIsThere() throws Exception {

        Host.serve(Host.page("A1"));
        // each download waits here until the test runs it
        final List<Runnable> downloads = new ArrayList<>();
        // Each download is held in the list instead of running, so the test picks when it ends.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        OverviewFragment.refreshEnabled = true;
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();

        // the device turns during the first download
        controller = controller.recreate();
        // Runs the first download only after recreation; its result must reach the new activity.
        downloads.remove(0).run();
        Host.awaitList(controller.get());
        assertEquals(Arrays.asList("[Drumuri inchise]", "A1 | loc A1 | km A1"),
                Host.screen(controller.get()));

        // another app comes to the front during a refresh, then this one again
        Host.serve(Host.page("", "B1"));
        OverviewFragment.refreshEnabled = true;
        Host.refresh(controller.get());
        // State is saved before the download ends, so the result arrives while the activity is
        // stopped.
        controller.pause().saveInstanceState(new Bundle()).stop();
        downloads.remove(0).run();
        Host.pause();
        controller.restart().resume();
        Host.pause();
        // After the restart the list shows the page served at the refresh, B1 under its header.
        assertEquals(Arrays.asList("[Drumuri cu trafic ingreunat]", "B1 | loc B1 | km B1"),
                Host.screen(controller.get()));

        // Back closes the app during a refresh: the result is dropped, with no crash
        OverviewFragment.refreshEnabled = true;
        Host.refresh(controller.get());
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // The activity is already destroyed; the test passes if running the download raises
        // nothing.
        downloads.remove(0).run();
        Host.pause();
    }
}
