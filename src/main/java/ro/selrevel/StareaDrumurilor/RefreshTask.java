/*
 * Loads road data off the main thread for an OverviewFragment. onPreExecute runs on the main
 * thread and cancels the task when there is no network or when a refresh started less than five
 * seconds ago; otherwise it starts the five-second block. doInBackground scrapes the page, and
 * onPostExecute then either shows an error dialog or stores the data in the fragment and passes it
 * to the activity. The offline, blocked, error and success paths each restore the refresh item
 * when one is set.
 */
package ro.selrevel.StareaDrumurilor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.view.MenuItemCompat;
import android.widget.Toast;

import java.io.IOException;
import java.util.Timer;

import ro.selrevel.CnadnrParser.CnadnrData;
import ro.selrevel.CnadnrParser.RoadScraper;

final class RefreshTask extends AsyncTask {

	/**
	 * Set by fetchData when the scrape fails; read in onPostExecute.
	 */
	private Exception exception;
	/**
	 * Cleared when the network check fails or the scrape throws; a result reaches the fragment
	 * only while this is still true.
	 */
	private boolean deliverResult;
	
	final OverviewFragment fragment;
	
	RefreshTask(final OverviewFragment fragment){
		super();
		
		this.deliverResult = true;
		this.fragment = fragment;
	}

	private CnadnrData fetchData() {

		// An empty object is returned when the scrape fails, so the result is never null.
		CnadnrData data = new CnadnrData();

		try {

			final RoadScraper roadScraper = new RoadScraper();
			data = roadScraper.getData();
		} catch (final IOException e) {

			this.exception = e;
			this.deliverResult = false;
		}

		return data;
	}

	@Override
	protected final Object doInBackground(final Object[] params) {
		
		return this.fetchData();
	}
	
	@Override
	protected final void onPostExecute(final Object value) {

		final CnadnrData result = (CnadnrData) value;

		// Once the activity has closed, the fragment is detached and there is nothing to show.
		if (!this.fragment.isAdded()) {
			return;
		}

		// An IOException from the scrape shows the error dialog and leaves the fragment's data and
		// the activity unchanged.
		if (this.exception != null && this.exception instanceof IOException) {

			final String errorTitle = fragment.getResources()
					.getString(R.string.data_retrieve_error_title);
			final String errorText = fragment.getResources().getString(
					R.string.data_retrieve_error);

			fragment.showMessage(errorTitle, errorText);

			if (fragment.refreshItem != null) {

				MenuItemCompat.collapseActionView(fragment.refreshItem);
				MenuItemCompat.setActionView(fragment.refreshItem, null);
			}
		} else if (this.deliverResult) {

			// The data goes to the fragment first, where it is saved with the fragment's state,
			// and then to the activity.
			fragment.data = result;

			if (fragment.refreshItem != null) {

				MenuItemCompat.collapseActionView(fragment.refreshItem);
				MenuItemCompat.setActionView(fragment.refreshItem, null);
			}

			fragment.communicator.onDataLoaded(result);
		}
	}

	@Override
	protected final void onPreExecute() {

		final ConnectivityManager connectivityManager = (ConnectivityManager) fragment
				.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();

		// Missing network info counts as offline.
		final boolean isConnected = networkInfo != null
				&& networkInfo.isConnected();
		
		if (!isConnected) {

			this.deliverResult = false;

			final String errorTitle = fragment.getResources().getString(
					R.string.conn_error_title);
			final String errorText = fragment.getResources().getString(
					R.string.conn_error);

			fragment.showMessage(errorTitle, errorText);

			if (fragment.refreshItem != null) {

				MenuItemCompat.collapseActionView(fragment.refreshItem);
				MenuItemCompat.setActionView(fragment.refreshItem, null);
			}

			// Once the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so
			// no result and no second dialog follow.
			this.cancel(true);
		} else if (!OverviewFragment.refreshEnabled) {

			Toast.makeText(fragment.getActivity().getApplicationContext(),
					fragment.getResources().getString(R.string.eroare_refresh),
					Toast.LENGTH_SHORT).show();

			if (fragment.refreshItem != null) {

				MenuItemCompat.collapseActionView(fragment.refreshItem);
				MenuItemCompat.setActionView(fragment.refreshItem, null);
			}

			this.cancel(true);
		} else {

			// Blocks further refreshes; the timer task below sets the flag back after 5000 ms,
			// whatever the outcome of this load.
			OverviewFragment.refreshEnabled = false;

			final Timer timer = new Timer();
			final RefreshResetTask refreshResetTask = new RefreshResetTask(this);
			// The reset task needs its timer so it can cancel it after running, which ends the
			// timer's thread.
			refreshResetTask.timer = timer;

			timer.schedule(refreshResetTask, 5000);
		}
		
	}
}
