package ro.selrevel.StareaDrumurilor;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;

final class NavDrawerToggle extends android.support.v4.app.a_2
{
	
	final MainActivity mainActivity;
	final ActionBarActivity actionBarActivity;
	
	NavDrawerToggle(MainActivity mainActivity, Activity a, DrawerLayout dl, ActionBarActivity actionBarActivity)
	{
		super(a, dl);
		
		this.mainActivity = mainActivity;
		this.actionBarActivity = actionBarActivity;
	}

	@Override
	public final void c()
	{
		// c and d differ only in the title passed: initialTitle here, title in d. Both then make
		// the same call with actionBarActivity.
		mainActivity.d().a(mainActivity.initialTitle);
		android.support.v4.app.l.a(actionBarActivity);
	}

	@Override
	public final void d()
	{
		mainActivity.d().a(mainActivity.title);
		android.support.v4.app.l.a(actionBarActivity);
	}
	
}
