/*
 * Headless, retained fragment that loads the scraped road data and handles the refresh action. It
 * starts a RefreshTask when created with no saved state, and again each time the refresh item is
 * chosen; the task writes the result into data and hands it to the activity through communicator.
 * While a load runs, the refresh item shows a progress bar, which the task removes when the load
 * finishes, fails or is blocked.
 */
package ro.selrevel.StareaDrumurilor;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import ro.selrevel.CnadnrParser.CnadnrData;

public final class OverviewFragment extends Fragment {

	/**
	 * Shared by all instances: false for five seconds after a refresh starts, which blocks another
	 * refresh; RefreshResetTask sets it back to true.
	 */
	static Boolean refreshEnabled = true;

	CnadnrData data;
	OverviewCommunicator communicator;
	/**
	 * The item the refresh was started from; it is null when the load began in onActivityCreated,
	 * and RefreshTask then skips the spinner reset.
	 */
	MenuItem refreshItem;

	public final void showMessage(final String title, final String message) {

		// Needs the fragment to be attached, since the dialog is built on getActivity().
		new AlertDialog.Builder(getActivity()).setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", new DialogClickListener(this)).show();
	}

	@Override
	public final void onAttach(final Activity activity) {

		super.onAttach(activity);

		try {
			this.communicator = (OverviewCommunicator) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OverviewFragmentCommunicator");
		}
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {

		boolean handled = false;

		switch (item.getItemId()) {

		case R.id.action_refresh:

			this.refreshItem = item;

			final RefreshTask task = new RefreshTask(this);

			// Replaces the item with a progress bar until RefreshTask collapses it and clears the
			// action view.
			MenuItemCompat.setActionView(this.refreshItem, R.layout.progressbar);

			MenuItemCompat.expandActionView(this.refreshItem);

			task.execute();
			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setHasOptionsMenu(true);
		// Kept across rotation, so a running RefreshTask delivers to the new activity.
		this.setRetainInstance(true);
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Saved state brings the data back instead of loading it again.
		if (savedInstanceState != null) {
			this.data = (CnadnrData) savedInstanceState.get("data");
		} else {

			(new RefreshTask(this)).execute();
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {

		super.onSaveInstanceState(outState);

		outState.putParcelable("data", this.data);
	}

}
