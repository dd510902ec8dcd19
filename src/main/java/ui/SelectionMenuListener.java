/*
 * Rebuilds the highlight submenu each time its parent menu opens, using the active project tab
 * from the shared menu manager. After emptying it, the submenu is enabled only when the tab has a
 * debug selection; it then receives the default highlight color entry followed by the cycle
 * highlight items of a SelectionMenu built from the current selection.
 */
package ui;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.SelectionMenu;
import ui.views.ViewContext2;

/**
 * Listener for showing the highlight menu.  Build the menu on the fly.
 */

class SelectionMenuListener
  implements MenuListener {
  final MainMenuMgr menuMgr;

  SelectionMenuListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  @Override
  public void menuSelected(MenuEvent e) {
    // Emptied first so entries from the previous opening never accumulate, including when no tab
    // is active.
    menuMgr.highlightMenu.removeAll();

    ViewContext2 tab = menuMgr.m_mainWindow.getActiveProjectTab();

    if (tab == null) {
      return;
    }

    // Created before the enable check, so it is built even when the menu ends up disabled.
    SelectionMenu selectionMenu =
      new SelectionMenu(tab, tab.getSelection().getSelectedObjects());

    boolean e1 = tab.hasDebugSelection();

    menuMgr.highlightMenu.setEnabled(e1);

    if (e1) {
      // The default color entry is added ahead of the cycle items, which fixes their order in the
      // menu.
      selectionMenu.addDefaultHighlightColor(menuMgr.highlightMenu);

      Iterator highlightItems = selectionMenu.getCycleHighlightItems(null);
      JMenuItem mi;

      while (highlightItems.hasNext()) {
        mi = (JMenuItem) (highlightItems.next());

        menuMgr.highlightMenu.add(mi);
      }
    }
  }

  @Override
  public void menuDeselected(MenuEvent e) {}

  @Override
  public void menuCanceled(MenuEvent e) {}
}
