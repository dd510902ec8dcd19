/*
 * Runs one custom command button against the window's active tab through the shared
 * custom-commands manager.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.customcmd.CommandInfo;
import ui.utils.HSystem;

class RunCustomButtonAction extends AbstractAction {

    final CommandInfo customButton;

    final MainWindow mainWindow;

    RunCustomButtonAction(final MainWindow window, final CommandInfo command) {
        this.mainWindow  = window;
        this.customButton = command;
    }

    public void actionPerformed(final ActionEvent event) {
        // Clicks are ignored when there is no active tab or while a command or long task is
        // running, so this button never starts a command on top of a running one.
        if (mainWindow.getActiveTab() != null && !HSystem.isCommandRunning() && !HSystem.isLongTaskRunning()) {
            CustomCommandsMgr.sharedInstance().runCustomButton(customButton, mainWindow.getActiveTab());
        }
    }
}
