package ui.dlg.settings;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/**
 * The listener class that listens for selections in the script file chooser fields.
 *
 */
class ScriptDialogListener implements SelectionListener {

	final ManualConfigPage owner;
	
	ScriptDialogListener( ManualConfigPage owner ) {
		this.owner = owner;
	}
	
	@Override
	public void onBeforeSelect(SelectionPanel selectionPanel) {
		// nothing to do
	}

	/**
	 * Notification that a selection has been made.
	 * 
	 * @param selectionPanel the {@link SelectionPanel} that fired the notification
	 */
	@Override
	public void onAfterSelect(SelectionPanel selectionPanel) {
		owner.enableApplyButton();		
	}
}
