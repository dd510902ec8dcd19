/*
 * Action listener that queues a OpenLaterTask on the Swing event thread, passing itself to it.
 */
package ui.flow.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class OpenLaterListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {

		SwingUtilities.invokeLater(new OpenLaterTask(this));
	}
}
