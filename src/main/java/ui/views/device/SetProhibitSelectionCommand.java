/*
 * Runs the inherited set-prohibit command on a collection fixed when the tree's context menu is
 * built, returning it from getSelectables.
 */
package ui.views.device;

import java.util.Collection;

import ui.views.ViewContext;
import ui.views.commands.SetProhibitCommand;

/**
 * Set-prohibit command acting on the objects listed in the tree.
 */
class SetProhibitSelectionCommand extends SetProhibitCommand {
	final Collection selectables;
	final FilteredDeviceTree view;
	
	SetProhibitSelectionCommand (FilteredDeviceTree view, ViewContext vc, Collection selectables) {
		super(vc);
		this.view = view;
		this.selectables = selectables;
	}
	
	@Override
	protected Collection getSelectables() {
		// This is the same list passed to every other entry of that popup.
		return selectables;
	}	
}
