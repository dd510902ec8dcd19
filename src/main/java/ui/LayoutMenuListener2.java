/*
 * Menu listener that rebuilds the layout-removal submenu each time its menu is selected, so the
 * entries are recreated on every opening. Deselecting or cancelling the menu leaves it unchanged.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * A listener for "Layout" menu removal action.
 */
class LayoutMenuListener2 implements MenuListener {

    final MainWinMenuMgr menuMgr;

    LayoutMenuListener2(final MainWinMenuMgr mgr) {
        this.menuMgr = mgr;
    }

    public void menuSelected(final MenuEvent menuEvent) {
        // Passes the manager's own removal submenu and the shared static mouse handler.
        menuMgr.createRemoveLayoutMenu(menuMgr.removeLayoutMenu, MainWinMenuMgr.ms_menuMouseHandler);
    }

    public void menuDeselected(final MenuEvent menuEvent) {
        // Do nothing
    }

    public void menuCanceled(final MenuEvent menuEvent) {
        // Do nothing
    }
}
