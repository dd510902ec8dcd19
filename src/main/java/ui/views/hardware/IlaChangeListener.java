/*
 * Forwards each action event from the ILA combo to the dialog's onIlaChanged, which may clear
 * table rows or restore the earlier ILA.
 */
package ui.views.hardware;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IlaChangeListener implements ActionListener {
	final CreateUserProbeDialog dialog;

	IlaChangeListener(CreateUserProbeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public  void actionPerformed(ActionEvent event) {
		dialog.onIlaChanged();
	}
}
