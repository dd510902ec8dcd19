/*
 * Lets the file dialog re-check its OK button once the file chooser field reports a selection,
 * queued on the Swing event thread; nothing happens before the selection.
 */
package ui.dlg.busplot;

import javax.swing.SwingUtilities;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class FileSelectionListener implements SelectionListener {

	final ShowBusPlotDialog dialog;
	
	FileSelectionListener(ShowBusPlotDialog d) {
		this.dialog = d;
	}
	@Override
	public void onBeforeSelect(SelectionPanel selectionPanel) {

	}

	@Override
	public void onAfterSelect(SelectionPanel selectionPanel) {
		SwingUtilities.invokeLater(() -> {
			dialog.updateButtons();
		});		
	}
}
