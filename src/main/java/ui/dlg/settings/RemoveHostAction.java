/*
 * Removes every host selected in the table when the Remove button fires, leaving the list and
 * table updates to the page.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 /**
  * Removes selected hosts from the list.
  *
  */
class RemoveHostAction implements ActionListener {
	
	final ManualConfigPage owner;
	
	RemoveHostAction(ManualConfigPage owner){
		this.owner = owner;	
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.removeSelectedHosts();
	}
}
