package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves to the parent directory through ChooserComponents.goUp.
 */
class GoUpAction implements ActionListener {

	public void actionPerformed(ActionEvent ev) {
		ChooserComponents.goUp();
	}
}
