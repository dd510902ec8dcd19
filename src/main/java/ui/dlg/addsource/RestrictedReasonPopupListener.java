/*
 * Frees a popup container when its popup hides or is cancelled; opening the popup needs no action.
 */
package ui.dlg.addsource;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;

class RestrictedReasonPopupListener implements PopupMenuListener {
    final PopupContainer popup;
    final RestrictedReasonAction action;

    RestrictedReasonPopupListener( RestrictedReasonAction contextAction, PopupContainer contextPopup) {
        action = contextAction;
        popup = contextPopup;
    }

    @Override
    public void popupMenuWillBecomeVisible( PopupMenuEvent e) {

    }

    @Override
    public void popupMenuWillBecomeInvisible( PopupMenuEvent e) {
        // Cleanup runs on both hide and cancel, so however the popup closes its container is
        // released.
        popup.cleanup();
    }

    @Override
    public void popupMenuCanceled( PopupMenuEvent e) {
        popup.cleanup();
    }
}
