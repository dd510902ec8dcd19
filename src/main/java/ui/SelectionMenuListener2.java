/*
 * Rebuilds the unselect-by-type submenu every time the menu it listens to is selected. The submenu
 * is always emptied first. It is disabled when there is no active project tab or the selection is
 * empty. Otherwise it is enabled and filled with named highlight items built from the selected
 * objects.
 */
package ui;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.SelectionMenu;
import ui.data.SelectionModel;
import ui.views.ViewContext2;

class SelectionMenuListener2 implements MenuListener {
    final MainMenuMgr menuMgr;

    SelectionMenuListener2(MainMenuMgr menuMgr) {
        this.menuMgr = menuMgr;
    }
    public void menuSelected(MenuEvent e) {
        menuMgr.unselectTypeMenu.removeAll();
        ViewContext2 context = menuMgr.m_mainWindow.getActiveProjectTab();
        if (context == null || context.getSelection().size2() == 0) {
            menuMgr.unselectTypeMenu.setEnabled(false);
        } else {
            SelectionModel selectionModel = context.getSelection();
            menuMgr.unselectTypeMenu.setEnabled(true);
            SelectionMenu selectionMenu =
                new SelectionMenu(menuMgr.m_mainWindow.getActiveProjectTab(),
                                  selectionModel.getSelectables());
            Iterator it = selectionMenu.getNamedHighlightItems();
            while (it.hasNext()) {
                JMenuItem item = (JMenuItem) it.next();
                menuMgr.unselectTypeMenu.add(item);
                // Each newly built item gets the shared menu mouse handler. Items are created anew
                // on every selection, so no item collects a second handler.
                item.addMouseListener(MainWinMenuMgr.ms_menuMouseHandler);
            }
        }
    }
    public void menuDeselected(MenuEvent e) {}
    public void menuCanceled(MenuEvent e) {}
}
