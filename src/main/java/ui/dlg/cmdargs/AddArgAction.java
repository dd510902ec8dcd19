/*
 * Validates the argument name typed into the add-argument popup and, if it passes, appends a new
 * argument to the panel's table model. ArgsPanel attaches this action to the popup's text field,
 * so it runs when that field fires an action event, such as on ENTER. A rejected name leaves the
 * popup open and shows a red message in its status label. An accepted name clears the panel's
 * adding flag, refreshes the table and buttons, re-enables the Add button and hides the popup.
 */
package ui.dlg.cmdargs;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;

import ui.frmwork.customcmd.CommandArgument;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.ValidatedInputPopup;
import ui.utils.swing.button.ResourceButton;

class AddArgAction extends AbstractAction
{
	/**
	 * Popup whose status label reports rejected names and which is hidden once a name is accepted.
	 */
	final ValidatedInputPopup statusPopup;
	final ResourceButton ownerButton;
	final ArgsPanel panel;
	AddArgAction(ArgsPanel panel, ValidatedInputPopup statusPopup, ResourceButton ownerButton )
	{
		super();
		this.panel = panel;
		this.statusPopup = statusPopup;
		this.ownerButton = ownerButton;
	}
    /**
     * Invoked when an action occurs.
     */
	@Override
    public void actionPerformed(ActionEvent ae)  
    {
        // The event source is cast to a text field, so this action only works when registered on
        // the popup's field.
        String taskName = ((JTextField) ae.getSource()).getText();
        if (taskName != null && taskName.trim().length() > 0)
        {
            // Resets a label colour left red by an earlier rejected attempt.
            statusPopup.getStatusLabel().setForeground(null);
            String argName = taskName.trim();
            // The check runs on the trimmed text, so only inner spaces are refused: ' ab ' is
            // accepted as 'ab', while 'a b' is rejected.
            if (argName.contains(" "))
            {
                String msg = "Argument name cannot contain spaces.";
                statusPopup.getStatusLabel().setForeground(Color.RED);
                statusPopup.getStatusLabel().setText(msg);
                statusPopup.getStatusLabel().setToolTipText(HToolTipUtils.processToolTipText(msg));
                return;
            }

            // The duplicate test is an exact, case-sensitive comparison of names.
            if (panel.hasArg(argName))
            {
                String msg = "Argument name '" + argName + "' is already defined.";
                statusPopup.getStatusLabel().setForeground(Color.RED);
                statusPopup.getStatusLabel().setText(msg);
               statusPopup.getStatusLabel().setToolTipText(HToolTipUtils.processToolTipText(msg));
                return;
            }
    		// Cleared before the row is added, so the dialog's ESC handling no longer treats the
    		// name popup as open.
    		panel.adding = false;
            panel.model.addArg(new CommandArgument(argName));
            panel.model.fireTableDataChanged();
            panel.updateButtons();
            ownerButton.setEnabled(true);
            statusPopup.hidePopup();
        }
        else
        {
            String msg = "The name is empty";
            statusPopup.getStatusLabel().setForeground(Color.RED);
            statusPopup.getStatusLabel().setText(msg);
            HToolTipUtils.setToolTipText(statusPopup.getStatusLabel(), msg);
        }
    }
}
