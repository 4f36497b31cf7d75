package ro.selrevel.StareaDrumurilor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import ro.selrevel.CnadnrParser.Drum;

/** 
 * Fragmentul core de detalii.
 */
public final class DetailsFragment extends Fragment
{
	
	private Drum drum;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_details, container, false);
		
		return view;
	}

	/**
	 * Only stores the road. Nothing is drawn until onActivityCreated calls showDrum with the stored
	 * value, so the road can be supplied before it runs.
	 */
	public final void setDrum(Drum drum)
	{
		this.drum = drum;
	}
	
	/**
	 * Stores the road even when it cannot be drawn yet, so a later onActivityCreated still shows it. A null
	 * road or a null getView() leaves the views untouched.
	 */
	public final void showDrum(Drum drum)
	{
		this.drum = drum;
		if (getView() != null && drum != null)
		{
				View rootView = getView();
				
				TextView name = (TextView) rootView.findViewById(R.id.text_nume_drum);
				name.setText(Html.fromHtml(drum.getName()));
				
				TextView localities = (TextView) rootView.findViewById(R.id.text_localitati);
				localities.setText(Html.fromHtml(drum.getLocalities()));
				
				TextView kilometers = (TextView) rootView.findViewById(R.id.text_pozitii_km);
				kilometers.setText(Html.fromHtml(drum.getKilometers()));
				
				TextView cause = (TextView) rootView.findViewById(R.id.text_cauza);
				cause.setText(Html.fromHtml(drum.getCause()));
				
				TextView details = (TextView) rootView.findViewById(R.id.text_detalii);
				details.setText(Html.fromHtml(drum.getDetails()));
				
				ImageView image = (ImageView) rootView.findViewById(R.id.details_image);
				TextView title = (TextView) rootView.findViewById(R.id.title_drum);
				// getStatus must not be null here. Any status other than these three keeps the
				// icon and title already set, which may belong to a previous road.
				if (drum.getStatus().equals("inchis"))
				{
					image.setImageResource(R.drawable.ic_drum_inchis);
					title.setText(R.string.title_drum_inchis);
				}
				else if (drum.getStatus().equals("ingreunat"))
				{
					image.setImageResource(R.drawable.ic_drum_ingreunat);
					title.setText(R.string.title_drum_ingreunat);
				}
				else if (drum.getStatus().equals("lucru"))
				{
					image.setImageResource(R.drawable.ic_drum_in_lucru);
					title.setText(R.string.title_drum_in_lucru);
				}
				
				// fortam inceputul scroll view-ului (pentru cand anterior a fost scrolat...)
				ScrollView sv = (ScrollView) rootView.findViewById(R.id.scroll_view_details);
				sv.fullScroll(View.FOCUS_UP);
		}
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Draws the road given earlier to setDrum, if any.
		showDrum(drum);
	}
	
}
