/*
 * Writes the check box's state to the wizard's preferences under the key that
 * ImportXstSynplifyPage reads for the box's initial value, so later-built pages start with it.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Remembers check box option for copy sources
 */
class CopySourcesListener implements ActionListener {
	final ImportXstSynplifyPage page;
	
	CopySourcesListener(ImportXstSynplifyPage page) {
		this.page = page;
	}
	public void actionPerformed(ActionEvent ae) {
	    page.wizard.m_prefs.setPreference(
	    		"COPY_IMPORTED_SOURCES_INTO_PROJECT", page.copySourcesBox.isSelected());
	}
}
