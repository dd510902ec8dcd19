/*
 * Renders net status cells through the icon renderer, with red text for "undefined" and "partially
 * defined". Every other value gets the table's selection or normal foreground, set each time so no
 * cell keeps the red of a cell drawn before it.
 */
package ui.dlg.clockdomain;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.IconCellRenderer;

class NetStatusCellRenderer extends IconCellRenderer {
  final DebugWizard wizard;
  NetStatusCellRenderer(DebugWizard wizard, NetsTreePanel panel) {
    super(panel);
    this.wizard = wizard;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value_, boolean isSelected, boolean hasFocus, int row, int column) {
    Component comp = super.getTableCellRendererComponent(table, value_, isSelected, hasFocus, row, column);
    if (value_.equals("undefined") || value_.equals("partially defined")) {
      comp.setForeground(Color.red);
    } else {
      comp.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    }
    return comp;
  }
}
