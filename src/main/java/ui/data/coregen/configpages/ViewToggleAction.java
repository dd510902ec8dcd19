/*
 * Toolbar action that switches the MIO view between its parameter tree card and its pin assignment
 * card. The constructor sets the command key, icon and descriptions by mode. Each action event
 * swaps the shown card and toolbar group on the owner.
 */
package ui.data.coregen.configpages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;

class ViewToggleAction extends AbstractAction {
	private String viewMode;
	final MioConfigView owner;
	public ViewToggleAction(MioConfigView owner, String viewMode) {
		super();
		this.owner = owner;
		this.viewMode = viewMode;
		String longDescription = "Display only assigned MIO Pins";
		// A null mode configures a filter-list action, "groupView" sets the icon and descriptions,
		// and any other mode gets only its command key.
		if (this.viewMode == null) {
			putValue(Action.ACTION_COMMAND_KEY, "MIODisplayPanel.filterListAction");
			putValue(Action.SHORT_DESCRIPTION, "Filter List");
			putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceEtoH.EverestIOConfigPage_FILTER_LIST));
		} else {
			putValue(Action.ACTION_COMMAND_KEY, viewMode);
			switch (this.viewMode) {
			case "groupView":
				putValue(Action.SMALL_ICON, HIcon.DETAILED_VIEW.getIcon());
				putValue(Action.SHORT_DESCRIPTION, "MIO PIN View");
				putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceEtoH.EverestIOConfigPage_DISPLAY_ONLY_ASSIGNED_MIO_PINS));
				break;
			default:
				break;
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		// Flips the owner's filter flag, then shows the matching card and makes only that card's
		// toolbar group visible; the off branch matches the initial state built by createLayout.
		owner.filterActive = !owner.filterActive;
		if (owner.filterActive) {
			owner.cardLayout.show(owner.cardPanel, ConfigNames.MIOTREE);
			((PageToolBar) owner.getToolbar()).setGroupVisible(ConfigNames.MIOTREE, true);
			((PageToolBar) owner.getToolbar()).setGroupVisible(ConfigNames.IOTREE, false);
		} else {
			owner.cardLayout.show(owner.cardPanel, ConfigNames.IOTREE);
			((PageToolBar) owner.getToolbar()).setGroupVisible(ConfigNames.MIOTREE, false);
			((PageToolBar) owner.getToolbar()).setGroupVisible(ConfigNames.IOTREE, true);
		}
	}
}
