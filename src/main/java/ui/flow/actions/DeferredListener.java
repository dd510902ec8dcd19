/*
 * Action listener that queues a DeferredTask on the Swing event thread, passing itself to the
 * task.
 */
package ui.flow.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {

		SwingUtilities.invokeLater(new DeferredTask(this));
	}
}
