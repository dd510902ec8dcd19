package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** This common action listener updates the ui fields on the <code>GeneralOptionsPage
 * </code>.
 */
class ActionRefreshListener implements ActionListener {
	// all the actions in this page simply cause the page to refresh
	
	final GeneralOptionsPage owner;
	
	ActionRefreshListener(GeneralOptionsPage owner) {
		this.owner = owner;
	}
	
	/**
	 * Any action triggers a full page refresh. The event itself is not inspected.
	 */
	public void actionPerformed(ActionEvent evt) {			
		owner.fireApplyAndCancel();
	}
}
