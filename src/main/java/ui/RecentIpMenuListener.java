/*
 * Each time the menu opens, the submenu is emptied and MainMenuMgr.populateOpenRecentIpMenu
 * refills it. All filling rules therefore live in MainMenuMgr, and the other two callbacks do
 * nothing.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Rebuilds the 'Open Recent IP Location' submenu each time its parent menu opens.
 */
class RecentIpMenuListener implements MenuListener {
  final MainMenuMgr menuMgr;

  RecentIpMenuListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  public void menuSelected(MenuEvent e) {
    menuMgr.openRecentIpMenu.removeAll();
    menuMgr.populateOpenRecentIpMenu(menuMgr.openRecentIpMenu);
  }

  public void menuDeselected(MenuEvent e) {
  }

  public void menuCanceled(MenuEvent e) {
  }
}
