/*
 * A popup listener bound to one CustomCommandsPanel. Both closing callbacks call
 * setAddingCommand(false), so the panel leaves its adding mode whichever way the popup closes.
 */
package ui.dlg.cmdargs;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Ends the panel's add-command state when the input popup closes, whether it is hidden or
 * cancelled.
 */
class PopupMenuCloseListener implements PopupMenuListener {
	final CustomCommandsPanel owner;

	PopupMenuCloseListener(final CustomCommandsPanel parent) {
		owner = parent;
	}

	@Override
	public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
		// empty
	}

	@Override
	public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
		owner.setAddingCommand(false);
	}

	@Override
	public void popupMenuCanceled(final PopupMenuEvent e) {
		// A cancel ends the add the same way a hide does.
		owner.setAddingCommand(false);
	}
}
