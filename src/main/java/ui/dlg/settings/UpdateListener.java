/*
 * Enables the owning tool page's Apply button on any action event, without checking what changed.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateListener implements ActionListener {
	final ToolPage owner;
    
	UpdateListener(ToolPage owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		owner.enableApplyButton();
	}
}
