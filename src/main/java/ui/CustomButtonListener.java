/*
 * Listener added to each custom command button. After a push it asks the toolbar manager to
 * refresh the custom command buttons and runs no command itself.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * After a custom command button was pushed, brings the enabled state of all custom command
 * buttons up to date (they are disabled while a long task runs).
 */
class CustomButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent e)
    {
        toolbarMgr.updateCustomCommands();
    }

    CustomButtonListener(MainWinToolbarMgr mgr)
    {
        toolbarMgr = mgr;
    }

    final MainWinToolbarMgr toolbarMgr;
}
