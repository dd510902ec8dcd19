package ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.MenuItem;
import ui.project.Project;
import ui.utils.swing.SwingUtils;
import ui.views.commands.MenuItemFactory;
import ui.views.save.DesignTask;
import ui.views.save.ViewControllerBase;

/**
 * Rebuilds the menu from the project's source files, or its target files when useFirstSource is
 * false, each time it is opened.
 */
class ProjectFilesMenuListener implements MenuListener {

  final boolean useFirstSource;
  final JMenu menu;
  final MainMenuMgr menuMgr;

  ProjectFilesMenuListener(MainMenuMgr menuMgr, JMenu menu, boolean useFirstSource) {
    this.menuMgr = menuMgr;
    this.menu = menu;
    this.useFirstSource = useFirstSource;
  }

  @Override
  public void menuSelected(MenuEvent e) {
    // Clearing first keeps entries from a previous opening from piling up, and leaves the menu
    // empty when there is no project.
    menu.removeAll();
    if (menuMgr.getPlanAheadTab().getProject() == null) {
      return; // safety net
    }
    // The project comes from the tab here but from the main window in the visibility check, so the
    // two may differ.
    final ArrayList tmp = useFirstSource ? menuMgr.getPlanAheadTab().getProject()
      .getDesignMgr().getVsiPlatformFiles() : menuMgr.getPlanAheadTab().getProject().getDesignMgr()
      .getVsiSystemFiles();
    final Collection items = MenuItemFactory.designMenuItemsFrom(menuMgr.getPlanAheadTab(), tmp);
    // An empty file list leaves the menu disabled even when it is visible.
    menu.setEnabled(items.size() > 0);

    // hide the menu unless the active project is open, not closing and has sources
    {
      final Project p = menuMgr.m_mainWindow.getProject();
      final boolean isProjectActive = p != null && !p.isLoading() && !p.isClosing() && p.hasSourceDesign();
      menu.setVisible(isProjectActive);
    }

    // update elements of the menu itself whose state may depend on
    // the active project
    {
      // show "Goto IP Integrator" only when there are IP integrator tabs
      final ViewControllerBase t = menuMgr.getPlanAheadTab().getViewController(DesignTask.IP_INTEGRATOR);
      if (menuMgr.gotoIpIntegratorItem != null) {
        menuMgr.gotoIpIntegratorItem
          .setVisible(t != null && t.getTabs().size() > 0);
      }
    }

    // update elements of the menu itself whose state may depend on
    // the active simulation instance
    {
      final ViewControllerBase t = menuMgr.getPlanAheadTab().getViewController(DesignTask.SIMULATION);
      if (menuMgr.gotoSimulationItem != null) {
        menuMgr.gotoSimulationItem
          .setVisible(t != null && t.getTabs().size() > 0);
      }
    }
    // Items are added after the visibility checks; the loop does not depend on them.
    for (Iterator iter = items.iterator(); iter.hasNext();) {
      final MenuItem item = (MenuItem)iter.next();
      menu.add(item);
    }
    // hide redundant separators
    SwingUtils.hideSeparators(menuMgr.flowMenu);
  }

  @Override
  public void menuDeselected(MenuEvent e) {
  }

  @Override
  public void menuCanceled(MenuEvent e) {
  }

}
