package ui.run.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ResourceToggleButton;
import ui.views.editor.CodeEditor2;

/**
 * Find button handler. When the source is the toggle button, it toggles the editor's search bar
 * open or closed. Any other source always opens search. Ignored when no editor is selected.
 */
class ToolbarActionHandler implements ActionListener {
	final RunOutputPanel owner;

	ToolbarActionHandler(RunOutputPanel owner) {
		this.owner = owner;
	}

	/**
	 * Handles the toolbar Find operation
	 *
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// the find button toggles the search bar
		CodeEditor2 panel = owner.getSelectedPanel();
		if (panel == null) {
			return;
		}
		if (e.getSource() instanceof ResourceToggleButton) {
			if (panel.isSearchBarShowing()) {
				// close panel if shown
				panel.closeSearchBar2();
			} else {
				panel.find();
			}
		} else {
			panel.find();
		}
	}
}
