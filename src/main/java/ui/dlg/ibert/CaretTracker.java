/*
 * Keeps the bit table's highlighted column in step with the text field's caret. On each caret move
 * it re-checks the OK button in mask mode and clears the highlight on the previous column's row-0
 * label. It then clamps the caret index into the column range, highlights, selects and scrolls to
 * that column, and fires a data change so the table repaints.
 */
package ui.dlg.ibert;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import ui.utils.swing.color.HColorUtils;

class CaretTracker implements CaretListener {
	final ProbeValuePanel probePanel;

	CaretTracker(ProbeValuePanel probePanel) {
		this.probePanel = probePanel;
	}

	@Override
	public void caretUpdate(CaretEvent e) {
		if (probePanel.maskEnabled)
			probePanel.updateButtons();
	
		// Without a bit table (radix other than binary, hex or octal) or with no columns there is
		// nothing to sync.
		if (probePanel.bitTable == null || probePanel.bitTableModel == null || probePanel.bitTableModel.getColumnCount() <= 0)
			return;
	
		
		
		((JLabel) probePanel.bitTableModel.getValueAt(0, probePanel.selectedColumn)).setBackground(HColorUtils.getDefaultPanelBackground());
	
		
		probePanel.selectedColumn = probePanel.textField.getCaretPosition();
		if (probePanel.selectedColumn < 0)
			probePanel.selectedColumn = 0;
		// The clamp keeps the label lookup below in range; for example, caret 20 with 16 columns
		// gives column 15.
		if (probePanel.selectedColumn >= probePanel.bitTableModel.getColumnCount())
			probePanel.selectedColumn = probePanel.bitTableModel.getColumnCount() - 1;
	
		((JLabel) probePanel.bitTableModel.getValueAt(0, probePanel.selectedColumn)).setBackground(HColorUtils.getSelectionBackground());
		probePanel.bitTable.setColumnSelectionInterval(probePanel.selectedColumn, probePanel.selectedColumn);
		
		
		
		Rectangle rec = probePanel.bitTable.getCellRect(0, probePanel.selectedColumn, true);
		if (rec != null && rec.width > 0)
			probePanel.bitTable.scrollRectToVisible(rec);
	
	
		
		probePanel.bitTableModel.fireTableDataChanged();
	}

}
