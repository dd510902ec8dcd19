/*
 * Commits the time field when it loses focus, so a typed value is kept without pressing Enter.
 */
package ui.views.runfor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostCommitListener extends FocusAdapter {
	final TimeInputPanel owner;

	FocusLostCommitListener(TimeInputPanel owner) {
		super();
		
		this.owner = owner;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
		owner.commit();
	}
}
