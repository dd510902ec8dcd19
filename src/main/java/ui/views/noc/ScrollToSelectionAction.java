/*
 * Action behind the autoscroll checkbox. When autoscroll is on and something is selected, it
 * scrolls the objects view's current panel to the selection cursor, or, if that panel lacks the
 * cursor, to the first selected object the panel contains.
 */
package ui.views.noc;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

import ui.data.Selectable;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;

class ScrollToSelectionAction extends AbstractAction {

	final NocObjectsView owner;

	public ScrollToSelectionAction(NocObjectsView owner) {
		super();
		this.owner = owner;
		putValue(NAME, "Scroll to selected objects");
		putValue(ACTION_COMMAND_KEY, "autoscroll_to_selection");
		putValue(SHORT_DESCRIPTION, "Scroll to selected objects");
		putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(ToolBar.SCROLL_TO_SELECTED_RESOURCE));
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// The toolbar button named by this action's command is checked first, then the view's
		// checkbox field.
		AbstractButton toggle = owner.getToolbar().getButton("autoscroll_to_selection");
		
		boolean isSelected;
		
		if (toggle != null) {
			isSelected = toggle.isSelected();
		} else if (owner.autoscrollToggle != null) {
			isSelected = owner.autoscrollToggle.isSelected();
		} else {
			// Neither the toolbar button nor the checkbox exists: scroll by default.
			isSelected = true;
		}

		if (isSelected) {
			if (owner.m_selection.size2() == 0) {
				// no selectables, no need to scroll anywhere
				return;
			}
			Selectable cursor = owner.m_selection.getCursor();
			// The cursor is preferred, and the loop is the fallback when the current panel does
			// not hold it.
			if (owner.getCurrentPanel().contains(cursor)) {
				owner.makeSelectionVisible(cursor);
			} else {
				// scroll to first selectable that is contained in the tree
				for (Selectable next : owner.m_selection.getSelectables()) {
					if (owner.getCurrentPanel().contains(next)) {
						// The break limits this to a single scroll; if no selected object is in
						// the panel, nothing scrolls.
						owner.makeSelectionVisible(next);
						break;
					}
				}
			}
		}
	}
	
}
