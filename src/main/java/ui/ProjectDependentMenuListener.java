package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.SubMenu;
import ui.project.Project;
import ui.utils.swing.SwingUtils;

/**
 * Shows the 'Open Recent Project' sub-menu and the given sub-menu only while a project
 * is open, neither loading nor closing, and not locked.
 */
class ProjectDependentMenuListener implements MenuListener {
  final SubMenu menuItem;
  final MainMenuMgr menuMgr;

  ProjectDependentMenuListener(MainMenuMgr menuMgr, SubMenu menuItem) {
    this.menuMgr = menuMgr;
    this.menuItem = menuItem;
  }

  @Override
  public void menuSelected(final MenuEvent e) {
    // The project is read once into p, so the null, loading and closing checks all apply to the
    // same instance.
    final Project p = menuMgr.m_mainWindow.getProject();
    final boolean isProjectActive = p != null && !p.isLoading() && !p.isClosing();
    // hide 'open recent project' menu unless the active project is open and not locked
    menuMgr.openRecentFileMenu.setVisible(isProjectActive && !menuMgr.m_mainWindow.getProject().isLocked());
    if (menuItem != null) {
      menuItem.setVisible(isProjectActive && !menuMgr.m_mainWindow.getProject().isLocked());
      // Enabling follows visibility: a sub-menu with no visible entries is disabled rather than
      // shown empty.
      menuItem.setEnabled(SwingUtils.hasVisibleMenuComponents(menuItem));
    }
  }

  @Override
  public void menuDeselected(final MenuEvent e) {}

  @Override
  public void menuCanceled(final MenuEvent e) {}
}
