/*
 * Forwards any action event to ChooserComponents.refresh, ignoring the event.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the pane through ChooserComponents.refresh.
 */
class RefreshAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		ChooserComponents.refresh();
	}
}
