/*
 * Opens the find bar of the current log console. When the event comes from the toggle button, it
 * closes the bar instead if the bar is already open. It does nothing while LogPanel has no current
 * console.
 */
package ui.views.log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ResourceToggleButton;
import ui.views.editor.CodeEditor2;

class FindActionListener implements ActionListener {
	final LogPanel owner;
	
	FindActionListener(LogPanel master) {
		this.owner = master;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		CodeEditor2 console = owner.getConsoleEditor();
		if (console == null) return;
		if (e.getSource() instanceof ResourceToggleButton) {
			// The toggle button closes the search panel when it is already showing
			if (console.isSearchBarShowing()) {
				console.closeSearchBar2();
			} else console.find();
		} else console.find();
	}	
}
