package ui.dlg.newproject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables/disables the file choosers based on which radio button
 * is selected and enables copy sources
 */
class ImportProjectToggleListener implements ActionListener
{
	final ImportProjectPage page;
	
	ImportProjectToggleListener(ImportProjectPage wizPage) {
		page = wizPage;
	}

	/**
	 * Enables only the selected radio's chooser and always re-enables the copy box, because every
	 * choice imports.
	 */
	public void actionPerformed(ActionEvent ae) {
		page.synplifyFileChooser.setEnabled(page.synplifyRadio.isSelected());
    page.xstFileChooser.setEnabled(page.xstRadio.isSelected());
    page.iseFileChooser.setEnabled(page.iseRadio.isSelected());
    // The box is created after the radios' listeners are attached, so it can still be null here.
    if(page.copySourcesBox != null){
      page.copySourcesBox.setEnabled(true);
    }
	}
}
