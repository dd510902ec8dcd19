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
 * The menu is shown and enabled only when at least one item can both run and show.
 */
class MenuEnabler implements MenuListener
{
    public void menuSelected(MenuEvent menuevent)
    {
        boolean flag = false;
        boolean flag1 = false;
        Component acomponent[] = menu.getMenuComponents();
        for (int i = 0; i < acomponent.length; i++)
        {
            if (acomponent[i] instanceof MenuItem)
            {
                MenuItem menuitem = (MenuItem) acomponent[i];
                MenuCommandBinding menucommandbinding = (MenuCommandBinding) mainWinMenuMgr.m_menuCommands.get(menuitem.getCommand().getFullName());
                if (menucommandbinding != null)
                {
                    CommandHandler commandhandler = menucommandbinding.getCommand();
                    // Both checks must pass for the same item; an item that can only show does not
                    // count.
                    if (commandhandler != null && commandhandler.canRunCommand() && commandhandler.canShowCommand())
                    {
                        flag1 = true;
                        flag = true;
                    }
                }
            }
        }

        menu.setEnabled(flag1);
        menu.setVisible(flag);
        // Separators are updated after visibility changes.
        SwingUtils.hideSeparators(parentMenu);
    }

    public void menuDeselected(MenuEvent menuevent)
    {
    }

    public void menuCanceled(MenuEvent menuevent)
    {
    }

    MenuEnabler(MainWinMenuMgr mainwinmenumgr, JMenu jmenu, JMenu jmenu1)
    {
        mainWinMenuMgr = mainwinmenumgr;
        menu = jmenu;
        parentMenu=jmenu1;
    }

    final JMenu menu;
    final JMenu parentMenu;
    final MainWinMenuMgr mainWinMenuMgr;
}
