/*
 * Rebuilds the mark submenu every time the project menu is selected. The submenu is emptied first.
 * For the active project tab, it is enabled only when the tab can mark its selection, and it is
 * then filled with the default mark color item followed by the cycle mark items for the current
 * selection.
 */
package ui;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.SelectionMenu;
import ui.views.ViewContext2;

class ProjectMenuListener implements MenuListener {

    final MainMenuMgr menuMgr;

    ProjectMenuListener(MainMenuMgr menuMgr) {
        this.menuMgr = menuMgr;
    }

    public void menuSelected(MenuEvent e) {
        menuMgr.markMenu.removeAll();
        ViewContext2 context = menuMgr.m_mainWindow.getActiveProjectTab();
        // With no active project tab, the mark menu stays empty and its enabled state is left
        // unchanged.
        if (context == null) {
            return;
        }
        SelectionMenu selectionMenu =
            new SelectionMenu(context, context.getSelection().getSelectables());
        boolean enable = context.canMarkSelection();
        menuMgr.markMenu.setEnabled(enable);
        if (enable) {
            selectionMenu.addDefaultMarkColor(menuMgr.markMenu);
            Iterator it = selectionMenu.getCycleMarkItems(null);
            while (it.hasNext()) {
                JMenuItem item = (JMenuItem) it.next();
                menuMgr.markMenu.add(item);
            }
        }
    }

    public void menuDeselected(MenuEvent e) {}
    public void menuCanceled(MenuEvent e) {}
}
