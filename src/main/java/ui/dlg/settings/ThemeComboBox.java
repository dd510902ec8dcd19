package ui.dlg.settings;

import java.awt.Dimension;

import ui.frmwork.Theme;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;

class ThemeComboBox extends HComboBox
{
	final ThemeChooser owner;

	ThemeComboBox( ThemeChooser owner, String key, HResource hres )
	{
		super( key, hres );
		this.owner = owner;
	}

	/**
	 * A trailing "*" is added only for the current theme, and only when its saved prefs differ
	 * from the host's, i.e. the host has unapplied edits.
	 */
	@Override
	protected String getSelectedCaption(Object selected)
	{
		String selectedLabel = selected.toString();
		
		// check if the user made changes to the current theme
		if(selected instanceof Theme)
		{
			Theme t = (Theme)selected;
			if(t.equals(ThemeChooser.currentTheme))
			{
				if(!t.getPrefs().isSameAs(owner.themeHost))
				{
					// append a special character to indicate unapplied
					// changes
					selectedLabel += "*";
				}
			}
		}
		
		return selectedLabel;
	}

	/**
	 * Width is fixed at a scaled 200 and height comes from the default. The maximum equals the
	 * preferred size, so layouts never stretch it.
	 */
	@Override
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		
		// limit the width to accomodate various resolutions
		return new Dimension(SwingUtils.scaleSize( 200.0F ), d.height);
	}

	@Override
	public Dimension getMaximumSize()
	{
		return getPreferredSize();
	}
}
