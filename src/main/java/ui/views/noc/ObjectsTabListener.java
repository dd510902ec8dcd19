/*
 * Calls the objects view's updateToolbar whenever the selected tab in its tab pane changes.
 */
package ui.views.noc;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ObjectsTabListener implements ChangeListener {

	final NocObjectsView owner;

	ObjectsTabListener(NocObjectsView owner) {
		this.owner = owner;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.updateToolbar();
	}
}
