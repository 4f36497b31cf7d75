/*
 * Callback the activity hosting OverviewFragment implements to receive freshly scraped road data.
 */
package ro.selrevel.StareaDrumurilor;

import ro.selrevel.CnadnrParser.CnadnrData;

public interface OverviewCommunicator {

    void onDataLoaded(CnadnrData result);
}
