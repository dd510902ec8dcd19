/*
 * Toolbar action for the interfaces view, configured by its command string.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;

class ToolbarFilterAction extends AbstractAction
{
	private String actionCommand;
	final InterfacesView interfacesView;

	public ToolbarFilterAction(InterfacesView interfacesView, String c)
	{
		this.interfacesView = interfacesView;
		actionCommand = c;
		// A null command yields the filter action, with a fixed command key and filter
		// descriptions.
		if (actionCommand == null)
		{
			putValue(Action.ACTION_COMMAND_KEY, "InterfaceBrowserView.filterListAction");
			putValue(Action.SHORT_DESCRIPTION, "Filter");
			putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeys.InterfacesView_FILTER_LIST));
		}
		else
		{
			putValue(Action.ACTION_COMMAND_KEY, actionCommand);
			// Only "groupInterfacesView" receives an icon and descriptions; any other command gets
			// its command key alone.
			switch (actionCommand)
			{
				case "groupInterfacesView":
					putValue(Action.SMALL_ICON, HIcon.createCornerArrowOverlayIcon(HIcon.GROUP_BY_TYPE.getIcon()));
					putValue(Action.LONG_DESCRIPTION, getGroupDescription());
					putValue(Action.SHORT_DESCRIPTION, "Group");
					break;
			}
		}
	}

	private String getGroupDescription()
	{
		return HResourceUtils.getDescription(PaResourceKeys.InterfacesView_GROUP_BY_CATEGORY_OR_REPOSITORY);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The group command opens the group-by menu anchored on the view's toolbar, and every
		// action then refreshes the toolbar.
		if (e.getActionCommand().equals("groupInterfacesView"))
		{
			interfacesView.showGroupByMenu(interfacesView.getToolbar());
		}
		interfacesView.updateToolbar();
	}
}
