/*
 * Table for the family support panel. The Family column gets a device-icon renderer. The
 * life-cycle column is edited through a combo box that lists each IpState by its getIpxactString()
 * text. Other columns fall back to ExtendedTable's renderers and editors.
 */
package ui.views.packager2;

import com.jidesoft.grid.ListComboBoxCellEditor;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.dlg.definition.base.IpState;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class SupportTable extends ExtendedTable {
    final FamilySupportPanel panel;
    SupportTable(FamilySupportPanel familySupportPanel, HResource aDocument) {
        super(aDocument);
        panel = familySupportPanel;
    }
    
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        // Family column
        if (column == 0) return new DeviceIconRenderer(this);
        
        return super.createTableColumnCellRenderer(column);
    }
    
    public TableCellEditor getCellEditor(int row, int column) {
        
        
        // The view column is first mapped to its model column and then unwrapped past any JIDE
        // table-model wrappers, so a dragged or wrapped column still gets the life-cycle editor.
        int realColumn = TableModelWrapperUtils.getActualColumnAt(getModel(),
                                                                convertColumnIndexToModel(column));
 
        switch (realColumn) {
            // Life cycle column
            case 1:
                IpState[] states = IpState.values();
                ArrayList lifeCycleStates = new ArrayList(states.length);
                for(IpState state : states) {
                    lifeCycleStates.add(state.getIpxactString());
                }
                return (TableCellEditor)(new ListComboBoxCellEditor(lifeCycleStates.toArray()));
         }

        return super.getCellEditor(row, column);
    }    
}
