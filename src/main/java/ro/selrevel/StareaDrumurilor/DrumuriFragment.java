package ro.selrevel.StareaDrumurilor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ro.selrevel.CnadnrParser.CnadnrData;
import ro.selrevel.CnadnrParser.Drum;

/**
 * Clasa <code>DrumuriFragment</code> este clasa care implementeaza 
 * principala functionalitate (fragmentul master).
 */
public final class DrumuriFragment extends Fragment
{
	
	private CnadnrData data;
	private int orientation;
	private ActionBarActivity activity;
	private Drum selectedDrum = null;
	
	public DrumuriFragment()
	{
	}
	
	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Throws ClassCastException unless the host is an ActionBarActivity.
		this.activity = (ActionBarActivity) activity;
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle b = getArguments();
		data = (CnadnrData) b.get("drumuri_bundle_key");
		selectedDrum = (Drum) b.get("drum_selected_bundle_key");
		
		// Read once per view creation. openDrum and showDetails both rely on this value, so a
		// rotation only takes effect after the view is created again.
		orientation = getResources().getConfiguration().orientation;
		
		View view = inflater.inflate(R.layout.drumuri_layout, container, false);
		
		FragmentManager fm = getChildFragmentManager();
		
		// An overview already registered under this tag is passed through its own committed
		// transaction first. A fresh one is then added under the same tag with the current data.
		DrumuriOverviewFragment overview = (DrumuriOverviewFragment) fm.findFragmentByTag("drumuri_overview_fragment_tag");
		if (overview != null)
		{
			FragmentTransaction t = fm.beginTransaction();
			t.remove(overview);
			t.commit();
			fm.executePendingTransactions();
		}
		
		// create the overview fragment with the data
		DrumuriOverviewFragment oFrag = new DrumuriOverviewFragment();
    	Bundle bb = new Bundle();
    	// data must not be null, so the arguments must carry it under "drumuri_bundle_key".
    	bb.putParcelableArrayList("drumuri_overview_bundle_key", data.getDrums());
    	oFrag.setArguments(bb);
		
    	// add the overview fragment
		FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.overview_frame, oFrag, "drumuri_overview_fragment_tag");
        ft.commit();
		
        // A road carried in the arguments is reopened. Otherwise, in landscape, showDetails(null)
        // handles any details pane left over.
        if (selectedDrum != null)
        	openDrum(selectedDrum);
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        	showDetails(null);
        
		return view;
	}
	
    public final void openDrum(Drum drum)
    {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // landscape: details are shown next to the list
        	showDetails(drum);
        }
        else
        {
            // portrait: details are shown in their own activity
            Intent intent = new Intent(activity.getApplicationContext(), DetailsActivity.class);
            intent.putExtra("detalii_drum", drum);
            startActivity(intent);
            
        }
    }
    
    /**
     * Does nothing in portrait. With no pane and a road it creates one; with a pane and null it
     * calls fm.popBackStack(); with a pane and a road it reuses the pane. No pane and null does nothing.
     */
    private void showDetails(Drum drum)
    {
    	if (orientation == Configuration.ORIENTATION_LANDSCAPE)
    	{
    		FragmentManager fm = getChildFragmentManager();
            DetailsFragment details =  (DetailsFragment) fm.findFragmentByTag("details_fragment");
    		if (details == null && drum != null)
			{
				// nu exista fragment de detalii: il cream cu drumul primit
				DetailsFragment df = new DetailsFragment();
				
				df.setDrum(drum);
				
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.details_frame, df, "details_fragment");
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft.addToBackStack("details_fragment");
				ft.commit();
			}
			else if (details != null && drum == null)
			{
				// nu avem drum: scoatem fragmentul de detalii
				fm.popBackStack();
			}
			else if (details != null && drum != null)
			{
				// fragmentul exista deja: afisam drumul nou
				details.showDrum(drum);
			}
    	}
    }

}
