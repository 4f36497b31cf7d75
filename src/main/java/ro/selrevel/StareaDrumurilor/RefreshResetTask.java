package ro.selrevel.StareaDrumurilor;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on the Timer thread 5 seconds after a refresh starts and allows refreshing again.
 */
final class RefreshResetTask extends TimerTask {

	final RefreshTask refreshTask;

	/** The timer that runs this task; cancelled after the run so that its thread ends. */
	Timer timer;
	
	RefreshResetTask(final RefreshTask refreshTask){
		
		this.refreshTask = refreshTask;		
	}

	@Override
	public final void run() {

		OverviewFragment.refreshEnabled = true;
		this.timer.cancel();
	}
}
