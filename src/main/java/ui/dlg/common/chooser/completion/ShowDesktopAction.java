/*
 * Forwards any action event to ChooserComponents.navigateDesktop, ignoring the event.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the desktop folder through ChooserComponents.navigateDesktop.
 */
class ShowDesktopAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		ChooserComponents.navigateDesktop();
	}
}
