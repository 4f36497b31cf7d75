package ro.selrevel.StareaDrumurilor;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheRoadsOfTheServedPage() throws Exception {

        Host.serve(Host.page("A1", "DN1 DN2", "", "", "B3"));
        final MainActivity activity = Host.start().get();

        assertEquals("Drumuri", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("[Drumuri inchise]", "A1 | loc A1 | km A1",
                "[Drumuri in lucru]", "B3 | loc B3 | km B3",
                "[Drumuri cu trafic ingreunat]", "DN1 | loc DN1 | km DN1", "DN2 | loc DN2 | km DN2"),
                Host.screen(activity));
    }
}
