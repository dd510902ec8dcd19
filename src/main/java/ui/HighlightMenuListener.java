/*
 * Rebuilds the unhighlight-by-color submenu each time its parent menu opens, reading the active
 * project tab through the shared menu manager. The submenu is emptied first, enabled only when the
 * tab's highlight holds something, and then filled with the highlight color items of a
 * SelectionMenu built from the tab's current selection.
 */
package ui;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.SelectionMenu;
import ui.views.ViewContext2;

/**
 * Listener for showing the highlight color menu.  Build the menu on the fly.
 */

class HighlightMenuListener
  implements MenuListener {
  final MainMenuMgr menuMgr;

  HighlightMenuListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  @Override
  public void menuSelected(MenuEvent e) {
    // Cleared before the tab check so stale items never survive, even when no tab is active and
    // the method returns early.
    menuMgr.unhighlightColorMenu.removeAll();

    ViewContext2 tab = menuMgr.m_mainWindow.getActiveProjectTab();

    if (tab == null) {
      return;
    }

    boolean ja = tab.getHighlight().hasSelection();

    menuMgr.unhighlightColorMenu.setEnabled(ja);

    if (ja) {
      SelectionMenu selectionMenu;
      JMenuItem mi;
      // Built from the selected objects, although enabling depended on the highlight state above.
      selectionMenu = new SelectionMenu(tab, tab.getSelection().getSelectedObjects());

      Iterator itemIt = selectionMenu.getHighlightColorItems();

      while (itemIt.hasNext()) {
        mi = (JMenuItem) (itemIt.next());

        menuMgr.unhighlightColorMenu.add(mi);
      }
    }
  }

  @Override
  public void menuDeselected(MenuEvent e) {}

  @Override
  public void menuCanceled(MenuEvent e) {}
}
