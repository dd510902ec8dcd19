/*
 * Cancel-button handler from LoadingDialog that ends the whole JVM with exit status 0 on any
 * action.
 */
package ui.flow.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener implements ActionListener {

	final LoadingDialog dialog;

	ExitListener(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		System.exit(0);
	}
}
