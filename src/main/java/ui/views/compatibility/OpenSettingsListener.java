/*
 * Listener for the "Edit packaging settings" link; it defers panel.openIPSettings() to a later
 * turn of the Swing event queue.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class OpenSettingsListener implements ActionListener {

	final PackagerReviewPanel panel;
	
	OpenSettingsListener(PackagerReviewPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		SwingUtilities.invokeLater(()->panel.openIPSettings());
	}
}
