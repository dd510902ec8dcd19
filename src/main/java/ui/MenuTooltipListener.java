package ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;

import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.ResourceMenu;
import ui.actions.SubMenu;
import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * Shows a menu element's description in the status bar on hover and clears it on exit.
 */
class MenuTooltipListener extends MouseAdapter{

	public void mouseEntered(MouseEvent mouseevent){
		Object obj = mouseevent.getComponent();
		String s = null;
		if ((obj instanceof MenuItem) || (obj instanceof ResourceCheckBoxMenuItem))
		{
			JMenuItem jmenuitem = (JMenuItem) obj;
			s = obj instanceof MenuItem ? ((MenuItem) obj).getDescriptionKey() : ((ResourceCheckBoxMenuItem) obj).getDescriptionKey();
			Object obj1 = jmenuitem.getAction() != null ? jmenuitem.getAction().getValue("HMenuItem.descriptionKey") : null;
			HResource resource = obj instanceof MenuItem ? ((MenuItem) obj).getResource() : ((ResourceCheckBoxMenuItem) obj).getResource();
			Action action = obj instanceof MenuItem ? ((MenuItem) obj).getAction() : ((ResourceCheckBoxMenuItem) obj).getAction();
			// Without a description key the fallback order is the action's long description, then
			// the resource, then the action's descriptionKey value, then the command.
			if (!Strings.isValid(s))
				if(action != null && action.getValue("LongDescription") != null)
					s = (String)action.getValue("LongDescription");
				else if(Strings.isValid(resource))
					s = HResourceUtils.getDescription(resource);
				else if (obj1 instanceof String)
					s = obj1.toString();
				else
				{
					Command command = obj instanceof MenuItem ? ((MenuItem) obj).getCommand() : ((ResourceCheckBoxMenuItem) obj).getCommand();
					if(command != null)
						s = command.getDescription();
				}
		} else
			if ((obj instanceof SubMenu) || (obj instanceof ResourceMenu))
		{
			HResource resource1 = ((ResourceHolder) obj).getResource();
			if(Strings.isValid(resource1))
				s = HResourceUtils.getDescription(resource1);
		}
		// Last fallback is the item's text without ellipses.
		if(!Strings.isValid(s) && (obj instanceof JMenuItem))
			s = Strings.stripEllipses(((JMenuItem)obj).getText());
		if(Strings.isValid(s))
			HSystem.displayStatus(s);
	}

	public void mouseExited(MouseEvent mouseevent){
		// Clearing on exit stops the text lingering after the pointer leaves.
		HSystem.displayStatus("");
	}
}
