package ro.selrevel.StareaDrumurilor;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the image and text lookups of one recycled header view.
 */
final class HeaderViewHolder
{
	
	final DrumsAdapter adapter;
	
    ImageView image;
    TextView text;
    
    private HeaderViewHolder(DrumsAdapter adapter)
	{
    	this.adapter = adapter;
	}
    
    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    HeaderViewHolder(DrumsAdapter adapter, byte unused)
	{
    	this(adapter);
	}
	
}
