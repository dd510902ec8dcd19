/*
 * Builds one row of the power tree table, holding a power value, four counts and, for the summary
 * property, a list of formatted values for the extra property columns. There are three
 * constructors: one takes a hierarchical instance, one a primitive aggregate and one a
 * slash-separated path. Only the instance and path forms fill the value list, using getValueFor
 * and getValueByName respectively. getRowValueAt gives column 0 the power value and column 1 the
 * row itself. Later columns get counts or list entries, chosen by which breakdown index propertyId
 * equals.
 */
package ui.views.powertable;

import java.text.NumberFormat;
import java.util.Vector;

import ui.data.HierInstance;
import ui.data.netlist.PrimitiveNetlist;
import ui.data.power.PowerBreakdown;
import ui.data.power.PowerReport;
import ui.utils.jide.table.HTreeTableModel;
import ui.views.format.PowerFormatter;

class NetTreeRow extends PowerTreeTableRow {

    private int instanceCount;
    private int netCount;
    private int rkCount;
    private int rlCount;
    private int propertyId;
    /**
     * Holds one formatted string per property whose report sum is positive, in property order. It
     * is filled only when propertyId is the summary index, and getRowValueAt reads entry
     * columnIndex - 2.
     */
    private Vector values = new Vector();
    
    private PowerBreakdown propertyIds;
    
    /**
     * Set only by the String constructor or setPath; getName falls back to it when there is no
     * selectable.
     */
    private String path;
    

    public NetTreeRow(HTreeTableModel model, HierInstance item, float value, PowerReport power, 
            int instCount, int netCount, int rkCount, int rlCount, int propertyId) {
        
        super(model, item, value, power);
        init(instCount, netCount, rkCount, rlCount, propertyId);
        collectNetValues(item, power);
    }
    
    public NetTreeRow(HTreeTableModel model, PrimitiveNetlist item, float value, PowerReport power, 
            int instCount, int netCount, int rkCount, int rlCount, int propertyId) {
        
        super(model, item, value, power);
        init(instCount, netCount, rkCount, rlCount, propertyId);
    }
    
    public NetTreeRow(HTreeTableModel model, String path, float value, PowerReport power, 
            int instCount, int netCount, int rkCount, int rlCount, int propertyId) {

        // A null selectable makes getName derive the display name from the path instead of from an
        // item.
        super(model, null, value, power);
        this.path = path;
        init(instCount, netCount, rkCount, rlCount, propertyId);
        collectNamedValues(path, power);
    }
    
    private void init(int instCount, int netCount, int rkCount, int rlCount, int propertyId) {
        instanceCount = instCount;
        this.netCount = netCount;
        this.rkCount = rkCount;
        this.rlCount = rlCount;
        this.propertyId = propertyId;
        // Reads the inherited power field, so init must run after the super constructor. The
        // collect methods compare against propertyIds, so init must also run before them.
        propertyIds = power.getTypeTable();
    }

    private void collectNetValues(HierInstance item, PowerReport power) {

        // Only the summary property gets per-property columns; for any other property the list
        // stays empty.
        if (propertyId == propertyIds.getSummaryIndex()) {

            NumberFormat fmt = PowerFormatter.getFormat(power.getUnitScale());
            String no_data = PowerFormatter.getSuffix(power.getUnitScale(), false);
            
            for (int pindex = 0; pindex < power.countProperties(); pindex++) {
                // Skipping properties whose total is zero or less matches the filter
                // PropertyColumnTableModel uses for its labels, so list entry i lines up with
                // column i + 2.
                if (power.getSumFor(pindex) > 0.0F) {
                    float pvalue = power.getValueFor(item, pindex);
                    // A value that formats to exactly "0" is shown as the suffix string from
                    // PowerFormatter.getSuffix instead of a number.
                    String txt =  fmt.format(pvalue).equals("0") ? no_data : fmt.format(pvalue);
                    values.add(txt); //property columns
                }
            }
        }
    }
    
    private void collectNamedValues(String path, PowerReport power) {
        
        if (propertyId == propertyIds.getSummaryIndex()) {

            NumberFormat fmt = PowerFormatter.getFormat(power.getUnitScale());
            String no_data = PowerFormatter.getSuffix(power.getUnitScale(), false);
            
            for (int pindex = 0; pindex < power.countProperties(); pindex++) {
                if (power.getSumFor(pindex) > 0.0F) {
                    float pvalue = power.getValueByName(path, pindex);
                    String txt =  fmt.format(pvalue).equals("0") ? no_data : fmt.format(pvalue);
                    values.add(txt); // property columns
                }
            }
        }
    }

    @Override
    public String getName(boolean simple) {
        // For a path row the name is the text after the last '/', so "top/u1/netA" gives "netA"; a
        // path with no '/' is returned whole.
        if (selectable == null && path != null && !path.isEmpty()) {
            int index = path.lastIndexOf("/");
            if (index != -1) {
                return path.substring(index + 1, path.length());
            }
            return path;
        }
        else {
            return super.getName(simple);
        }
    }
    
    @Override
    public Object getRowValueAt(int columnIndex) {
        switch (columnIndex) {
        case 0: return value;        
        case 1: return this; // net name will be in this column
        default:
            // For the instance property, column 2 is the net count and column 3 the instance
            // count. The double and string properties fill only column 2. Every column not matched
            // returns null.
            if (propertyId == propertyIds.getInstanceIndex()) {
                if (columnIndex == 2) {
                    return netCount;
                }
                if (columnIndex == 3) {
                    return instanceCount;
                }
            }
            else if (propertyId == propertyIds.getDoubleIndex()) {
                if (columnIndex == 2) {
                    return rkCount;
                }
            }
            else if (propertyId == propertyIds.getStringIndex()) {
                if (columnIndex == 2) {
                    return rlCount;
                }
            }
            else if (propertyId == propertyIds.getSummaryIndex() && values.size() > 0) {
                return values.get(columnIndex - 2);
            }
            return null;
        }        
    }
    
    public String getPath() {
        return path;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    @Override
    public void cleanup() {

        super.cleanup();
        // Drops the report and item references after the superclass has done its own cleanup.
        power = null;
        selectable = null;
    }
}
