/*
 * Re-checks the file dialog's OK button after every key release in the path field, queued on the
 * Swing event thread so it runs after the current key event is handled.
 */
package ui.dlg.busplot;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class FilePathKeyListener extends KeyAdapter {

	final ShowBusPlotDialog dialog;

	FilePathKeyListener(ShowBusPlotDialog d) {
		this.dialog = d;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		SwingUtilities.invokeLater(() -> {
			dialog.updateButtons();
		});
	}

}
