/*
 * Defines the Help toolbar action of the IP customization dialog. Its name, descriptions and icon
 * are set at construction, and invoking it opens the dialog's help menu directly below the button
 * that fired it.
 */
package ui.dlg.ip;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

class HelpAction extends AbstractAction
{
	final BlockDialog dialog;


	HelpAction( BlockDialog dlg )
	{
		dialog = dlg;
		putValue( Action.ACTION_COMMAND_KEY, "ipHelp" );
		putValue( Action.SHORT_DESCRIPTION, "Help" );
		putValue( Action.LONG_DESCRIPTION,
				  HResourceUtils.getDescription( ResourceStrings.CustomizeCoreDialog_HELP ) );
		putValue( Action.LARGE_ICON_KEY, HIcon.INFORMATION.getIcon() );
	}


	/*
	 * @see java.awt.event.ActionListener#actionPerformed( ActionEvent ae )
	 */
	@Override
	public void actionPerformed( ActionEvent ae )
	{
		Component component = (Component) ae.getSource();
		if ( dialog.helpMenu != null )
		{
			// The menu is placed at x 0 and at the component's preferred height, so its top edge
			// meets the button's bottom. Nothing happens while helpMenu is null.
			dialog.helpMenu.show( component, 0, component.getPreferredSize().height );
		}
	}
}
