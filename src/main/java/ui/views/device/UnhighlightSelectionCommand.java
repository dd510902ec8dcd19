/*
 * Applies the inherited unhighlight handler to a collection fixed when the tree's context menu is
 * built, returning it from getSelectables.
 */
package ui.views.device;

import java.util.Collection;

import ui.views.ViewContext2;
import ui.views.handlers.highlight.UnhighlightSelectionHandler;

@SuppressWarnings("serial")
class UnhighlightSelectionCommand extends UnhighlightSelectionHandler {
	final Collection selectables;
	final FilteredDeviceTree view;
	
	UnhighlightSelectionCommand(FilteredDeviceTree view, ViewContext2 vc, Collection selectables) {
		super(vc);
		this.view = view;
		this.selectables = selectables;
	}

	@Override
	protected Collection getSelectables() {
		return selectables;
	}
}
