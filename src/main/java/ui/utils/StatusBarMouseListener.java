/*
 * Mouse listener for toolbar buttons that shows a description on the status bar while the pointer
 * is over a button and clears it again on exit. Each message is sent to every StatusBarDisplay in
 * ToolBar.listeners.
 */
package ui.utils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;

import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;

class StatusBarMouseListener extends MouseAdapter {

    @Override
    public void mouseEntered(MouseEvent e) {
        // The listener must be attached only to AbstractButton instances; any other component
        // makes this cast throw ClassCastException.
        AbstractButton buttonEntered = (AbstractButton) e.getComponent();
        Command command = null;
        HResource resource = null;

        if (buttonEntered instanceof ResourceToggleButton) {
            command = ((ResourceToggleButton) buttonEntered).getBinding();
            resource = ((ResourceToggleButton) buttonEntered).getResource();
        } else if (buttonEntered instanceof ResourceButton) {
            command = ((ResourceButton) buttonEntered).getItem();
            resource = ((ResourceButton) buttonEntered).getResource();
        }

        Action a = buttonEntered.getAction();

        // Use the tooltip if there is nothing else to describe the component
        if ((command == null && resource == null && a == null)
                || (a != null && a.getValue(Action.LONG_DESCRIPTION) == null)) {
            // The tooltip is used when nothing else describes the button, or when the button has
            // an action without a long description, even if a command or resource is present; a
            // null or empty tooltip leaves the status bar unchanged.
            String tooltip = buttonEntered.getToolTipText();
            if (tooltip != null && !tooltip.isEmpty()) {
                displayStatus(tooltip);
            }
        } 
        // Use the action's long description
        else if (command == null && resource == null) {
            // Reached only with an action whose long description is set, so a non-null value is
            // shown.
            displayStatus((String) a.getValue(Action.LONG_DESCRIPTION));
        } 
        // Use the description of the command or resource
        else {
            // A command's resource wins over the button's own resource; if the chosen one is null,
            // nothing is shown.
            HResource commandResource = ((command != null) ? command.getResource()
                    : resource);
            if (commandResource != null) {
                displayStatus(HResourceUtils.getDescription(commandResource));
            }
        }
    }

    public void mouseExited(MouseEvent e) {
        // Sending an empty message clears the status bar.
        displayStatus("");
    }

    private void displayStatus(String msg) {
        for (StatusBarDisplay t : (List<StatusBarDisplay>) ToolBar.listeners) {
            t.displayMsgOnStatusBar(msg);
        }
    }
}
