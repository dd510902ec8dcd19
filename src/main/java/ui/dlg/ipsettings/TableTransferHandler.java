/*
 * Copy handler for the bitstream option table that exports the lead selected cell's text; imports
 * are accepted so paste works.
 */
package ui.dlg.ipsettings;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.utils.BasicTransferable;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

class TableTransferHandler extends ContextSensitiveTableTransferHandler {
	
	final PropertyTable table;
    final BitstreamPage page;

	TableTransferHandler(BitstreamPage page, PropertyTable table) {
        super();
        this.page = page;
	    this.table = table;
		setAcceptImport(true);
	}

	/**
	 * Copies the value of the lead selected cell as plain text and HTML.
	 */
	@Override
	protected Transferable createTransferable(JComponent c) {
		
		int row = table.getSelectionModel().getLeadSelectionIndex();
		int column = table.getColumnModel().getSelectionModel()
				.getLeadSelectionIndex();

		// Lead indexes are -1 when nothing is selected; in that case, or when they are out of
		// range, the default export is used.
		if (row >= 0 && row < table.getRowCount() && column >= 0
				&& column < table.getColumnCount()) {
			Object value = table.getValueAt(row, column);
			String text = convertElementToString(table, row, column, value);
			
			// The same text is offered both as plain text and wrapped in html tags.
			return new BasicTransferable(text, "<html>" + text + "</html>");

		} else {
			return super.createTransferable(c);
		}
	}
}
