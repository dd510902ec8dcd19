package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save As prefills the dialog with the current theme's name only for custom themes. After OK it
 * reloads the themes and applies the combo selection.
 */
class ThemeSaveListener implements ActionListener
{
	final ThemeChooser owner;

	ThemeSaveListener( ThemeChooser owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		// if the current theme is not an internal one, use the theme name
		String themeName = null;
		// currentTheme must already be set here.
		if(!ThemeChooser.currentTheme.isBuiltInTheme())
		{
			themeName = ThemeChooser.currentTheme.getName();
		}
		
		// prompt user for theme name
		ThemeSaveDialog dlg = new ThemeSaveDialog(SettingsDialog.getCurrentDialog(), owner.themeHost, 
			themeName);
		
		dlg.showDialog();
		
		if(dlg.isOK())
		{
			// reload the theme definitions
			owner.reloadThemes(true);
				
			// apply the theme selection
			owner.applyTheme();
		}
	}
}
