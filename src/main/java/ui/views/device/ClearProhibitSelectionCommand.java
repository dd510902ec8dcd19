/*
 * Runs the inherited clear-prohibit command on a collection fixed when the tree's context menu is
 * built, returned by getSelectables.
 */
package ui.views.device;

import java.util.Collection;

import ui.views.ViewContext;
import ui.views.commands.ClearProhibitCommand;

/**
 * Clear-prohibit command acting on the objects listed in the tree.
 */
class ClearProhibitSelectionCommand extends ClearProhibitCommand {
	final Collection selectables;
	final FilteredDeviceTree view;
	
	ClearProhibitSelectionCommand (FilteredDeviceTree view, ViewContext vc, Collection selectables) {
		super(vc);
		this.view = view;
		this.selectables = selectables;
	}
	
	@Override
	protected Collection getSelectables() {
		// This is the same list handed to every other entry of that popup.
		return selectables;
	}	
}
