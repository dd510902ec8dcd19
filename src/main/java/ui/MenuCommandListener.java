/*
 * Uses the event's action command as the key into the window menu manager's command map, and calls
 * fix on the menu command binding stored there.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.MenuCommandBinding;

class MenuCommandListener implements ActionListener {
    public void actionPerformed(ActionEvent e)
    {
        ((MenuCommandBinding)mainWinMenuMgr.m_menuCommands.get(e.getActionCommand())).fix();
    }


    MenuCommandListener(MainWinMenuMgr menuMgr)
    {
        mainWinMenuMgr = menuMgr;
    }

    final MainWinMenuMgr mainWinMenuMgr;
}
