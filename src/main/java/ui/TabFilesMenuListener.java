package ui;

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
 * Like ProjectFilesMenuListener, but lists items for all of the tab's files instead of one file
 * list.
 */
class TabFilesMenuListener implements MenuListener {
  final JMenu menu;
  final MainMenuMgr menuMgr;

  TabFilesMenuListener(MainMenuMgr menuMgr, JMenu menu) {
    this.menuMgr = menuMgr;
    this.menu = menu;
  }

  @Override
  public void menuSelected(MenuEvent e) {
    // Emptied on every opening so the list always matches the current tab.
    menu.removeAll();
    final Collection items = MenuItemFactory.designMenuItems(menuMgr.getPlanAheadTab());
    // A disabled menu with zero items can still be visible if the project has sources.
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
      // The item may not exist, so it is checked for null before its visibility is set.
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

    for (final Iterator iter = items.iterator(); iter.hasNext();) {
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
