/*
 * Calls cleanup on its PopupContainer when that popup is about to become invisible or is canceled,
 * so either way of closing reaches cleanup. Becoming visible does nothing.
 */
package ui.views.crossprobe;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;

class PopupCloseListener implements PopupMenuListener {

	final PopupContainer popup;
	final HyperlinkActionHandler owner;

	PopupCloseListener(HyperlinkActionHandler owner, PopupContainer popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
		popup.cleanup();
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent event) {
		popup.cleanup();
	}
}
