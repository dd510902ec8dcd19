package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThemeSelectListener implements ActionListener
{
	final ThemeChooser owner;

	ThemeSelectListener( ThemeChooser owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		// prevent further handling if the combo's model is being changed
		if(ThemeChooser.updatingCombo)
			return;
		
		owner.applyTheme();
	}
}
