/*
 * One instance serves one popup menu item; the object and the mode are fixed when the item is
 * built.
 */
package ui.frmwork.graphical;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;

/**
 * Selects the object of an item of the "Select" popup menu: alone, or added to the selection when
 * the menu was opened with Ctrl held.
 */
class SelectMenuAction implements ActionListener {

	final GraphicalView view;
	final Selectable object;
	final boolean addToSelection;

	SelectMenuAction(GraphicalView view, Selectable object, boolean addToSelection) {
		this.view = view;
		this.object = object;
		this.addToSelection = addToSelection;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The flag is inverted on the way in: addToSelection true passes false, and false passes
		// true.
		view.selectObject(object, !addToSelection);
	}
}
