/*
 * Toolbar action that, when the view's follow-selection toggle exists and is on, scrolls the tree
 * view to the selection: it tries the selection's cursor item first, then each selected item in
 * turn, and stops at the first one that scrollTo accepts.
 */
package ui.views.blockdesign;

import ui.utils.ToolBar;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.resource.utils.HResourceUtils;

class AutoScrollToSelectionAction extends AbstractAction {
	final SystemTreeView view;
	public AutoScrollToSelectionAction(SystemTreeView view) {
		this.view = view;
		
		putValue(NAME, "Scroll to selected objects");
		putValue(ACTION_COMMAND_KEY, "autoscroll_to_selection");
		putValue(SHORT_DESCRIPTION, "Scroll to selected objects");
		putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(ToolBar.AUTOSCROLL_TO_SELECTION_KEY));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (this.view.followSelectionToggle != null && this.view.followSelectionToggle.isSelected()) {
			SelectionModel selectionModel = this.view.designContext.getSelection();
			if (selectionModel.size2() == 0) {
				return;
			}
			Selectable selectable = selectionModel.getCursor();
			if (view.scrollTo(selectable)) {
				return;
			}
			// A false result from scrollTo moves on to the next selected item; if none succeeds,
			// the view is left where it is.
			for (Selectable otherItem: selectionModel.getSelectables()) {
				if (view.scrollTo(otherItem)) {
					return;
				}
			}
		}
	}

	
}
