/*
 * While the mouse is over a menu entry, shows its description in the status bar, and clears the
 * status when the mouse leaves. The description is searched for in a fixed order, with the entry's
 * visible text as the final fallback.
 */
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

class MenuTooltipListener extends MouseAdapter{

	public void mouseEntered(MouseEvent e){
		Object component = e.getComponent();
		String s = null;
		if ((component instanceof MenuItem) || (component instanceof ResourceCheckBoxMenuItem))
		{
			JMenuItem menuItem = (JMenuItem) component;
			s = component instanceof MenuItem ? ((MenuItem) component).getDescriptionKey() : ((ResourceCheckBoxMenuItem) component).getDescriptionKey();
			Object descriptionKey = menuItem.getAction() != null ? menuItem.getAction().getValue("HMenuItem.descriptionKey") : null;
			HResource resource = component instanceof MenuItem ? ((MenuItem) component).getResource() : ((ResourceCheckBoxMenuItem) component).getResource();
			Action action = component instanceof MenuItem ? ((MenuItem) component).getAction() : ((ResourceCheckBoxMenuItem) component).getAction();
			// The fallback chain runs only when the item's own description key is not valid. It
			// tries, in order: the action's LongDescription, then the resource description, then
			// the action's HMenuItem.descriptionKey value if it is a String, and finally the
			// command's description.
			if (!Strings.isValid(s))
				if(action != null && action.getValue("LongDescription") != null)
					s = (String)action.getValue("LongDescription");
				else if(Strings.isValid(resource))
					s = HResourceUtils.getDescription(resource);
				else if (descriptionKey instanceof String)
					s = descriptionKey.toString();
				else
				{
					Command command = component instanceof MenuItem ? ((MenuItem) component).getCommand() : ((ResourceCheckBoxMenuItem) component).getCommand();
					if(command != null)
						s = command.getDescription();
				}
		} else
			if ((component instanceof SubMenu) || (component instanceof ResourceMenu))
		{
			// The cast requires both SubMenu and ResourceMenu to be ResourceHolder. Submenus
			// contribute only their resource description.
			HResource resource = ((ResourceHolder) component).getResource();
			if(Strings.isValid(resource))
				s = HResourceUtils.getDescription(resource);
		}
		// Final fallback for any JMenuItem: its text with the ellipses stripped.
		if(!Strings.isValid(s) && (component instanceof JMenuItem))
			s = Strings.stripEllipses(((JMenuItem)component).getText());
		if(Strings.isValid(s))
			HSystem.displayStatus(s);
	}

	public void mouseExited(MouseEvent e){
		// Clears the status so a description does not linger after the pointer leaves.
		HSystem.displayStatus("");
	}
}
