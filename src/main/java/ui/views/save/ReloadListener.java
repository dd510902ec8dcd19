/*
 * Reload button listener; reloadDesigns hides the dialog, starts the reload of the selected
 * designs and closes as cancelled.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {
 	
 	final SourceSaveDialog dialog;

	ReloadListener(SourceSaveDialog dialog) {
		this.dialog= dialog;
 		}

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    	dialog.reloadDesigns();
 		}
 }
