/*
 * Forwards every vetoable check-state change from the pin tree to the dialog's
 * onCheckStateChanged. It never vetoes, since that method declares no PropertyVetoException.
 */
package ui.views.blockdesign;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

class ConnectionVetoListener implements VetoableChangeListener {

	final MakeConnectionDialog dialog;
	
	ConnectionVetoListener( MakeConnectionDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void vetoableChange(PropertyChangeEvent evt) {
		this.dialog.onCheckStateChanged(evt);
	}

}
