/*
 * Registered by IpLockedReasonAction on each popup it opens. Both the hide and the cancel
 * callbacks call cleanup on that popup, while the show callback does nothing.
 */
package ui.dlg.ip;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;

/**
 * Cleans up the popup when it becomes invisible or is cancelled.
 */
class PopupCloseListener implements PopupMenuListener {
	
	final PopupContainer popup;
	final IpLockedReasonAction action;
	
	
	PopupCloseListener(final IpLockedReasonAction _action, final PopupContainer _popup){
		action = _action;
		popup = _popup;

	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		popup.cleanup();
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		popup.cleanup();
	}
	
}
