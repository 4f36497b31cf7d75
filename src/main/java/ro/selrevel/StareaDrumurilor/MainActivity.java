/*
 * Main screen: a navigation drawer switches the main_frame area between four views built from the
 * scraped data: the road list (0), closed roads (1), road works (2) and about (3). A headless
 * OverviewFragment tagged "data_fragment" fetches the data and calls onDataLoaded, which stores it
 * and rebuilds the current view through selectView; until then selectView only empties the frame.
 * The data, the view index and the chosen road go into saved state and are read back in onCreate,
 * so after recreation the view is rebuilt at once. An ad banner below the frame is paused, resumed
 * and destroyed along with the activity.
 */
package ro.selrevel.StareaDrumurilor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ro.selrevel.CnadnrParser.CnadnrData;
import ro.selrevel.CnadnrParser.Drum;
import util.DrawerItemListener;
import util.DrawerListFactory;

public class MainActivity extends ActionBarActivity implements DrawerItemListener,
        OverviewCommunicator, OverviewFragmentCommunicator {

    private AdView adView;

    /**
     * Null until a load finishes or saved state restores it; selectView builds no fragment while
     * it is null.
     */
    private CnadnrData data;

    private DrawerLayout drawerLayout;

    private ListView drawerList;

    private ActionBarDrawerToggle drawerToggle;

    /**
     * Captured in onCreate and written to saved state under "orientation".
     */
    private int orientation;

    /**
     * Set only when view 0 is built, so it stays null until the road list has been shown once.
     */
    private DrumuriFragment drumuriFragment;

    /**
     * Set at the end of onCreate so that the first onResume keeps the
     * selected road.
     */
    private boolean skipResume;

    /**
     * Road to reopen in the road list; cleared on back, on new data, and on every resume except
     * the first after onCreate.
     */
    private Drum selectedDrum;

    /**
     * Index into the drawer items and the nav_drawer_items titles; selectView knows 0 to 3.
     */
    private int selectedView;

    /**
     * Activity title as it was at creation.
     */
    CharSequence initialTitle;

    /**
     * Title currently shown in the action bar, kept by setTitle.
     */
    CharSequence title;

    public MainActivity() {
        // A fresh start opens the road list.
        this.selectedView = 0;
    }

    @Override
    public final void onDrawerItemSelected(final int position) {

        // force is false, so choosing the view already shown rebuilds nothing; the drawer still
        // closes.
        this.selectView(position, false);

        this.drawerList.setItemChecked(position, true);
        this.drawerList.setSelection(position);

        this.drawerLayout.closeDrawer(this.drawerList);
    }

    @Override
    public final void onDataLoaded(final CnadnrData result) {

        this.data = result;
        // New data drops the road selection, so the rebuilt list opens with no road.
        this.selectedDrum = null;

        // force rebuilds the current view even though its index has not changed, so it shows the
        // new data.
        this.selectView(this.selectedView, true);
    }

    @Override
    public final void onDrumSelected(final Drum drum) {

        // Kept so that onSaveInstanceState stores it and a later rebuild of view 0 passes it on.
        this.selectedDrum = drum;

        // Requires view 0 to have been built, because drumuriFragment is assigned only there.
        this.drumuriFragment.openDrum(this.selectedDrum);
    }

    @Override
    public void onBackPressed() {

        // Back always drops the road selection, whether it pops a nested screen or leaves the
        // activity.
        this.selectedDrum = null;
        // The first visible fragment with entries on its child back stack gets one entry popped,
        // and back stops there; only when no such fragment exists does the default handling run.
        // Null entries are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                FragmentManager childFragmentManager = fragment
                        .getChildFragmentManager();
                if (childFragmentManager.getBackStackEntryCount() > 0) {
                    childFragmentManager.popBackStack();
                    return;
                }
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change so the drawer toggle updates its indicator for the new
        // configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        orientation = getResources().getConfiguration().orientation;
        title = initialTitle = getTitle();
        // Keys must match those written in onSaveInstanceState; a fresh start finds no bundle and
        // keeps data null and the view at 0.
        if (savedInstanceState != null) {
            selectedDrum = (Drum) savedInstanceState
                    .getParcelable("drum_selected_saved_key");
            data = (CnadnrData) savedInstanceState
                    .getParcelable("cnadnr_data_saved_key");
            this.selectedView = savedInstanceState
                    .getInt("selected_view_index_key");
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerList = DrawerListFactory.create(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);

        this.drawerToggle = new NavDrawerToggle(this, this, this.drawerLayout, this);

        this.drawerLayout.setDrawerListener(this.drawerToggle);

        // force makes the restored view be built even though selectedView already equals it; with
        // no data yet, this only empties the frame.
        selectView(this.selectedView, true);
        
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        } else {
    		// Create an ad.
    	    this.adView = new AdView(this);
    	    // Setting the AD unit ID
    	    adView.setAdUnitId("YOUR_AD_UNIT_ID");
            // Set the ad size.
    	    this.adView.setAdSize(AdSize.g);
    	    AdRequest.Builder adBuilder = new AdRequest.Builder().a("auto");
    	    // Build the ad request.
    	    AdRequest adRequest = adBuilder.build();
    	    // Start loading the ad in the background.
    	    this.adView.loadAd(adRequest);
        }

        ((LinearLayout) this.findViewById(R.id.main_layout)).addView(adView);
        
        // Create overview data fragment
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The tag finds a data fragment already in the manager after recreation, so a new one is
        // created only when none is found.
        OverviewFragment dataFragment = (OverviewFragment) fragmentManager
                .findFragmentByTag("data_fragment");

        if (dataFragment == null) {
            dataFragment = new OverviewFragment();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Added with no container: it has no view and only loads data and handles refresh.
            fragmentTransaction.add(dataFragment, "data_fragment");
            fragmentTransaction.commit();
        }

        this.skipResume = true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // Inflates the activity's actions; OverviewFragment acts on the refresh item among them.
        this.getMenuInflater().inflate(R.menu.main_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is destroyed.
        if (adView != null) {
        	adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // AppCompat opens its options panel whatever onMenuOpened returns, so the menu key is
        // taken here, before it, and only toggles the drawer.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            this.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, null);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {

        if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            this.drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            this.drawerLayout.openDrawer(Gravity.LEFT);
        }
        // AppCompat opens its panel all the same (see onKeyUp). The menu key only toggles the
        // drawer.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean itemHandled = true;

        // The drawer toggle sees the item first and consumes the home button; other items fall
        // through to the switch.
        if (!this.drawerToggle.onOptionsItemSelected(item)) {

            switch (item.getItemId()) {

                case R.id.action_settings:
                    // Settings is reported as handled and does nothing here.
                    break;

                case R.id.action_refresh:
                    // Returning false lets the framework pass the item on to the fragments, where
                    // OverviewFragment starts the refresh.
                    itemHandled = false;
                    break;
                    
                default:
                    itemHandled = super.onOptionsItemSelected(item);
            }
        }

        return itemHandled;
    }

    @Override
    public void onPause() {
        
        if (this.adView != null) {
            this.adView.pause();
        }
        
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        
        super.onPostCreate(savedInstanceState);
        
        // Brings the drawer indicator in line with the drawer state restored after onCreate.
        this.drawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Settings is hidden while the drawer is open over the content.
        boolean drawerOpen = this.drawerLayout.isDrawerOpen(this.drawerList);
        menu.findItem(R.id.action_settings).setVisible(!drawerOpen);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Only the first resume after onCreate keeps the selection restored there; any later
        // resume, such as a return from another screen, clears it.
        if (this.skipResume) {
            this.skipResume = false;
        } else {
            this.selectedDrum = null;
        }
        
        // Resumes any paused views in the AdMob container
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Keys are read back in onCreate; data and selectedDrum may be null here.
        super.onSaveInstanceState(outState);
        outState.putInt("orientation", this.orientation);
        outState.putParcelable("cnadnr_data_saved_key", this.data);
        outState.putInt("selected_view_index_key", this.selectedView);
        outState.putParcelable("drum_selected_saved_key", this.selectedDrum);
    }

    @Override
    protected void onStop() {
        
        if (this.adView != null) {
            // Pauses the banner as onPause does, before the activity stops.
            this.adView.pause();
        }

        super.onStop();
    }

    @Override
    public void setTitle(final CharSequence title) {

        // Stored so that title holds the shown text, then written to the support action bar.
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

    private void selectView(final int position, final boolean force) {

        // Runs for a new position, or for the same one when force is set; otherwise nothing
        // changes.
        if (position != this.selectedView || force) {

            // Stored before the data check, so a view picked before data arrives is the one
            // onDataLoaded builds later.
            this.selectedView = position;

            final ViewGroup frame = (ViewGroup) this.findViewById(R.id.main_frame);
            
            // Old content is removed even when there is no data, leaving the frame empty until
            // onDataLoaded.
            frame.removeAllViews();
            
            if (data != null) {
                
                Fragment fragment = null;
                final Bundle bundle = new Bundle();

                switch (position) {

                    case 0:
                        // An earlier road list is found by its tag and removed, so the new one
                        // reads the current data and selection from fresh arguments.
                        fragment = getSupportFragmentManager().findFragmentByTag("drumuri_fragment_tag");
                        
                        if (fragment != null) {
                            final FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                                .beginTransaction();
                            fragmentTransaction.remove(fragment);
                            // Allows the commit after state was saved, as the replace below does.
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        
                        fragment = new DrumuriFragment();
                        this.drumuriFragment = (DrumuriFragment) fragment;
                        // The whole data object and the selected road, which may be null, go to
                        // the road list under these keys.
                        bundle.putParcelable("drumuri_bundle_key", this.data);
                        bundle.putParcelable("drum_selected_bundle_key", this.selectedDrum);
                        break;

                    case 1:
                        fragment = new ClosedRoadsFragment();
                        // Closed roads and road works share one key, the one the events fragments
                        // read; either string is null when the scraper did not find exactly four
                        // lists on the page.
                        bundle.putString("evenimente_rutiere", data.getClosedRoads());
                        break;

                    case 2:
                        fragment = new RoadEventsFragment();
                        bundle.putString("evenimente_rutiere", data.getRoadWorks());
                        break;

                    case 3:
                        fragment = new AboutFragment();
                        bundle.putString("despre_budle_key", this.getResources()
                            .getString(R.string.despre_aplicatie_text));
                        break;
                }

                // The title is the drawer item at the same position; for example, position 2 gives
                // the third entry.
                this.setTitle(this.getResources().getStringArray(
                    R.array.nav_drawer_items)[position]);

                // fragment is null only for a position outside 0 to 3.
                if (fragment != null) {
                    fragment.setArguments(bundle);

                    FragmentManager mFragmentManager 
                        = getSupportFragmentManager();

                    FragmentTransaction ft = mFragmentManager.beginTransaction();

                    // Each view replaces the frame, so recreation restores only the current one.
                    if(fragment instanceof DrumuriFragment) {
                        ft.replace(R.id.main_frame, fragment, "drumuri_fragment_tag");
                    } else {
                        ft.replace(R.id.main_frame, fragment);
                    }
                    // Data can arrive after the state was saved, while another app is in front.
                    ft.commitAllowingStateLoss();
                } else {
                    Log.e("MainActivity", "Error in creating fragment");
                }
            }
        }
    }

}
