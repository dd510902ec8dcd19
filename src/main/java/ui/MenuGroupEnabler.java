package ui;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.MenuItem;
import ui.frmwork.CommandHandler;
import ui.frmwork.MenuCommandBinding;
import ui.utils.swing.SwingUtils;

/**
 * Sets enabled and visible state for a group of menus from their command handlers, each time the
 * parent menu opens.
 */
class MenuGroupEnabler implements MenuListener
{
    public void menuSelected(MenuEvent menuevent)
    {
        // Both are reset for each menu.
        boolean anyCanShow = false;
        boolean anyCanRun = false;
        for (int i = 0; i < menus.length; i++)
        {
            anyCanShow = false;
            anyCanRun = false;
            Component acomponent[] = menus[i].getMenuComponents();
            for (int j = 0; j < acomponent.length; j++)
            {
                if (acomponent[j] instanceof MenuItem)
                {
                    MenuItem menuitem = (MenuItem) acomponent[j];
                    MenuCommandBinding menucommandbinding = (MenuCommandBinding) mainWinMenuMgr.m_menuCommands.get(menuitem.getCommand().getFullName());
                    if (menucommandbinding != null)
                    {
                        CommandHandler commandhandler = menucommandbinding.getCommand();
                        if (commandhandler != null)
                        {
                            if (commandhandler.canShowCommand())
                            {
                                anyCanShow = true;
                            }
                            if (commandhandler.canRunCommand())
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
            SwingUtils.hideSeparators(parentMenu);
        }

    }

    public void menuDeselected(MenuEvent menuevent)
    {
    }

    public void menuCanceled(MenuEvent menuevent)
    {
    }

    MenuGroupEnabler(MainWinMenuMgr mainwinmenumgr, JMenu ajmenu[], JMenu jmenu)
    {
        mainWinMenuMgr = mainwinmenumgr;
        menus = ajmenu;
        parentMenu=jmenu;
    }

    final JMenu menus[];
    final JMenu parentMenu;
    final MainWinMenuMgr mainWinMenuMgr;
}
