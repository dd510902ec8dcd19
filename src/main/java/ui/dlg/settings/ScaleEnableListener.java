/*
 * Enables the user scale-factor combo only while the user-defined radio button is selected; it is
 * attached to both scaling radio buttons.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScaleEnableListener implements ActionListener {
	private final DisplayPage page;
	
	ScaleEnableListener(DisplayPage page) {
		this.page = page;
	}
	
    public void actionPerformed( ActionEvent e )
    {
    	page.scaleFactorCombo.setEnabled(page.userDefinedButton.isSelected());
    }
}
