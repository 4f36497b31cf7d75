/*
 * OK-button handler for OverviewFragment's message dialogs; it takes no action, so pressing OK
 * only lets the dialog close.
 */
package ro.selrevel.StareaDrumurilor;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

	final OverviewFragment fragment;

	DialogClickListener(final OverviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		// do nothing
	}

}
