/*
 * When the tools menu is selected, sets the visibility of the custom commands submenu from
 * MainMenuMgr.hideIfScratchMode for the current tab, then hides separators in the tools menu.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.swing.SwingUtils;

class ScratchModeMenuListener implements MenuListener {

    final MainMenuMgr menuMgr;

    ScratchModeMenuListener(MainMenuMgr menuMgr) {
        this.menuMgr = menuMgr;
    }

    public void menuSelected(MenuEvent e) {
        //hide the custom commands menu if it's in scratch mode.
        menuMgr.customCommandsMenu.setVisible(MainMenuMgr.hideIfScratchMode(menuMgr.getPlanAheadTab()));
        SwingUtils.hideSeparators(menuMgr.toolsMenu);
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
