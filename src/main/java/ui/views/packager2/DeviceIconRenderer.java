/*
 * Renders the cells of the Family column. The superclass formats the value, then the device icon
 * is set on that same component, which is returned for each cell.
 */
package ui.views.packager2;

import java.awt.Component;

import javax.swing.JTable;

import ui.icon.HIcon;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class DeviceIconRenderer extends FormattedCellRenderer {
    final SupportTable table;
    DeviceIconRenderer(SupportTable supportTable) {
        super();
        table = supportTable;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean isCellHasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, isCellHasFocus, row, column);
            
            
            setIcon(HIcon.DEVICE.getSmallIcon());
            return this;
    }   
}
