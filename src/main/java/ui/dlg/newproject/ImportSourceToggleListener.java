package ui.dlg.newproject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables/disables the file choosers and copy sources based on which
 * radio button is selected
 */
class ImportSourceToggleListener implements ActionListener
{
	final ImportXstSynplifyPage page;
	
	ImportSourceToggleListener(ImportXstSynplifyPage page) {
		this.page = page;
	}

	/**
	 * Each chooser is enabled only while its radio is selected, and the copy box is disabled when
	 * no import is chosen.
	 */
	public void actionPerformed(ActionEvent ae) {
	    page.xstFileChooser.setEnabled(page.xstRadio.isSelected());
	    page.synplifyFileChooser.setEnabled(page.synplifyRadio.isSelected());
	    // The box is created after the radios' listeners, so it can be null during setup.
	    if(page.copySourcesBox != null){
	    	page.copySourcesBox.setEnabled(!page.noImportRadio.isSelected());
	    }
	}
}
