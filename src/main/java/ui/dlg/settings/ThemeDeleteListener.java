/*
 * Delete button handler: it has the theme chooser delete the current theme, reload the list and
 * apply the resulting selection.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThemeDeleteListener implements ActionListener
{
	final ThemeChooser owner;

	ThemeDeleteListener( ThemeChooser owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		owner.deleteTheme();
	}
}
