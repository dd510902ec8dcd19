/*
 * Commits when the mouse leaves the time field, one of several triggers that keep the active tab's
 * run-for values in step.
 */
package ui.views.runfor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseExitCommitListener extends MouseAdapter {
	final TimeInputPanel owner;

	MouseExitCommitListener(TimeInputPanel owner) {
		super();
		
		this.owner = owner;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseAdapter#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		owner.commit();
	}
}
