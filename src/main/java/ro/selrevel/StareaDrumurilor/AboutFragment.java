package ro.selrevel.StareaDrumurilor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.HtmlFormatter;

/** 
 * Clasa <code>AboutFragment</code> este fragmentul care afiseaza 
 * textul de despre.
 */
public final class AboutFragment extends Fragment
{
	
	/**
	 * Holds the raw text from the arguments until onActivityCreated runs, where it is replaced by
	 * its formatted form; it stays null when the key is missing.
	 */
	private String aboutText;
	
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(R.layout.fragment_despre, container, false);
		
		Bundle b = this.getArguments();
		
		aboutText = b.getString("despre_budle_key");
		
		return rootView;
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Skipped when getView() is null or no text came under the key, so the view stays as inflated.
		if (getView() != null && aboutText != null)
		{
			aboutText = HtmlFormatter.format(aboutText);
			TextView aboutView = (TextView) getView().findViewById(R.id.text_despre);
			aboutView.setMovementMethod(LinkMovementMethod.getInstance());
			aboutView.setText(Html.fromHtml(aboutText));
		}
	}
	
}
