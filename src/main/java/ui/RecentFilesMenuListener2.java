/*
 * Rebuilds the open-results sub-menu each time its parent opens, from the implementation items
 * built for the current tab. It is shown only for an active, unlocked project.
 */
package ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.project.Project;
import ui.views.flownavigator.RecentListProvider;

class RecentFilesMenuListener2 implements MenuListener {

  final MainMenuMgr menuMgr;

  RecentFilesMenuListener2(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  @Override
  public void menuSelected(MenuEvent e) {
    // Cleared before refilling so that repeated openings do not duplicate entries.
    menuMgr.openResultsMenu.removeAll();
    final ArrayList recentProviders = RecentListProvider.buildImplMenuItems(menuMgr.getPlanAheadTab());
    // An empty list disables the menu; visibility is decided separately below.
    menuMgr.openResultsMenu.setEnabled(recentProviders.size() > 0);
    {
      final Project p = menuMgr.m_mainWindow.getProject();
      // A loading or closing project counts as inactive, in the same way as a missing one.
      final boolean isProjectActive = p != null && !p.isLoading() && !p.isClosing();
      // hide 'recent files' menu unless the active project is open and not locked
      menuMgr.openResultsMenu.setVisible(isProjectActive && !menuMgr.m_mainWindow.getProject().isLocked());
    }
    for (final Iterator iter = recentProviders.iterator(); iter.hasNext();) {
      // Each element must be a ResourceCheckBoxMenuItem, or this cast throws ClassCastException.
      final ResourceCheckBoxMenuItem item = (ResourceCheckBoxMenuItem)iter.next();
      menuMgr.openResultsMenu.add(item);
    }
  }

  @Override
  public void menuDeselected(MenuEvent e) {
  }

  @Override
  public void menuCanceled(MenuEvent e) {
  }

}
