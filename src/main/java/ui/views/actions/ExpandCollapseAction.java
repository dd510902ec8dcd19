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
	public void actionPerformed(ActionEvent actionevent) {
		// Any command other than "expand_all" collapses, so both buttons must use these exact
		// command names.
		if ("expand_all".equals(actionevent.getActionCommand())) {
			browser.tree.expandAll();
		} else {
			browser.tree.collapseAll();
		}
	}
}
