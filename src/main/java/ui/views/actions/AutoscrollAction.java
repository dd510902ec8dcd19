/*
 * Responds to the autoscroll toolbar toggle by matching the tree's auto-expand flag to the button
 * state and, while the button is selected, revealing a selected item in the browser tree. The
 * cursor is tried first; if the tree cannot reveal it, each selected item is tried in turn until
 * one is revealed.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

import ui.data.Selectable;
import ui.data.SelectionModel;

/**
 * Scrolls the current selection into view when autoscroll is on
 */
class AutoscrollAction extends AbstractAction {

	final CoreBrowserView browser;

	AutoscrollAction(CoreBrowserView coreBrowserView) {
		super();
		browser = coreBrowserView;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// A missing button leaves both auto-expand and the tree untouched.
		AbstractButton button = browser.getToolbar().getButton("autoscroll_to_selection");
		if (button != null) {
			browser.tree.setAutoExpand(button.isSelected());
			if (button.isSelected()) {
				SelectionModel selectionModel = browser.coreTab.getSelection();
				// When size2 reports zero there is nothing to reveal.
				if (selectionModel.size2() == 0) {
					return;
				}
				Selectable selectable = selectionModel.getCursor();
				if (browser.tree.revealSelectable(selectable)) {
					return;
				}
				Iterator iSelectable = selectionModel.getSelectables().iterator();
				while (iSelectable.hasNext()) {
					Selectable selectable2 = (Selectable) iSelectable.next();
					if (browser.tree.revealSelectable(selectable2)) {
						return;
					}
				}
			}
		}
	}
}
