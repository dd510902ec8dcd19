/*
 * Table model over the owning AxisPortTable's port list, giving each row's name, category,
 * TDATA_NUM_BYTES, clock and DestID setting in columns 0 to 4. Category and DestID edits go to the
 * model at once through the owner; byte count and clock edits only change the row and are written
 * when AxisPortsPanel.syncAssociations runs on apply.
 */
package ui.data.coregen.a.a.axisports;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import ui.data.coregen.editor.ComboOption;
import ui.data.coregen.axi.table.InterfacePort;

class AxisTableModel
        extends DefaultTableModel {

    /**
     * setValueAt still handles column 0 for values set from code.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // disable editing for column 0
        return column > 0;
    }

    public AxisTableModel(AxisPortTable owner, ArrayList rows) {
	me = owner;
        // The list is held by reference, so rows follow the owner's reloads without a new model.
        this.rows = rows;
    }
    
    @Override
    public int getRowCount() {
        // rows is unset while the superclass constructor runs, so a null list reports zero rows.
        return this.rows != null ? this.rows.size() : 0;
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        final InterfacePort temp = (InterfacePort) this.rows.get(row);
        
        if ( col == 0 )
           return temp.getName();
        else if ( col == 1 )
           return me.portTypes.get(temp.getCategory().toUpperCase());
        else if ( col == 2 )
		return temp.numBytes;
        else if ( col == 3 )
            return temp.group;
        else if ( col == 4 )
            return me.yesNoOptions.get(temp.usage);
        
        // Columns beyond 4 fall back to the superclass data.
        return super.getValueAt(row, col);
    }
    
    @Override
    public void setValueAt(Object value, int row, int col) {
        InterfacePort iPort = (InterfacePort)rows.get(row);
        switch ( col ) {
            case 2:
                iPort.numBytes = (String)value;
                break;
            case 0:
                String name = (String) value;
                // An empty name keeps the current one, so nothing is stored or notified.
                if (name.isEmpty()) name = iPort.getName();
                // only store and notify when the incoming value has changed
                if (!name.equals(iPort.m_name)) {
                    iPort.m_name = name;
                    me.updatePortNames(null);
                }
                break;
            case 1:
                // Any value that is not a ComboOption is ignored; the option's first item is what
                // gets stored.
                if (!(value instanceof ComboOption)) break;
                String targetValue = ((ComboOption) value).getParamItem().getFirst();
                // only store and save when the incoming value has changed
                if (!targetValue.equals(iPort.getCategory())) {
                    iPort.category = targetValue;
                    me.saveCategories();
                }
                break;
            // Like column 2, the clock is only stored on the row until apply.
            case 3:
                iPort.group = (String) value;
                break;
            case 4:
                if (!(value instanceof ComboOption)) break;
                targetValue = ((ComboOption) value).getParamItem().getFirst();
                // only store and notify when the incoming value has changed
                if (!targetValue.equals(iPort.usage)) {
                    iPort.usage = targetValue;
                    me.storePortDestIds(null);
                }
                break;
        }
    }
        
    private ArrayList rows;
	AxisPortTable me;
} // class AxisTableModel
