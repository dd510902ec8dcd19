/*
 * Refits the file table after an action: it finds the table again, stores it as the shared
 * fileTable, fits every column and turns on resizing of all columns.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.jide.table.HTableUtils;

class TableFitListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (FileChooserDialogs.disposed)
					return;
				// The lookup is repeated on every action, and the shared field is overwritten
				// whenever a table is found.
				final JTable table = ChooserComponents.findJTable(FileChooserDialogs.fileChooser);
				if (table != null) {
					ChooserComponents.fileTable = table;
					HTableUtils.fitAllColumns(table);
					// Set after fitting, so later width changes are spread over all columns.
					table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
				}
			}
		});
	}
}
