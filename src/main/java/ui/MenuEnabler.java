/*
 * When its menu is about to open, decides whether that menu is enabled and visible by checking the
 * commands bound to its items. Each command is found in the window menu manager's command map by
 * its full name. Afterwards it has the parent menu's separators adjusted.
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

class MenuEnabler implements MenuListener
{
    public void menuSelected(MenuEvent e)
    {
        // Both flags start false and only ever become true together. The menu is therefore
        // disabled and hidden unless at least one bound item can both run and be shown, and a menu
        // with no MenuItem children stays hidden.
        boolean visible = false;
        boolean enabled = false;
        Component components[] = menu.getMenuComponents();
        for (int i = 0; i < components.length; i++)
        {
            // Components that are not MenuItem, such as separators, are skipped.
            if (components[i] instanceof MenuItem)
            {
                MenuItem item = (MenuItem) components[i];
                MenuCommandBinding binding = (MenuCommandBinding) mainWinMenuMgr.m_menuCommands.get(item.getCommand().getFullName());
                if (binding != null)
                {
                    CommandHandler handler = binding.getCommand();
                    if (handler != null && handler.canRunCommand() && handler.canShowCommand())
                    {
                        enabled = true;
                        visible = true;
                    }
                }
            }
        }

        menu.setEnabled(enabled);
        menu.setVisible(visible);
        // This runs after the visibility change, since hiding this menu can change which
        // separators in the parent are needed.
        SwingUtils.hideSeparators(parentMenu);
    }

    public void menuDeselected(MenuEvent e)
    {
    }

    public void menuCanceled(MenuEvent e)
    {
    }

    MenuEnabler(MainWinMenuMgr menuMgr, JMenu jmenu, JMenu parent)
    {
        mainWinMenuMgr = menuMgr;
        menu = jmenu;
        parentMenu=parent;
    }

    final JMenu menu;
    final JMenu parentMenu;
    final MainWinMenuMgr mainWinMenuMgr;
}
