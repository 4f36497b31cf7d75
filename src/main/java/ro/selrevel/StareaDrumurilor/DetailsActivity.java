/*
 * Portrait-only screen that shows one road's details. It hosts a DetailsFragment in
 * details_activity and hands it the Drum passed in the "detalii_drum" extra.
 */
package ro.selrevel.StareaDrumurilor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;

import ro.selrevel.CnadnrParser.Drum;

public class DetailsActivity extends ActionBarActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // No up arrow is shown in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // This activity is not used in landscape mode.
            finish();
            return;
        }

        setContentView(R.layout.activity_details);
        
        // Add details fragment
        DetailsFragment detailsFragment = new DetailsFragment();
        FragmentManager fm = getSupportFragmentManager();
        
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.details_activity, detailsFragment, "details");
        ft.commit();
        // Runs the add right away rather than later on the main loop, so the fragment is in the
        // manager before showDrum is called.
        fm.executePendingTransactions();
        Bundle bundle = getIntent().getExtras();
        // With no extras, the fragment is shown without a road.
        if (bundle != null) {
            detailsFragment.showDrum((Drum) bundle.get("detalii_drum"));
        }
    }
    
}
