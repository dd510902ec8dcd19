package ui.dlg.options;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/** This general selection listener updates the ui fields on the 
 * <code>GeneralOptionsPage</code>.
 */
class SelectionRefreshListener implements SelectionListener {
	final GeneralOptionsPage owner;

	SelectionRefreshListener(GeneralOptionsPage owner) {
		this.owner = owner;
	}
	
	/**
	 * Nothing is done before a selection. The refresh waits until the selection has changed.
	 */
	@Override
	public void onBeforeSelect(SelectionPanel panel) { /* ignored */ }
	
	@Override
	public void onAfterSelect(SelectionPanel panel) {
		// Refreshing after the selection lets the page read the newly selected value.
		owner.fireApplyAndCancel();
	}
}
