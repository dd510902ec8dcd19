package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.swing.SwingUtils;

/**
 * Shows the hardware dashboards sub-menu only in program and debug mode.
 */
class ProgramDebugMenuListener implements MenuListener {
  final MainMenuMgr menuMgr;
  
  ProgramDebugMenuListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  @Override
  public void menuSelected(MenuEvent e) {
    // update visibility of sub-menu - only visible in
    // Program & Debug mode
    if (menuMgr.hardwareDashboardsMenu != null) {
      // Re-evaluated on each opening, so a mode change takes effect the next time the menu opens.
      menuMgr.hardwareDashboardsMenu.setVisible(menuMgr.getPABaseTab().isProgramDebug());
    }
    // hide corresponding separators when belonging sub-menu is hidden
    SwingUtils.hideSeparators(menuMgr.windowMenu);
  }

  @Override
  public void menuDeselected(MenuEvent e) {}

  @Override
  public void menuCanceled(MenuEvent e) {}
}
