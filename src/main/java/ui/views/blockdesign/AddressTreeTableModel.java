/*
 * Table model for the address tree table with six fixed columns: cell, slave interface, base name,
 * offset address, range and high address. All of them are typed as String, and only the first one
 * cannot be dragged.
 */
package ui.views.blockdesign;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;

import ui.utils.jide.table.HTreeTableModel;

public class AddressTreeTableModel extends HTreeTableModel implements ColumnDraggableSupport
{

    public AddressTreeTableModel() {
    	super(new ArrayList());
    }

    @Override
	public int getColumnCount() {
		// Indexes 0 to 5 match those the row classes answer in getRowValueAt.
		return 6;
	}

	@Override	
	public boolean isColumnDraggable(int column) {
		return column != 0; // cant move first column
	}

	public String getColumnName(int col) {
		switch(col){
		case 0:	return "Cell";

		case 1:	return "Slave Interface";
		case 2:	return "Base Name";
		case 3:	return "Offset Address";
		case 4: return "Range";
		case 5:	return "High Address";
		}
		return "Unknown";
	}

	public Class getColumnClass(int col) {
		switch(col){
		case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:     return String.class;
		}
		// Reached only for indexes outside 0 to 5.
		return super.getColumnClass(col);
	}

}
