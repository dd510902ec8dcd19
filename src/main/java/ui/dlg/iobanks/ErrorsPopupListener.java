/*
 * Cleans up an errors popup once it is hidden or cancelled; nothing is done when it opens.
 * ErrorsListAction creates one listener for each popup it shows.
 */
package ui.dlg.iobanks;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;

class ErrorsPopupListener implements PopupMenuListener {

    final PopupContainer popup;
    final ErrorsListAction action;

    ErrorsPopupListener(ErrorsListAction action, PopupContainer popup) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // Hide and cancel both call cleanup, so either way of closing releases the popup.
        popup.cleanup();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        popup.cleanup();
    }
}
