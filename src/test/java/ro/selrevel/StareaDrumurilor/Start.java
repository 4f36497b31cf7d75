/*
 * Runs MainActivity against a locally served road page instead of the real server, then prints the
 * action bar title and the screen lines between two blank lines.
 */
package ro.selrevel.StareaDrumurilor;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import roadpage.RoadPageServer;

/**
 * README's start command (mvn -B test -Dtest=Start [-Dpage=FILE]): serves the sample page, or
 * the given page file, starts MainActivity against it under Robolectric and prints what the
 * screen shows once the first download is in. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {

        final String page = System.getProperty("page", "stubs/roadpage/drumuri.html");
        // The server takes a free port, so its URL is known only after construction and reaches
        // the app through the system property.
        System.setProperty("cnadnr.url", new RoadPageServer(Paths.get(page)).url());
        final MainActivity activity = Host.start().get();

        System.out.println();
        System.out.println(activity.getSupportActionBar().getTitle());
        for (final String line : Host.screen(activity)) {
            // Lines starting with a bracket print flush left and all others are indented four
            // spaces.
            System.out.println(line.startsWith("[") ? line : "    " + line);
        }
        System.out.println();
    }
}
