/*
 * Listener that uses the event's action command as the key into the toolbar manager's
 * m_menuCommands and calls fix on the binding it finds; an unknown key does nothing.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.MenuCommandBinding;

/**
 * Runs the popup menu binding registered under the item's action command (see
 * MainWinToolbarMgr.createMenuCommand).
 */
class MenuCommandsHandler implements ActionListener {
    public void actionPerformed(ActionEvent e)
    {
        MenuCommandBinding binding = (MenuCommandBinding) toolbarMgr.m_menuCommands.get(e.getActionCommand());
        if (binding != null)
            binding.fix();
    }

    MenuCommandsHandler(MainWinToolbarMgr mgr)
    {
        toolbarMgr = mgr;
    }

    final MainWinToolbarMgr toolbarMgr;
}
