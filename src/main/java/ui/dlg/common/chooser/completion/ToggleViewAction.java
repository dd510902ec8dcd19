package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the file view through ChooserComponents.toggleView.
 */
class ToggleViewAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		ChooserComponents.toggleView();
	}
}
