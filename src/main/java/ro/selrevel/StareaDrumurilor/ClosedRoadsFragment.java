/*
 * Shows one block of HTML list text, passed in the fragment arguments, as formatted lines in a
 * TextView. onCreateView only inflates the layout and keeps the argument, and onActivityCreated
 * formats and shows it once the view exists.
 */
package ro.selrevel.StareaDrumurilor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.HtmlFormatter;

/**
 * Shows the text passed in the arguments under "evenimente_rutiere".
 */
public final class ClosedRoadsFragment extends Fragment
{
	
	private String text;
	
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_evenimente_rutiere, container, false);
		
		Bundle b = this.getArguments();
		// Kept in the field because the TextView is filled later, in onActivityCreated.
		text = b.getString("evenimente_rutiere");
		
		return view;
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		if (getView() != null)
		{
			TextView t = (TextView) getView().findViewById(R.id.text_evenimente);
			
			// A missing or empty text leaves the view as inflated, and HtmlFormatter.format is
			// never called.
			if (text != null && text.length() > 0)
			{
				// For "<li>inchis 1</li>\n<li>inchis 2</li>" this gives "inchis 1<br>inchis 2",
				// which Html.fromHtml shows as two lines.
				text = HtmlFormatter.format(text);
				t.setText(Html.fromHtml(text));
			}
		}
	}
	
}
