/*
 * Copies the single table cell at the lead row and lead column selection, offering it both as
 * plain text and as HTML. Copy is the only action reported as supported.
 */
package ui.views.pathreport;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.utils.BasicTransferable;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;

import ui.data.timing.TimingObject;
import ui.utils.Strings;

class ReportTransferHandler extends ContextSensitiveTableTransferHandler {

	/**
	 * Lets code outside Swing's drag and clipboard handling build the same transferable for a
	 * component.
	 */
	public Transferable createTransferableFromOutside(JComponent component) {
		return createTransferable(component);
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent component) {
		Transferable transferable = null;
		if (component instanceof JTable) {
			JTable table = (JTable) component;
			int rowIndex = table.getSelectionModel().getLeadSelectionIndex();
			int columnIndex = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
			if (rowIndex >= 0 && rowIndex < table.getRowCount() && columnIndex >= 0 && columnIndex < table.getColumnCount()) {
				Object value = table.getValueAt(rowIndex, columnIndex);
				String text;
				// Timing objects copy as their name. Other values go through the table's string
				// conversion, and fall back to toString when that conversion gives no valid text.
				if(value instanceof TimingObject) {
					text = ((TimingObject)value).getName();
				}
				else {
					text = convertElementToString(table, rowIndex, columnIndex, value);
				}
				if(!Strings.isValid(text) && value != null && Strings.isValid(value.toString())) {
					text = value.toString();
				}
				transferable = new BasicTransferable(text, "<html>" + text + "</html>");    
			}
		}
		// Null when the component is not a JTable or when no valid lead cell is selected.
		return transferable;
	}
}
