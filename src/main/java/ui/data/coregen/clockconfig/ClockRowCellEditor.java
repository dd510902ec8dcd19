/*
 * Table cell editor that returns the editing component a ConfigTreeRow2 row supplies for the
 * clicked column.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.label.HLabel;

class ClockRowCellEditor extends AbstractCellEditor implements TableCellEditor {
	
	HLabel label;				
	ClockGridSelection owner;
	
	public ClockRowCellEditor(ClockGridSelection gs) {
		owner = gs;
		label = new HLabel("",(HResource)null);		
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected,
            int row, int column)
	{
				
		int columnIdx = column;		
		HTreeTable tbl = (HTreeTable)table;
		Row r = tbl.getRowAt(row);
		if (r instanceof ConfigTreeRow2)
		{
			ConfigTreeRow2 configRow2 = (ConfigTreeRow2)r;
			// the tree column (table column 0) is addressed as column 55, the others shift by one
			if (columnIdx == 0) columnIdx = 55; else --columnIdx;
			// After the remapping, table column 0 asks the row for column 55 and table column 3
			// asks for column 2. A null answer yields a new empty JLabel.
			JComponent c = configRow2.getCellComponent(columnIdx);				
			if (c != null)
			{
				return c;
			} else {					
				return new JLabel("");
			}
		} else {
			// Every other row type gets the one shared empty HLabel.
			return label;				
		}
				
	}

	@Override
	public Object getCellEditorValue() {
		return 0;
	}
}
