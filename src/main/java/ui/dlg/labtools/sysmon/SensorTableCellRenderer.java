/*
 * Cell renderer for SensorTable that treats column 0 as the only icon column and every other
 * column as plain, and leaves the drawing to IconCellRenderer.
 */
package ui.dlg.labtools.sysmon;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class SensorTableCellRenderer extends IconCellRenderer {
    final SensorTable table;
    
    SensorTableCellRenderer(SensorTable sensorTable, AbstractSelectableTablePanel panel ) {
        super(panel);
        table = sensorTable;
    }
    
    protected boolean isIconColumn(int columnIndex) {
        if (columnIndex == 0)
            return true;
        else
            return false;
    }
}
