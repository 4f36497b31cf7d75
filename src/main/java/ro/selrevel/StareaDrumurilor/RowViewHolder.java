package ro.selrevel.StareaDrumurilor;

import android.widget.TextView;

/**
 * Caches the three text views of one recycled overview row.
 */
final class RowViewHolder
{
	
	final DrumsAdapter adapter;
	
    TextView name;
    TextView localities;
    TextView kilometers;
    
    private RowViewHolder(DrumsAdapter adapter)
	{
    	this.adapter = adapter;
	}
    
    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    RowViewHolder(DrumsAdapter adapter, byte unused)
	{
    	this(adapter);
	}
	
}
