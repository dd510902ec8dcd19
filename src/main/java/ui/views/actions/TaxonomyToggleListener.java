/*
 * Wired to the Taxonomy checkbox in the group-by popup: each click copies its state into the
 * tree's group-by-taxonomy setting, refreshes the table to regroup rows, then updates toolbar
 * enablement.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Toggle taxonomy and update view
 */
class TaxonomyToggleListener implements ActionListener {

	final ResourceCheckBox	checkbox;
	final CoreBrowserView browser;

	TaxonomyToggleListener(final CoreBrowserView view, ResourceCheckBox toggleBox) {
		browser = view;
		checkbox = toggleBox;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		browser.tree.setGroupByTaxonomy(checkbox.isSelected());
		browser.tree.refreshTable();
		browser.updateToolbar();
	}
}
