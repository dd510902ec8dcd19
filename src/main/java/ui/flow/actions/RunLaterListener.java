/*
 * Action listener that queues a RunLaterTask on the Swing event thread, passing itself to it.
 */
package ui.flow.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class RunLaterListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new RunLaterTask(this));
	}
}
