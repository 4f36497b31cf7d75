/*
 * Caches the three text views of one road row; DrumsAdapter.getView stores it as the row's tag.
 */
package ro.selrevel.StareaDrumurilor;

import android.widget.TextView;

final class RowViewHolder
{
	
	final DrumsAdapter adapter;
	
    TextView name;
    TextView localities;
    TextView kilometers;
    
    RowViewHolder(DrumsAdapter adapter)
	{
    	this.adapter = adapter;
	}
	
}
