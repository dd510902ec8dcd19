/*
 * Action listener that repaints the toolbar later on the Swing event thread, after the current
 * event finishes processing.
 */
package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class RepaintListener2 implements ActionListener {
	RepaintListener2(ToolBar netlistModel) {
		host = netlistModel;
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		SwingUtilities.invokeLater(() -> {
			host.repaint();
		});
	}
	final ToolBar host;
}
