/*
 * Shows and edits the radio button that marks one row's file as the primary source, but only for
 * rows whose file is an existing regular file. Other rows show a blank cell in the row's
 * background colour and refuse editing. Committing a checked button passes that row's file to the
 * table as its new top file.
 */
package ui.dlg.addsource;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.utils.jide.table.editors.RadioButtonCellEditorRenderer;

// cell editor and renderer for the radio buttons for selecting primary files 
class FileCellEditor extends RadioButtonCellEditorRenderer {
	final SourceChooserPanel chooser;
	FileCellEditor(SourceChooserPanel chooser) { this.chooser = chooser; }
	
	@Override
	public boolean isCellEditable(EventObject anEvent) {
		assert(anEvent.getSource() instanceof SrcChooserTable);
		SrcChooserTable table = (SrcChooserTable)anEvent.getSource();
		
		int row = -1;
		int column = -1;
		// Mouse events find the cell under the pointer. Other events use the lead selection, and
		// only while the table has focus; otherwise row and column stay -1 and the file check is
		// skipped.
		if (anEvent instanceof MouseEvent) {
			MouseEvent e = (MouseEvent)anEvent;
			Point point = e.getPoint();
			row = table.rowAtPoint(point);
			column = table.columnAtPoint(point);
		} else {
			if (table.isFocusOwner()) {
				row = table.getSelectionModel().getLeadSelectionIndex();
				column = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
			}
		}
		
		if (row >= 0 && column >= 0) {
			File rowFile = table.getFile(row);
			// Directories and paths that no longer exist get no button, so editing is refused.
			if (!rowFile.isFile()) {
				return false;
			}
		}
		
		return super.isCellEditable(anEvent);
	}


	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		assert(table instanceof SrcChooserTable);
		File rowFile = ((SrcChooserTable)table).getFile(row);
		if (rowFile.isFile()) {
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		} else {
			// empty label with the table's selection or background color
			JLabel emptyPanel = new JLabel();
			// Opaque, or the background colour would not be painted and the selection highlight
			// would break at this cell.
			emptyPanel.setOpaque(true);
			if (isSelected) {
				emptyPanel.setBackground(table.getSelectionBackground());
			} else {
				emptyPanel.setBackground(table.getBackground());
			}
			
			return emptyPanel;
		}
	}
	
	@Override
	public boolean stopCellEditing() {
		if (Boolean.TRUE.equals(getCellEditorValue())) {
			
			int editingRow = chooser.sourceTable.getEditingRow();
			if (editingRow >= 0 && editingRow < chooser.sourceTable.getRowCount()) {
				// contained source is primary source
				File primarySrc = chooser.sourceTable.getEditingFile();
				// source at row being modified by this editor
				File rowSrc = chooser.sourceTable.getFile(editingRow);
				// Null-safe comparison. With primary A and edited row B, the top file becomes B;
				// checking the row that is already primary changes nothing.
				if (rowSrc == null ? primarySrc != null 
						                : !rowSrc.equals(primarySrc)) {
					// if different files, then set this one to be the primary source
					chooser.sourceTable.replaceSelectedFile(rowSrc);
				}
			}
		}
		
		return super.stopCellEditing();
	}
}
