/*
 * Turns a mouse release on a bit-table column into a caret move in the panel's text field, so
 * clicking a bit position places editing on that character.
 */
package ui.dlg.ibert;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

class ColumnClickListener implements MouseListener {
	final ProbeValuePanel probePanel;

	ColumnClickListener(ProbeValuePanel probePanel) {
		this.probePanel = probePanel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Moves the caret to the clicked column; skips one further when the clicked column is a
	 * separator.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.getSource() instanceof BitPositionTable) {
			int col = probePanel.bitTable.columnAtPoint(e.getPoint());
			if (probePanel.probeData != null && col >= 0 && probePanel.selectedColumn < probePanel.bitTableModel.getColumnCount()) {
				if (probePanel.selectedColumn != col) {
					// For example, a click on column 4 whose cell text is empty sets
					// selectedColumn to 5.
					probePanel.selectedColumn = col + (probePanel.bitTableModel.getCell(col).isTextEmpty() ? 1 : 0);
	
					
					// The caret, selection and focus changes are deferred to the event queue,
					// after this mouse event finishes; updateProbeCaret records the new layout in
					// the probe item first.
					SwingUtilities.invokeLater(() -> {
						probePanel.updateProbeCaret(probePanel.selectedColumn);
						probePanel.bitTable.setColumnSelectionInterval(probePanel.selectedColumn, probePanel.selectedColumn);
						probePanel.textField.setFocusable(true);
						probePanel.textField.requestFocus();
						probePanel.textField.setCaretPosition(probePanel.selectedColumn);
					});
				}
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

}
