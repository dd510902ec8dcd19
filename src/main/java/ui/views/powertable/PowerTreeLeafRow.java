/*
 * Bottom row of a power tree: column 0 gives its power value, column 1 the row itself for the name
 * cell, and every other column is empty. cleanup drops the report and item after the superclass
 * cleanup.
 */
package ui.views.powertable;

import ui.data.Selectable;
import ui.data.power.PowerReport;
import ui.utils.jide.table.HTreeTableModel;

public class PowerTreeLeafRow extends PowerTreeTableRow {

    public PowerTreeLeafRow(HTreeTableModel model,
                            Selectable primitive, 
                            float value,
                            PowerReport power) {
        super(model, primitive, value, power);
    }
   
    
    @Override
    public Object getRowValueAt(int columnIndex) {

        switch (columnIndex) {
        case 0: return value;        
        case 1: return this; // net name will be in this column
        default: return null;
        }        
    }

    @Override
    public void cleanup() {

        super.cleanup();
        power = null;
        selectable = null;
    }
}
