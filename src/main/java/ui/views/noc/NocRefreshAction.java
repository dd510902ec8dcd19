/*
 * Button whose selection change makes the owning connectivity view refresh itself.
 */
package ui.views.noc;

import ui.utils.swing.ButtonBase;
import ui.views.BaseTab;

class NocRefreshAction extends ButtonBase {
	NocRefreshAction (NocConnectivityView w, String title, BaseTab t) {
		super (title, t);
		owner = w;
	}
	@Override
	public void onSelectionChanged () {
		owner.refresh ();
	}
	final NocConnectivityView owner;
}
