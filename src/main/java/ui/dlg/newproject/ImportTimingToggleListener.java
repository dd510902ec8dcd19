/*
 * Check box listener that enables the timing file chooser while the import-timing box is ticked
 * and disables it when the box is cleared.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportTimingToggleListener implements ActionListener
{
	final ImportIseImplementationPage page;
	
	ImportTimingToggleListener(ImportIseImplementationPage page)
	{
		this.page = page;
	}
    
	@Override
	public void actionPerformed(ActionEvent e)
	{
		boolean isEnabled = page.importTimingCheckBox.isSelected();
		page.timingFileChooser.setEnabled(isEnabled);
	}
}
