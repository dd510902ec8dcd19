/*
 * Renders tracker table cells with the default label, then asks the tracker for the TestResult at
 * that cell. Cells with a result are centred, and shown bold unless the status is PASS; cells
 * without one are centred only in column 1.
 */
package ui.frmwork.tracker;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class StatusCellRenderer extends DefaultTableCellRenderer {
	
	final TrackerFrame tracker ;
	
	StatusCellRenderer(TrackerFrame tracker_) {
		super() ;
		tracker = tracker_ ;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int rowIndex,
			int vColIndex) {
		// The superclass call sets the text, colours and selection look first; the steps below
		// only adjust that label.
		Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				rowIndex, vColIndex) ;


		// This is the status value
		TestResult tr = tracker.testAtCell(rowIndex,vColIndex) ;
		if (null == tr) {
			if (vColIndex == 1) {
				((JLabel)result).setHorizontalAlignment(SwingConstants.CENTER) ;
			}
			return result ;
		} 

		JLabel label = (JLabel)result ;
		Font font = label.getFont() ;
		if (tr.status != ResultStatus.PASS) {
			label.setFont(font.deriveFont(Font.BOLD)) ;
		}

		label.setHorizontalAlignment(SwingConstants.CENTER) ;
		return label ;
	}

}
