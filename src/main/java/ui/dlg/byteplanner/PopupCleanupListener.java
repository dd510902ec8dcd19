/*
 * Popup listener registered by ErrorsPopupAction that calls cleanup on its popup container once
 * the popup is hidden or cancelled; becoming visible needs no work.
 */
package ui.dlg.byteplanner;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;

/**
 * Cleans up the errors popup once it is hidden or canceled.
 */
class PopupCleanupListener implements PopupMenuListener {
    @SuppressWarnings("hiding")
	final PopupContainer popupMenu;
    @SuppressWarnings("hiding")
	final ErrorsPopupAction action;
    
    PopupCleanupListener(ErrorsPopupAction action, PopupContainer popupMenu) {
        this.action = action;
        this.popupMenu = popupMenu;
    }
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) { }
    /**
     * Both closing paths call cleanup, so it runs whichever way the popup is dismissed.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { this.popupMenu.cleanup(); }
    public void popupMenuCanceled(PopupMenuEvent e) { this.popupMenu.cleanup(); }
    
}
