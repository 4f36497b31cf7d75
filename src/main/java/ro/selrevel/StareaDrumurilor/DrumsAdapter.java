/*
 * Feeds a list of Drum objects to a sticky-header list view. getView fills each row with the
 * road's name, localities and kilometers, each parsed through Html.fromHtml. getHeaderId and
 * getHeaderView group neighbouring roads that share a status under one header that shows a status
 * icon and label. Rows and headers reuse recycled views through holder objects stored in each
 * view's tag. Grouping only looks at adjacent items, so two runs of the same status that are not
 * next to each other get two separate headers.
 */
package ro.selrevel.StareaDrumurilor;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ro.selrevel.CnadnrParser.Drum;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

final class DrumsAdapter extends BaseAdapter implements StickyListHeadersAdapter
{
	
	final DrumuriOverviewFragment fragment;
	/**
	 * Raw list whose elements are cast to Drum by every lookup below, so it must hold only Drum
	 * objects, and positions must lie in 0..size-1.
	 */
	private ArrayList drums;
	private LayoutInflater inflater;
	
	public DrumsAdapter(DrumuriOverviewFragment fragment, Context context, ArrayList drums)
    {
		this.fragment = fragment;
        this.drums = drums;
        inflater = LayoutInflater.from(context);
    }
	
	@Override
	public int getCount()
	{
		return drums.size();
	}

	@Override
	public Object getItem(int position)
	{
		return drums.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RowViewHolder holder;
		
		// A recycled row already carries its RowViewHolder in its tag, so findViewById runs only
		// when a row is first inflated.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.overview_row, parent, false);
			holder = new RowViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.text_nume_drum);
        	holder.localities = (TextView) convertView.findViewById(R.id.text_localitati);
            holder.kilometers = (TextView) convertView.findViewById(R.id.text_pozitii_km);
            convertView.setTag(holder);
        }
		else
		{
            holder = (RowViewHolder) convertView.getTag();
        }
		
		Drum drum = (Drum) drums.get(position);
		holder.name.setText(Html.fromHtml(drum.getName()));
        holder.localities.setText(Html.fromHtml(drum.getLocalities()));
        holder.kilometers.setText(Html.fromHtml(drum.getKilometers()));
        
        return convertView;
	}

	/**
	 * The header id is the index of the first item in a run of equal statuses. For example,
	 * statuses [inchis, inchis, lucru, lucru] give ids 0, 0, 2, 2. Position 3 walks back to 2 and
	 * stops there, because item 1 has a different status.
	 */
	@Override
	public long getHeaderId(int position)
	{
		Drum d = (Drum) drums.get(position);
		
		// walk back while the item before has the same status; the group's first index identifies it
		int i = position;
		for (; i > 0; i --)
		{
        	Drum d2 = (Drum) drums.get(i - 1);
        	
        	if (!d.getStatus().equals(d2.getStatus()))
        	{
        		break;
        	}
        }
        
		return i;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{
		HeaderViewHolder holder;
        
		if (convertView == null)
		{
            holder = new HeaderViewHolder(this);
            convertView = inflater.inflate(R.layout.overview_header_row, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.header_image);
            holder.text = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        }
		else
		{
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header is drawn from the status of the road at this position. A status other than
        // the three checked strings leaves the holder's current image and text unchanged, so a
        // recycled header keeps whatever it showed before.
        Drum d = (Drum) drums.get(position);
        
        if (d.getStatus().equals("inchis"))
        {
        	holder.image.setImageResource(R.drawable.ic_drum_inchis);
        	holder.text.setText(R.string.header_drumuri_inchise);
        }
        else if (d.getStatus().equals("ingreunat"))
        {
        	holder.image.setImageResource(R.drawable.ic_drum_ingreunat);
        	holder.text.setText(R.string.header_drumuri_ingreunate);
        }
        else if (d.getStatus().equals("lucru"))
        {
        	holder.image.setImageResource(R.drawable.ic_drum_in_lucru);
        	holder.text.setText(R.string.header_drumuri_in_lucru);
        }

        return convertView;
	}

}
