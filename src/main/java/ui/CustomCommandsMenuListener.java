/*
 * Each time the custom commands menu is selected, the menu manager rebuilds its items so they
 * match the current commands; deselecting and cancelling do nothing.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class CustomCommandsMenuListener implements MenuListener {
    final MainMenuMgr menuMgr;

    CustomCommandsMenuListener(MainMenuMgr menuMgr) {
        this.menuMgr = menuMgr;
    }

    public void menuSelected(MenuEvent e) {
        menuMgr.updateCustomCommandsMenu(menuMgr.customCommandsMenu);
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
