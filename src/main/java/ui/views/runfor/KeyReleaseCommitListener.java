/*
 * Commits after every key release; TimeInputPanel.commit writes only when the value differs from
 * the tab's.
 */
package ui.views.runfor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseCommitListener extends KeyAdapter {
	final TimeInputPanel owner;

	KeyReleaseCommitListener(TimeInputPanel owner) {
		super();
		
		this.owner = owner;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyAdapter#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
		owner.commit();
	}
}
