/*
 * Caches the image and text views of one header row; DrumsAdapter.getHeaderView stores it as the
 * row's tag.
 */
package ro.selrevel.StareaDrumurilor;

import android.widget.ImageView;
import android.widget.TextView;

final class HeaderViewHolder
{
	
	final DrumsAdapter adapter;
	
    ImageView image;
    TextView text;
    
    HeaderViewHolder(DrumsAdapter adapter)
	{
    	this.adapter = adapter;
	}
	
}
