/*
 * Releases a chart details popup when it closes. The listener is built with the popup it watches.
 * Hiding and cancelling each call cleanup on that PopupContainer, and becoming visible does
 * nothing.
 */
package ui.views.dashboard;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;

class PopupCloseListener implements PopupMenuListener {
    final PopupContainer popupContainer;
    final ChartClickListener owner;

    PopupCloseListener(ChartClickListener owner, PopupContainer popupContainer) {
        this.owner = owner;
        this.popupContainer = popupContainer;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) { /* Nothing to do here*/
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        popupContainer.cleanup();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        popupContainer.cleanup();
    }
}
