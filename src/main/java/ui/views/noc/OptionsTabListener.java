/*
 * Forwards every tab change in the options dialog's tab pane to NocOptionsView.onTabChanged.
 */
package ui.views.noc;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OptionsTabListener implements ChangeListener {

	final NocOptionsView owner;

	OptionsTabListener(NocOptionsView owner) {
		this.owner = owner;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.onTabChanged();
	}
}
