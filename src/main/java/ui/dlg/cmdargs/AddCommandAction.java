/*
 * Handles Enter in the add-command popup's text field. It trims the typed name and then checks it,
 * in this order, for being empty, containing a space, matching an existing command name, and
 * matching an existing display name. Each failure turns the popup's status label red, shows a
 * short hint with a tooltip, and returns, so the popup stays open for another try. A name that
 * passes becomes the command, key and display name of a new CommandInfo appended to the panel's
 * tree. The dialog is then notified and the popup closes.
 */
package ui.dlg.cmdargs;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;

import ui.resource.RdiResource;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.ValidatedInputPopup;
import ui.utils.swing.button.ResourceButton;

class AddCommandAction extends AbstractAction {
	final ValidatedInputPopup popup;
	final ResourceButton ownerButton;
	final CustomCommandsPanel panel;
	
	AddCommandAction(CustomCommandsPanel panel, ValidatedInputPopup popup, ResourceButton ownerButton)
	{
		this.panel = panel;
		this.popup = popup;
		this.ownerButton = ownerButton;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The panel registers this action on the popup's text field, so the event source is always
		// that field.
		String name = ((JTextField) e.getSource()).getText();
		String msg = null, hint = null;
		if (name != null && name.trim().length() > 0) {
			// Resets the status colour to the default so that an earlier red error does not linger
			// once a non-blank name is entered.
			popup.getStatusLabel().setForeground(null);
			name = name.trim();
			// Make some additional checks
			if (name.contains(" ")) {
				msg = "Command name cannot contain spaces.";
				hint = "Command name cannot contain spaces.";
				popup.getStatusLabel().setForeground(Color.RED);
				popup.getStatusLabel().setText(hint);
				popup
						.getStatusLabel()
						.setToolTipText(
								HToolTipUtils
										.processToolTipText(RdiResource.CustomCommandsList_COMMAND_NAME_CANNOT_CONTAIN_SPACES));
				return;
			}
			// Passing null as the command to skip compares against every node; this test checks
			// command names, and the next one checks display names.
			if (panel.hasCommandKey(name, null)) {
				msg = "Command name already defined.";
				hint = "Name is already defined.";
				popup.getStatusLabel().setForeground(Color.RED);
				popup.getStatusLabel().setText(hint);
				popup
						.getStatusLabel()
						.setToolTipText(
								HToolTipUtils
										.processToolTipText(RdiResource.CustomCommandsList_COMMAND_NAME_ALREADY_DEFINED));
				return;
			}
			if (panel.isDuplicateName(name, null, true)) {
				msg = "Command name matches an existing menu name.";
				hint = "Name matches an existing menu name.";
				popup.getStatusLabel().setForeground(Color.RED);
				popup.getStatusLabel().setText(hint);
				popup
						.getStatusLabel()
						.setToolTipText(
								HToolTipUtils
										.processToolTipText(RdiResource.CustomCommandsList_COMMAND_NAME_MATCHES_EXISTING_MENU));
				return;
			}
			panel.addingCommand = false;
			ui.frmwork.customcmd.CommandInfo commandInfo = new ui.frmwork.customcmd.CommandInfo(name);
			commandInfo.setCommandName(name);
			commandInfo.setDisplayName(name);
			panel.addCommandNode(commandInfo);
			panel.listener.refreshSelection(false);
			panel.listener.onCommandRemoved();
			panel.listener.onCommandAdded();
			// The add button was disabled when the popup opened; it is enabled again before the
			// popup is hidden.
			ownerButton.setEnabled(true);
			popup.hidePopup();
		} else {
			hint = "The name is empty";
			popup.getStatusLabel().setForeground(Color.RED);
			popup.getStatusLabel().setText(hint);
			HToolTipUtils.setToolTipText(popup.getStatusLabel(),
					RdiResource.CustomCommandsList_NAME_EMPTY);
			return;
		}
	}
}
