/*
 * Sets the command key as the ActionCommandKey, so that the event's action command names the
 * command. Firing forwards the event to the window menu manager's shared command handler.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MenuCommandAction extends AbstractAction {
    MenuCommandAction(MainWinMenuMgr mgr, String actionKey){
        mainWinMenuMgr = mgr;
        commandKey = actionKey;
        putValue("ActionCommandKey", actionKey);
    }


    public void actionPerformed(ActionEvent e)
    {
        mainWinMenuMgr.m_menuCommandsHandler.actionPerformed(e);
    }

    final String commandKey;
    final MainWinMenuMgr mainWinMenuMgr;
}
