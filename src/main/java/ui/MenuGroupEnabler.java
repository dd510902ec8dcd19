/*
 * When selected, walks a group of menus and sets each one's enabled and visible state from its own
 * items alone. Each item's command is found in the window menu manager's command map by its full
 * name. Items with no binding or no handler count toward neither state.
 */
package ui;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.MenuItem;
import ui.frmwork.CommandHandler;
import ui.frmwork.MenuCommandBinding;
import ui.utils.swing.SwingUtils;

class MenuGroupEnabler implements MenuListener
{
    public void menuSelected(MenuEvent e)
    {
        // Both are reset for each menu.
        boolean anyCanShow = false;
        boolean anyCanRun = false;
        // Unlike a rule that needs both at once, showing and running are tallied separately. A
        // menu can therefore end up visible but disabled: an item that can be shown but not run
        // gives anyCanShow true and anyCanRun false.
        for (int i = 0; i < menus.length; i++)
        {
            anyCanShow = false;
            anyCanRun = false;
            Component components[] = menus[i].getMenuComponents();
            for (int j = 0; j < components.length; j++)
            {
                if (components[j] instanceof MenuItem)
                {
                    MenuItem item = (MenuItem) components[j];
                    MenuCommandBinding binding = (MenuCommandBinding) mainWinMenuMgr.m_menuCommands.get(item.getCommand().getFullName());
                    if (binding != null)
                    {
                        CommandHandler handler = binding.getCommand();
                        if (handler != null)
                        {
                            if (handler.canShowCommand())
                            {
                                anyCanShow = true;
                            }
                            if (handler.canRunCommand())
                            {
                                anyCanRun = true;
                            }
                        }
                    }
                }
            }

            // Each menu is enabled and shown from the state of its own items only.
            menus[i].setEnabled(anyCanRun);
            menus[i].setVisible(anyCanShow);
            // This is called inside the loop, so the parent's separators are re-evaluated after
            // each menu in the group changes visibility.
            SwingUtils.hideSeparators(parentMenu);
        }

    }

    public void menuDeselected(MenuEvent e)
    {
    }

    public void menuCanceled(MenuEvent e)
    {
    }

    MenuGroupEnabler(MainWinMenuMgr menuMgr, JMenu groupMenus[], JMenu parentJMenu)
    {
        mainWinMenuMgr = menuMgr;
        menus = groupMenus;
        parentMenu=parentJMenu;
    }

    final JMenu menus[];
    final JMenu parentMenu;
    final MainWinMenuMgr mainWinMenuMgr;
}
