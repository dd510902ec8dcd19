/*
 * Rebuilds the open-recent-target sub-menu whenever its parent menu opens. It adds the recent
 * target items for the current tab and sets the enabled and visible state. It then hides stray
 * separators in the tools menu.
 */
package ui;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.targetactions.OpenRecentTargetCommand;

class ViewMenuListener implements MenuListener {
  final MainMenuMgr menuMgr;

  ViewMenuListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  @Override
  public void menuSelected(MenuEvent e) {
    // Cleared first so that targets from an earlier opening are not listed twice.
    menuMgr.openRecentTargetMenu.removeAll();
    final Collection items = OpenRecentTargetCommand.buildRecentTargetItems(menuMgr.getPlanAheadTab());
    // Enabled only when at least one recent target exists; an empty menu can still be shown,
    // greyed out.
    menuMgr.openRecentTargetMenu.setEnabled(items.size() > 0);
    // update visibility of sub-menu - only visible in
    // Program & Debug mode
    final ViewContext2 p = menuMgr.m_mainWindow.getActiveProjectTab();
    menuMgr.openRecentTargetMenu.setVisible(p != null && p.isProgramDebug());
    for (final Iterator iter = items.iterator(); iter.hasNext();) {
      // Elements need only be Components here; anything else throws ClassCastException.
      final Component item = (Component)iter.next();
      menuMgr.openRecentTargetMenu.add(item);
    }
    // hide corresponding separators when belonging sub-menu is hidden
    SwingUtils.hideSeparators(menuMgr.toolsMenu);
  }

  @Override
  public void menuDeselected(MenuEvent e) {}

  @Override
  public void menuCanceled(MenuEvent e) {}
}
