/*
 * Tree-table model for the summary instance view that adds one String column per property with a
 * positive report sum, after the two base columns. Labels are the property name plus the voltage
 * unit, in property order. This is the same filter NetTreeRow uses for its value list, so label i
 * matches value i.
 */
package ui.views.powertable;

import java.util.List;
import java.util.Vector;

import ui.data.power.PowerReport;
import ui.utils.Strings;

class PropertyColumnTableModel extends PowerTreeTableModel {

    private Vector labels;
    
    public PropertyColumnTableModel(List netList, PowerReport analyzer) {
        super(netList);
        labels = new Vector();
        String voltageUnit = analyzer.getVoltageUnit(true);

        for (int i = 0; i < analyzer.countProperties(); i++) {
            if (analyzer.getSumFor(i) > 0.0F) {
                labels.add(analyzer.getPropertyName(i) + " (" + voltageUnit + ")");
            }
        }
    }
    
    @Override
    protected int getMaxColumns() {
        // Example: three properties with sums 5, 0 and 2 give two labels and four columns.
        return 2 + labels.size();
    }
    
    @Override
    public  String getColumnName(int columnIndex) {
        String result =  super.getColumnName(columnIndex);
        // When the superclass has no valid name for a column, the label at columnIndex - 2 is
        // used.
        if (!Strings.isValid(result)) {
            result = (String) labels.get(columnIndex - 2);
        }
        return result;
    }
    
    @Override
    public Class getColumnClass(int columnIndex) {
        
        switch (columnIndex) {
        case 0: return super.getColumnClass(columnIndex);
        case 1: return super.getColumnClass(columnIndex);
        default: return String.class;
        }
    }
}
