/*
 * Swing action built from a custom command's info: the caption and icon go to the AbstractAction
 * constructor, the tooltip becomes the short description, and the display name becomes the action
 * command. A click passes the command to the shared custom commands manager.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.customcmd.CommandInfo;
import ui.utils.HSystem;

/**
 * Action of a custom command's toolbar button: it carries the command's caption, icon and tooltip
 * and runs the command in the toolbar's base tab.
 */
class CustomToolBarAction extends AbstractAction {

    final MainWinToolbarMgr toolbarMgr;

    final CommandInfo commandInfo;

    CustomToolBarAction(final MainWinToolbarMgr mgr, final CommandInfo command) {
        super(command.getCaption(), command.getIcon());
        this.toolbarMgr = mgr;
        this.commandInfo = command;
        putValue(SHORT_DESCRIPTION, command.getTooltip());
        // Events from the button then carry the display name as their action command.
        putValue(ACTION_COMMAND_KEY, command.getDisplayName());
    }

    /**
     * Nothing runs while there is no base tab or while a command or long task is busy, as for the
     * custom command shortcuts.
     */
    public void actionPerformed(final ActionEvent event) {
        if (toolbarMgr.getBaseTab() != null && !HSystem.isCommandRunning() && !HSystem.isLongTaskRunning()) {
            // getBaseTab is read again here, so the command runs in whichever tab is current at
            // click time.
            CustomCommandsMgr.sharedInstance().runCustomButton(commandInfo, toolbarMgr.getBaseTab());
        }
    }
}
