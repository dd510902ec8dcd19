/*
 * Shared by the Expand All and Collapse All buttons: the "expand_all" command expands the browser
 * tree, and any other command, including null, collapses it.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {

	final CoreBrowserView	browser;

	ExpandCollapseAction(CoreBrowserView coreBrowserView) {
		super();
		browser = coreBrowserView;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("expand_all".equals(e.getActionCommand())) {
			browser.tree.expandAll();
		} else {
			browser.tree.collapseAll();
		}
	}
}
