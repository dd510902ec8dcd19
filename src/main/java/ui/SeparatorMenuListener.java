/*
 * Hides separators in the menu manager's vorplexMenu every time the menu it listens to is
 * selected; deselecting and cancelling do nothing.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.swing.SwingUtils;

class SeparatorMenuListener implements MenuListener {

    final MainMenuMgr menuMgr;

    SeparatorMenuListener(MainMenuMgr menuMgr) {
        this.menuMgr = menuMgr;
    }

    public void menuSelected(MenuEvent e) {
        SwingUtils.hideSeparators(menuMgr.vorplexMenu);
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
