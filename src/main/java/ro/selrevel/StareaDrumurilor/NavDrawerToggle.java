/*
 * Drawer toggle that swaps the action bar title of mainActivity as the navigation drawer opens and
 * closes, and invalidates the options menu each time so it is rebuilt. The constructor passes the
 * drawer icon and the open and close description strings to the support ActionBarDrawerToggle.
 */
package ro.selrevel.StareaDrumurilor;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

final class NavDrawerToggle extends android.support.v4.app.ActionBarDrawerToggle
{
	
	final MainActivity mainActivity;
	final ActionBarActivity actionBarActivity;
	
	NavDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, ActionBarActivity actionBarActivity)
	{
		super(activity, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		
		this.mainActivity = mainActivity;
		this.actionBarActivity = actionBarActivity;
	}

	@Override
	public final void onDrawerOpened(View drawerView)
	{
		// The two callbacks differ only in the title: initialTitle here, title when closed. Both then make
		// the same call with actionBarActivity.
		mainActivity.getSupportActionBar().setTitle(mainActivity.initialTitle);
		android.support.v4.app.ActivityCompat.invalidateOptionsMenu(actionBarActivity);
	}

	@Override
	public final void onDrawerClosed(View drawerView)
	{
		// The title field is read at the moment the drawer closes, so the bar shows whatever
		// mainActivity.title holds then.
		mainActivity.getSupportActionBar().setTitle(mainActivity.title);
		android.support.v4.app.ActivityCompat.invalidateOptionsMenu(actionBarActivity);
	}
	
}
