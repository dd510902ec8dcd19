/*
 * Acts on the scroll-to-selection control of the system tree. When the action leaves the control
 * in its scrolling state, the tree scrolls to the selection cursor, or else to the first selected
 * object that has a tree node.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.utils.swing.button.ResourceToggleButton;

class ScrollToSelectionListener implements ActionListener {
	final SystemTreeView owner;
	
	ScrollToSelectionListener(SystemTreeView owner) { this.owner = owner; }
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		boolean scroll = false;
		// A toggle button triggers scrolling when it ends up unselected, and a check box menu item
		// when it ends up selected. Any other source leaves scroll false, so nothing happens.
		if (source instanceof ResourceToggleButton)
			scroll = !((ResourceToggleButton)source).isSelected();
		else if (source instanceof ResourceCheckBoxMenuItem)
			scroll = ((ResourceCheckBoxMenuItem)source).isSelected();

		if (scroll) {
			SelectionModel selection = this.owner.m_selection;
			// Nothing happens when size2() reports zero.
			if (selection.size2() == 0)
				return;
			
			Selectable cursor = selection.getCursor();
			if (this.owner.scrollTo(cursor))
				return;
			
			// Reached only when the cursor has no tree node; the first selectable that scrolls
			// ends the search.
			for (Selectable selectable : selection.getSelectables())
				if (this.owner.scrollTo(selectable))
					return;
		}
	}
}
