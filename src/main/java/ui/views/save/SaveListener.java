/*
 * Save button listener; closes the dialog with onOK, leaving the current selection for the caller
 * to read.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener {
 	
 	final SourceSaveDialog dialog;

	SaveListener(SourceSaveDialog dialog) {
		this.dialog= dialog;
 		}

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    	dialog.onOK();
 		}
 }
