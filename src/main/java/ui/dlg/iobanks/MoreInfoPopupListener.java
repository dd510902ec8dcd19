/*
 * Cleans up a more-info popup once it is hidden or cancelled; nothing is done when it opens.
 * MoreInfoListAction creates one listener for each popup it shows.
 */
package ui.dlg.iobanks;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;

class MoreInfoPopupListener implements PopupMenuListener {

    final PopupContainer popup;
    final MoreInfoListAction action;

    MoreInfoPopupListener(MoreInfoListAction action, PopupContainer popup) {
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
