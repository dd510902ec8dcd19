/*
 * Renders table cells with the default Swing look, but while device filtering is active replaces
 * the text of any cell whose value resolves to an XCU device with the generic display name from
 * DeviceListFilter.
 */
package ui.data;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DeviceCellRenderer extends DefaultTableCellRenderer {
   @Override
   public Component getTableCellRendererComponent(JTable table,
                                                  Object object,
                                                  boolean selected,
                                                  boolean focused,
                                                  int row,
                                                  int column) {

      // The default renderer sets colours and text first, so the replacement text below overrides
      // what it chose.
      Component component = super.getTableCellRendererComponent(table,object,selected,focused,row,column);

      // XCU devices are shown under their display name
      if (component instanceof JLabel && DeviceListFilter.isDeviceFilterActive()) {
         if (DeviceListFilter.isXcuDevice(object)) {
            ((JLabel)component).setText(DeviceListFilter.getDisplayName(object));
         }
      }
      return component;
   }
}
