/*
 * Banner action that runs the open-design popup command on the tab, then asks the tab to update
 * this view.
 */
package ui.views;

import java.awt.event.ActionEvent;

import ui.views.commands.PopupCommand;

class OpenDesignAction extends BannerAction {
	final PlanAheadTab2 view;

	OpenDesignAction(PlanAheadTab2 view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PopupCommand command = new PopupCommand(view.getPlanAheadTab(), PartitionPopup.OPEN_DESIGN);
		command.runCommand();
		view.getPlanAheadTab().updateView(view);
	}
}
