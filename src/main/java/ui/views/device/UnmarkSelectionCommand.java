/*
 * Applies the inherited unmark handler to a collection fixed when the tree's context menu is
 * built, returning that collection from getSelectables.
 */
package ui.views.device;

import java.util.Collection;

import ui.views.ViewContext2;
import ui.views.handlers.marking.UnmarkSelectionHandler;

/**
 * Unmark command acting on the objects listed in the tree.
 */
@SuppressWarnings("serial")
class UnmarkSelectionCommand extends UnmarkSelectionHandler {
	final Collection selectables;
	final FilteredDeviceTree view;
	
	UnmarkSelectionCommand(FilteredDeviceTree view, ViewContext2 vc, Collection selectables) {
		// The view context goes to the base handler; only the collection and the view are kept
		// here.
		super(vc);
		this.view = view;
		this.selectables = selectables;
	}

	@Override
	protected Collection getSelectables() {
		return selectables;
	}
}
