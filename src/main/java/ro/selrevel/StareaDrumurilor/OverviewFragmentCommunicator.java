package ro.selrevel.StareaDrumurilor;

import ro.selrevel.CnadnrParser.Drum;

/**
 * Hosts of DrumuriOverviewFragment must implement this interface, or attaching that fragment throws.
 */
public interface OverviewFragmentCommunicator
{
	
	public void onDrumSelected(Drum drum);
	
}
