/*
 * Commits the run-for panel's time and units when an action fires, which TimeInputPanel wires to
 * changes of the units combo box.
 */
package ui.views.runfor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommitActionListener implements ActionListener {
	final TimeInputPanel owner;

	CommitActionListener(TimeInputPanel owner) {
		this.owner = owner;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		owner.commit();
	}
}
