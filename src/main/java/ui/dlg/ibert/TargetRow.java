/*
 * Wraps one hardware target as a table row, mapping three column indices to its type, uid and
 * frequency, and gives the small icon of its kind.
 */
package ui.dlg.ibert;

import javax.swing.Icon;

import ui.data.ResourceItem;
import ui.data.labtools.HwTarget;

class TargetRow {
    static final int COLUMN_TYPE = 0;
    static final int COLUMN_NAME = 1;
    static final int COLUMN_FREQUENCY = 2;
    static final int COLUMN_COUNT = 3;
    
    private HwTarget target;

    public TargetRow(HwTarget target) {
        this.target = target;
    }
    
    public Object getColumnValue(int column) {
        switch (column) {
	    case COLUMN_TYPE: return target.getType();
   	    case COLUMN_NAME: return target.getUid();
   	    case COLUMN_FREQUENCY: return target.getFrequency();
   	    default:
   		// Any index other than 0, 1 or 2 throws, including COLUMN_COUNT itself.
   		throw new IndexOutOfBoundsException(
   			"TargetTableRow: column index "+ column +
   			" out of bounds"
   		);
        }
    }
    
    public HwTarget getTarget() {
        return target;
    }
    
    public Icon getIcon() {
        ResourceItem deviceItem = target.getKind();
        // A target without a kind has no icon, so null is returned.
        if (deviceItem != null) {
            Icon result = deviceItem.getIcon().getSmallIcon();
            return result;
        }
        return null;
    }
}
