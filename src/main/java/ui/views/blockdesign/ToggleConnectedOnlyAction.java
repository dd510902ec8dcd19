/*
 * Toolbar toggle action that flips the board tree's filter on its owning view, then refreshes the
 * toolbar so the toggle's selection matches the filter.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;

class ToggleConnectedOnlyAction extends AbstractAction
{
	final BoardInterfaceView owner;

	public ToggleConnectedOnlyAction(BoardInterfaceView owner)
	{
	    super();
		this.owner=owner;
		String description = "Show connected board interfaces only";
		String helpId = "SystemBoardView.ToggleConnectedOnlyAction";
		// The help id doubles as the action command.
		putValue(Action.ACTION_COMMAND_KEY, helpId);
		putValue(Action.SHORT_DESCRIPTION, description);
		putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings2.SystemBoardView_SHOW_CONNECTED_BOARD_INTERFACES_ONLY));
		
		putValue(Action.SMALL_ICON, HIcon.BOARD_INTERFACE_MASTER_CONNECTED.getIcon());
	}
	
	public void actionPerformed(ActionEvent e)
	{		
		owner.treePanel.toggleFilter();
		// The refresh runs after the toggle so updateToolbar reads the new filter state.
		owner.updateToolbar();
	}
}
