/*
 * Action that stores its key and forwards every event unchanged to the toolbar manager's
 * m_menuCommandsHandler, which looks the binding up by the event's action command.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action bound under a command key in a popup item's action map; it goes through the toolbar
 * manager's menu commands handler, keyed by the action command.
 */
class MenuKeyAction extends AbstractAction {
    MenuKeyAction(MainWinToolbarMgr mgr, String actionKey){
        toolbarMgr = mgr;
        commandKey = actionKey;
        // Events then carry actionKey as their action command.
        putValue(ACTION_COMMAND_KEY, actionKey);
    }

    public void actionPerformed(ActionEvent e)
    {
        toolbarMgr.m_menuCommandsHandler.actionPerformed(e);
    }

    final String commandKey;
    final MainWinToolbarMgr toolbarMgr;
}
