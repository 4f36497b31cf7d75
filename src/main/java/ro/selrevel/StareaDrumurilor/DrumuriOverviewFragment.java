/*
 * Shows the list of roads passed in its arguments, grouped under sticky headers, and passes row
 * clicks on to the host activity. onAttach binds the activity as the communicator, and
 * onCreateView reads the list. onActivityCreated then builds the adapter and click listener,
 * preferring a list from saved state. onSaveInstanceState stores the current list under its own
 * key, so a recreated fragment can rebuild the same rows.
 */
package ro.selrevel.StareaDrumurilor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Clasa <code>DrumuriOverviewFragment</code> este clasa care implementeaza 
 * fragmentul core-culesor.
 */
public final class DrumuriOverviewFragment extends Fragment
{
	
	/**
	 * Set only in onAttach; the host activity must implement OverviewFragmentCommunicator or
	 * attaching fails.
	 */
	OverviewFragmentCommunicator communicator;
	/**
	 * Replaced by the list from the arguments when the view is created. It is saved under
	 * KEY_DRUMS_LIST so a restored fragment can rebuild the list.
	 */
	private ArrayList drums = new ArrayList();
	
	public DrumuriOverviewFragment()
	{
	}
	
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_overview, container, false);
		
		final Bundle args = this.getArguments();
		// If the key is absent this is null, and onActivityCreated then builds no list unless
		// saved state holds one.
		drums = args.getParcelableArrayList("drumuri_overview_bundle_key");
		
		return view;
	}

	@Override
	public final void onAttach(Activity activity)
	{
		// Make sure that container activity implement the callback interface
		super.onAttach(activity);
		// Fails right away with a message naming the activity if it lacks
		// OverviewFragmentCommunicator. The click listener calls communicator without any check.
		try
		{
			communicator = (OverviewFragmentCommunicator) activity;
		}
		catch (ClassCastException e)
		{
	        throw new ClassCastException(activity.toString()
	                + " must implement OverviewFragmentCommunicator");
	    }
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Saved state takes priority over the arguments; the list stored by onSaveInstanceState is used.
		if (savedInstanceState != null)
		{
			// The list comes back from the bundle under KEY_DRUMS_LIST, the key
			// onSaveInstanceState wrote.
			setupList((ArrayList) savedInstanceState.get(KEY_DRUMS_LIST));
		}
		else if (drums != null)
		{
			setupList(drums);
		}
	}
	
	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// Saves the list read from the arguments, which is null if that key was missing.
		savedInstanceState.putParcelableArrayList(KEY_DRUMS_LIST, drums);
	}
	
	private void setupList(ArrayList drums)
	{
		// getView is set by now because onActivityCreated runs after onCreateView has returned the
		// view.
		StickyListHeadersListView list = (StickyListHeadersListView) getView().findViewById(R.id.overview_list_view);
		
		// Adapter and listener share one list, so a clicked position maps to the row shown.
		list.setAdapter(new DrumsAdapter(this, getView().getContext(), drums));
        list.setOnItemClickListener(new OverviewItemClickListener(this, drums));
	}
	
	/**
	 * Separate from the arguments key, so saved state and the arguments never collide.
	 */
	private static final String KEY_DRUMS_LIST = "drumuri_list";
	
}
