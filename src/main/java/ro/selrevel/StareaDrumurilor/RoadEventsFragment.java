/*
 * Shows one HTML text, passed in its arguments under "evenimente_rutiere", in the text_evenimente
 * view. The text is first run through TextFormatter, then its tags are rendered with
 * Html.fromHtml.
 */
package ro.selrevel.StareaDrumurilor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.TextFormatter;

public final class RoadEventsFragment extends Fragment {

    private String eventsText;

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(
            R.layout.fragment_evenimente_rutiere, container, false);

        // Read again on each view creation, so the formatting in onActivityCreated always starts
        // from the raw argument.
        this.eventsText = this.getArguments().getString("evenimente_rutiere");

        return view;
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        View view = getView();

        // A null text, as when the scraper set no road works, leaves the view as the layout
        // defines it.
        if (view != null && this.eventsText != null) {

            this.eventsText = TextFormatter.format(this.eventsText);

            final TextView textView = (TextView) view
                .findViewById(R.id.text_evenimente);

            textView.setText(Html.fromHtml(this.eventsText));
        }
    }

}
