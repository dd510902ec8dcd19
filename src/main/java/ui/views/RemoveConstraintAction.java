/*
 * Action describing the remove-constraint command: a command key, a tooltip, a long description
 * from the resource strings, and a remove-row icon.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

class RemoveConstraintAction extends AbstractAction {

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	RemoveConstraintAction() {
		putValue(ACTION_COMMAND_KEY, "DeviceConstraintsView.remove");
		putValue(SHORT_DESCRIPTION, "Remove Constraint");
		putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.DeviceConstraintsView_REMOVE_CONSTRAINT));
		putValue(SMALL_ICON,  HIcon.REMOVE_ROW.getIcon());
	}

}
