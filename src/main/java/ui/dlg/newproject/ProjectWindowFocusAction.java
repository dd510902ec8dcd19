/*
 * Timer callback that raises a main window once. It stops its timer on the first tick and syncs
 * the toolkit, then, on the event thread, brings the window to the front and requests focus if it
 * is visible, ignoring any exception.
 */
package ui.dlg.newproject;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ui.MainWindow;

class ProjectWindowFocusAction implements ActionListener {
	final MainWindow window;
	final EducationalProjectDialog owner;

	ProjectWindowFocusAction(final EducationalProjectDialog owner, final MainWindow window) {
		this.owner = owner;
		this.window = window;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		((Timer)e.getSource()).stop();
		Toolkit.getDefaultToolkit().sync();
		final MainWindow temp = this.window;
		SwingUtilities.invokeLater(() -> {
			try {
				if (temp.isVisible()) {
					temp.toFront();
					temp.requestFocus();
				}
			} catch (Exception ex) {
			}

		});

	}
}
