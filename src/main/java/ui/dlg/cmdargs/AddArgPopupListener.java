/*
 * A popup listener bound to one ArgsPanel. Both closing callbacks call setAdding(false) on that
 * panel, so the adding state is reset whichever way the popup goes away.
 */
package ui.dlg.cmdargs;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Ends the panel's add-argument state when the argument name popup closes, whether it is hidden
 * or cancelled.
 */
class AddArgPopupListener implements PopupMenuListener {
	final ArgsPanel owner;

	AddArgPopupListener(final ArgsPanel parent) {
		owner = parent;
	}

	@Override
	public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
		// empty
	}

	@Override
	public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
		owner.setAdding(false);
	}

	@Override
	public void popupMenuCanceled(final PopupMenuEvent e) {
		// A cancel is treated like a hide, so an aborted add also clears the state.
		owner.setAdding(false);
	}
}
