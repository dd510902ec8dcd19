/*
 * Re-syncs which dependent controls are enabled after a checkbox or the email combo changes, then
 * signals the page as changed.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for option changes for the Options checkboxes/combobox.
 * 
 */
class OptionChangeListener implements ActionListener {

	final RemoteHostsPage page;

	OptionChangeListener(RemoteHostsPage page) {
		this.page = page;
	}
	
    public void actionPerformed(ActionEvent e)
    {
        page.updateEnabledStates();
        page.fireApplyAndCancel();
    }
}
