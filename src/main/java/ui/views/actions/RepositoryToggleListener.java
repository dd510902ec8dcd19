/*
 * Wired to the Repository checkbox in the group-by popup: each click copies the checkbox state
 * into the tree's group-by-repository setting, refreshes the table so rows regroup, then updates
 * the toolbar.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class RepositoryToggleListener implements ActionListener {

	final ResourceCheckBox	checkbox;
	final CoreBrowserView browser;

	RepositoryToggleListener(CoreBrowserView coreBrowserView, ResourceCheckBox toggleBox) {
		browser = coreBrowserView;
		checkbox = toggleBox;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		browser.tree.setGroupByRepository(checkbox.isSelected());
		browser.tree.refreshTable();
		browser.updateToolbar();
	}
}
