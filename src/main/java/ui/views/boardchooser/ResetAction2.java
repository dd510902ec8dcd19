/*
 * Action that calls reset on the FpgaChooserPanel it was built with, bringing its filters back
 * toward "All".
 */
package ui.views.boardchooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction2 extends AbstractAction {

	final FpgaChooserPanel panel;

	ResetAction2(FpgaChooserPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.reset();
	}
}
