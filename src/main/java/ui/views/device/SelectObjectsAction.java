/*
 * Menu action that replaces the view's current selection with a given object list. It clears the
 * selection model, then adds every listed object, passing the tree to both calls.
 * CommandMenuAction also invokes it directly before running its own command.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.SelectionModel;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.options.CheckTree;

/**
 * Replaces the current selection with the objects listed in the tree.
 */
class SelectObjectsAction extends AbstractAction {
	private final CheckTree tree;
	private final Collection selection;
	final FilteredDeviceTree view;
	
	SelectObjectsAction (FilteredDeviceTree view, CheckTree tree, Collection selection) {
		super();
		this.view = view;
		this.tree = tree;
		this.selection = selection;

		putValue(Action.NAME, "Select objects");
		putValue(Action.SHORT_DESCRIPTION, "Select objects");
		putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.DeviceOptionsView_SELECT_OBJECTS));

		// With an empty list the action is disabled, but when invoked directly it only clears the
		// selection.
		setEnabled(!selection.isEmpty());
	}			

	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(ActionEvent e) {
		SelectionModel m = view.owner.design.viewContext.getSelection();
		// Clearing before adding makes this a replacement rather than an extension of the current
		// selection.
		m.clearSelected(tree);
		m.addAllFromIterator(selection.iterator(), tree);
	}
}
