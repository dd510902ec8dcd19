/*
 * Tree table that gives only the PARAM column a PortsCellEditor; for a given row, that editor is
 * created only when the row's cell is editable, and other columns get null from this class.
 */
package ui.dlg.byteplanner;

import com.jidesoft.grid.Row;

import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;

/**
 * Tree table that provides the cell editors for the PARAM column.
 * 
 */
class ParamCellEditors extends ControllerTreeTable {
    @SuppressWarnings("hiding")
	final MigTreePanel owner;

    ParamCellEditors(MigTreePanel owner, HResource r) {
        super(owner, r);
        this.owner = owner;
    }
    
    public TableCellEditor createTableColumnCellEditor(int column) {
        if (column >= 0 && column < Column.getColumns().size()
                && Column.getColumns().get(column) == Column.PARAM) {
            return new PortsCellEditor(owner, true, true);
        }
        return null;
    }    
    
    public TableCellEditor getCellEditor(int row, int column) { 
        super.getCellEditor(row, column);
        
        // The column must be a valid index into Column's list, otherwise get throws; the row must
        // be a BytePlannerTreeRow for the cast below.
        Column type = (Column) Column.getColumns().get(column);
        Row dataRow = getRowAt(row);
        assert dataRow instanceof BytePlannerTreeRow;
        boolean editable = dataRow.isCellEditable(column);
        boolean enabled = ((BytePlannerTreeRow)dataRow).isEnabled();
        
        switch (type) { 
        case PARAM: {
            // A non-editable PARAM cell falls through to default and gets null.
            if (editable)
                return new PortsCellEditor(owner, editable, enabled);
        }
        default:
            break;
        }  
        return null;
    }
}
