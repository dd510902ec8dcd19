/*
 * Table for the System Monitor sensor panel. It keeps its owning panel so that every column
 * renderer is tied to that panel, and it gives a fixed key for its column preferences.
 */
package ui.dlg.labtools.sysmon;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class SensorTable extends ExtendedTable {
    final SysMonSensorTablePanel sensorTablePanel;
    
    SensorTable(SysMonSensorTablePanel panel, HResource resource) {
        super(resource);
        sensorTablePanel = panel;
    }
    
    public String getTableColumnPreferenceKey() {
        return "HW_SYSMON_SENSOR_TABLE_COLUMNS";
    }

    /**
     * Builds a new renderer for each column. columnIndex is not passed on, because the renderer
     * decides for itself which column shows icons.
     */
    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        return new SensorTableCellRenderer(this, sensorTablePanel);
    }

}
