/*
 * Action that, when fired, opens a SpreadsheetExportDialog for the given table, parented to the
 * given component, with the caption as the action's name.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.dlg.common.SpreadsheetExportDialog;

class ColumnChooserAction extends AbstractAction {
	final Component parent;
	final SortableTable table;

	ColumnChooserAction(String caption, Component parent, SortableTable table) {
		super(caption);
		this.parent = parent;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		new SpreadsheetExportDialog(parent, table).showDialog();
	}
}
