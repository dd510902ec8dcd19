/*
 * One listener can serve every toolbar button. It looks up MainWinToolbarMgr.toolbarCommands by
 * the event's action command string and calls fix on the MenuCommandBinding it finds.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.MenuCommandBinding;

/**
 * Runs the toolbar binding registered under the button's action command. Buttons without a
 * binding (the custom command buttons) are left to their own action.
 */
class ToolbarCommandListener implements ActionListener {
    public void actionPerformed(ActionEvent e)
    {
        MenuCommandBinding binding = (MenuCommandBinding) toolbarMgr.toolbarCommands.get(e.getActionCommand());
        // With no binding this listener does nothing, and other listeners on the button act
        // instead.
        if (binding != null)
            binding.fix();
    }

    ToolbarCommandListener(MainWinToolbarMgr mgr)
    {
        toolbarMgr = mgr;
    }

    final MainWinToolbarMgr toolbarMgr;
}
