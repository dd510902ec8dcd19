/*
 * When its menu opens, renames the given item to the advanced I/O planner and clears its resource.
 * This happens only if there is an active project tab and its device package supports advanced
 * I/O; otherwise the item is left as it is.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;

class AdvancedIOPlannerMenuListener implements MenuListener {
  final MainMenuMgr menuMgr;

  final MenuItem menuItem;

  AdvancedIOPlannerMenuListener(MainMenuMgr menuMgr, MenuItem menuItem) {
    this.menuMgr = menuMgr;
    this.menuItem = menuItem;
  }

  @Override
  public void menuSelected(MenuEvent e) {
    if (menuMgr.m_mainWindow.getActiveProjectTab() != null) {
      if (menuMgr.m_mainWindow.getActiveProjectTab().getDeviceInfo().getDevicePackage().supportsAdvancedIo()) {
        menuItem.setText("Advanced I/O Planner");
        menuItem.setResource((HResource)null);
      }
    }
  }

  @Override
  public void menuDeselected(MenuEvent e) {}
  @Override
  public void menuCanceled(MenuEvent e) {}
}
