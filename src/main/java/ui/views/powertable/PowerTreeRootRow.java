/*
 * Top row of a power tree built on a Netlist. It shows its value in column 0, itself in column 1
 * and nothing elsewhere. Its name is the netlist's toString, or the report's root name when the
 * item is null.
 */
package ui.views.powertable;

import ui.data.Netlist;
import ui.data.power.PowerReport;
import ui.utils.jide.table.HTreeTableModel;

class PowerTreeRootRow extends PowerTreeTableRow {

    public PowerTreeRootRow(HTreeTableModel model, Netlist root, float value, PowerReport power) {

        super(model, root, value, power);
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
    public String getName(boolean simple) {
        return getSelectable() != null ? getSelectable().toString() : power.getRootName();
    }
}
