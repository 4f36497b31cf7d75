package ro.selrevel.StareaDrumurilor;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import ro.selrevel.CnadnrParser.Drum;

final class OverviewItemClickListener implements AdapterView.OnItemClickListener
{
	
	final DrumuriOverviewFragment fragment;
	final ArrayList drums;
	
	OverviewItemClickListener(DrumuriOverviewFragment fragment, ArrayList drums)
	{
		this.fragment = fragment;
		this.drums = drums;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// position indexes the same list the adapter draws, so the road passed on is the one
		// clicked. communicator must already be set by onAttach.
		final Drum drum = (Drum) drums.get(position);
		
		fragment.communicator.onDrumSelected(drum);
	}
	
}
