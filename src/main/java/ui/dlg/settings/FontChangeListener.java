/*
 * On any action from the display page's scaling, density or scale-factor controls, rebuilds the
 * editor font from the owner's theme settings. It keeps the same name, style and size, stores the
 * font back and then enables Apply.
 */
package ui.dlg.settings;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontChangeListener implements ActionListener {
	private final DisplayPage page;
	
    FontChangeListener(DisplayPage page) {
		this.page = page;
	}
    
    public void actionPerformed( ActionEvent e )
	{
		SettingsDialog dlg = page.owner;
		Font f = page.getPrefs().createFont(page.getPrefs().getEditorFont().getName(), page.getPrefs().getEditorFont().getStyle(), page.getPrefs().getEditorFont().getSize());
		page.getPrefs().setEditorFont( f );
		// refresh the page state
		page.enableApplyButton();
	}

}
