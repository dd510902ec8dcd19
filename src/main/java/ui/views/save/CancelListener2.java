/*
 * Cancel button listener that closes the source save dialog through its onCancel, which marks it
 * cancelled.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener2 implements ActionListener {
 	
 	final SourceSaveDialog dialog;

 	CancelListener2(SourceSaveDialog dialog) {
		this.dialog= dialog;
 		}

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    	dialog.onCancel();
 		}
 }
