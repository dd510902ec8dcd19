/*
 * Repopulates the program-device sub-menu each time its parent menu opens, using the device items
 * built for the active project tab. It then hides separators in the tools menu again, so they
 * match the sub-menu's new visibility.
 */
package ui;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.MenuItem;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.targetactions.ProgramDeviceCommand;

class ActiveProjectMenuListener implements MenuListener {
  final MainMenuMgr menuMgr;

  ActiveProjectMenuListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  @Override
  public void menuSelected(MenuEvent e) {
    // Cleared first so that items from an earlier opening are not added a second time.
    menuMgr.programDeviceMenu.removeAll();
    final Collection items = ProgramDeviceCommand.buildDeviceMenuItems(menuMgr.getActiveProjectTab());
    // An empty list only greys the menu out; whether it is hidden depends on the tab's
    // program-and-debug mode.
    menuMgr.programDeviceMenu.setEnabled(items.size() > 0);
    final ViewContext2 p = menuMgr.m_mainWindow.getActiveProjectTab();
    menuMgr.programDeviceMenu.setVisible(p != null && p.isProgramDebug());
    for (final Iterator iter = items.iterator(); iter.hasNext();) {
      // Each element must be a MenuItem, or this cast throws ClassCastException.
      final MenuItem item = (MenuItem)iter.next();
      menuMgr.programDeviceMenu.add(item);
    }
    // hide corresponding separators when belonging sub-menu is hidden
    SwingUtils.hideSeparators(menuMgr.toolsMenu);
  }

  @Override
  public void menuDeselected(MenuEvent e) {}

  @Override
  public void menuCanceled(MenuEvent e) {}
}
