/*
 * Action that toggles the help flag held statically on DeviceConstraintsView, so the setting is
 * shared and not kept per instance. The constructor sets its command key, tooltip, description and
 * information icon.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

class ShowHelpAction extends AbstractAction {

	@Override
	public void actionPerformed(ActionEvent e) {
		DeviceConstraintsView.setShowHelp(!DeviceConstraintsView.isShowHelp());
	}

	private ShowHelpAction() {
		putValue(ACTION_COMMAND_KEY, "DeviceConstraintsView.showHelp");
		putValue(SHORT_DESCRIPTION, "Show Help");
		putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.DeviceConstraintsView_SHOW_HELP));
		putValue(SMALL_ICON, HIcon.INFORMATION.getIcon());
	}

}
