/*
 * Shared by the directory box, the add-to-source check box and the set box to refresh the
 * save-path label.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateActionListener implements ActionListener
{
	final SaveBlockDesignDialog dialog;
	
	UpdateActionListener(SaveBlockDesignDialog dialog){
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.updateLocationLabel();
	}
}
