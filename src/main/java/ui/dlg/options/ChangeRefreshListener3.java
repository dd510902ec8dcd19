package ui.dlg.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** This general change listener updates the ui fields on the 
 * <code>GeneralOptionsPage</code>.
 */
class ChangeRefreshListener3 implements ChangeListener {
	final GeneralOptionsPage owner;

	ChangeRefreshListener3(GeneralOptionsPage owner) {
		this.owner = owner;
	}
	
	/**
	 * Refreshes on every change event. The event contents are ignored.
	 */
	public void stateChanged(ChangeEvent evt) {
		// the change of state of ui components simply causes the page to refresh
		owner.fireApplyAndCancel();
	}
}
