/*
 * Retry action for the busy-Tcl timer. On the event thread it re-enables the preview and rebuilds,
 * which starts the timer again if Tcl is still busy.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class RetryPreviewAction implements ActionListener {

	final IpPreviewPanel ipPanel;

	RetryPreviewAction(IpPreviewPanel ipPanel) {
		this.ipPanel = ipPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		SwingUtilities.invokeLater(() -> { ipPanel.setPreviewEnabled(true); ipPanel.buildContent(); });
	}

}
